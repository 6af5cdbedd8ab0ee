// Stand-in for Minecraft's Options, written for this mod.
package net.minecraft.client;

public class Options {
    public boolean f_92062_;
}
