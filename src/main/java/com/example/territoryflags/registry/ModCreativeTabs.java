/*
 * Registers one creative tab that lists the mod's items, deferred like the other registers until
 * register is given the mod event bus.
 */
package com.example.territoryflags.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "territoryflags");

    public static final RegistryObject<CreativeModeTab> TERRITORY_FLAGS =
            CREATIVE_MODE_TABS.register("territory_flags", () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("itemGroup.territoryflags"))
                    .m_257737_(() -> new ItemStack(ModItems.TERRITORY_FLAG.get()))
                    .m_257501_((params, output) -> {
                        // Items show in the order they are added here, and each must already be
                        // registered, since get() is called while the tab is filled.
                        output.m_246326_(ModItems.TERRITORY_FLAG.get());
                        output.m_246326_(ModItems.BLUE_TERRITORY_FLAG.get());
                        output.m_246326_(ModItems.TIME_BOMB.get());
                        output.m_246326_(ModItems.WAR_TURRET.get());
                        output.m_246326_(ModItems.STANDARD_ROUNDS.get());
                        output.m_246326_(ModItems.INCENDIARY.get());
                        output.m_246326_(ModItems.RED_MINION_SPAWN_EGG.get());
                        output.m_246326_(ModItems.BLUE_MINION_SPAWN_EGG.get());
                    })
                    .m_257652_());

    private ModCreativeTabs() {
    }

    public static void register(IEventBus modEventBus) {
        CREATIVE_MODE_TABS.register(modEventBus);
    }
}
