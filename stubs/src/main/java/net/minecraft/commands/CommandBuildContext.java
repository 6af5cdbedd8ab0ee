// Stand-in for Minecraft's CommandBuildContext, written for this mod.
package net.minecraft.commands;

// Gives commands the registries; the stand-in's arguments read ForgeRegistries directly.
public class CommandBuildContext {
}
