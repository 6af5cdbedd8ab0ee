// Stand-in for Forge's DeferredRegister, written for this mod.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

// Fills its RegistryObjects when the mod bus posts the RegisterEvent of its registry.
public class DeferredRegister<T> {
    private final ResourceLocation registryName;
    private final String modid;
    private final List<Consumer<IForgeRegistry<T>>> entries = new ArrayList<>();

    private DeferredRegister(ResourceLocation registryName, String modid) {
        this.registryName = registryName;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry.getRegistryName(), modid);
    }

    public static <B> DeferredRegister<B> create(ResourceKey<? extends Registry<B>> key, String modid) {
        return new DeferredRegister<>(key.m_135782_(), modid);
    }

    /**
     * Neither a repeated name nor a call made after the event is checked here; Forge throws at
     * once for both, whereas here a repeat fails only when the event fires.
     */
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(new ResourceLocation(modid, name));
        entries.add(registry -> object.set(registry.register(object.getId(), supplier.get())));
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getRegistry().getRegistryName().equals(registryName)) {
            entries.forEach(entry -> entry.accept((IForgeRegistry<T>) event.getRegistry()));
        }
    }
}
