// Stand-in for Forge's Event, written for this mod.
package net.minecraftforge.eventbus.api;

public class Event {
}
