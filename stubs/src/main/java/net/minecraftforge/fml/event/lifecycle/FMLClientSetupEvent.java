// Stand-in for Forge's FMLClientSetupEvent, written for this mod.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    // Forge runs enqueued work on the main thread; the stand-in has only that thread.
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
