// Stand-in for Minecraft's Items, written for this mod.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

// The vanilla items this mod names, and a few plain ones to sell.
public final class Items {
    public static final Item f_41852_ = register("air");
    public static final Item f_41996_ = register("tnt");
    public static final Item f_42585_ = register("blaze_rod");

    static {
        for (String name : new String[]{"diamond", "emerald", "iron_ingot", "bread", "arrow", "stone"}) {
            register(name);
        }
    }

    private static Item register(String name) {
        return ForgeRegistries.ITEMS.register(new ResourceLocation("minecraft", name), new Item(new Item.Properties()));
    }
}
