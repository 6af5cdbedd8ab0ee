/*
 * Declares four menu types in a deferred register, filled once register gives it the mod event
 * bus. Each uses IForgeMenuType.create, so the client-side menu is built by a constructor that
 * also receives the extra data buffer the server sends when the menu opens.
 */
package com.example.territoryflags.registry;

import com.example.territoryflags.menu.MinionUpgradeMenu;
import com.example.territoryflags.menu.ShopMenu;
import com.example.territoryflags.menu.TimeBombMenu;
import com.example.territoryflags.menu.WarTurretMenu;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "territoryflags");

    /**
     * Each menu class needs a constructor taking a window id, the player inventory and a
     * FriendlyByteBuf to match this factory.
     */
    public static final RegistryObject<MenuType<TimeBombMenu>> TIME_BOMB =
            MENUS.register("time_bomb", () -> IForgeMenuType.create(TimeBombMenu::new));

    public static final RegistryObject<MenuType<MinionUpgradeMenu>> MINION_UPGRADE =
            MENUS.register("minion_upgrade", () -> IForgeMenuType.create(MinionUpgradeMenu::new));

    public static final RegistryObject<MenuType<WarTurretMenu>> WAR_TURRET =
            MENUS.register("war_turret", () -> IForgeMenuType.create(WarTurretMenu::new));

    public static final RegistryObject<MenuType<ShopMenu>> SHOP =
            MENUS.register("shop", () -> IForgeMenuType.create(ShopMenu::new));

    private ModMenus() {
    }

    public static void register(IEventBus modEventBus) {
        MENUS.register(modEventBus);
    }
}
