// Stand-in for Forge's ForgeRegistries, written for this mod.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

// Every registry, in the order the loader fills them; the last is the game's creative tab registry.
public final class ForgeRegistries {
    public static final List<IForgeRegistry<?>> ALL = new ArrayList<>();
    public static final IForgeRegistry<Block> BLOCKS = create("block");
    public static final IForgeRegistry<Item> ITEMS = create("item");
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = create("entity_type");
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = create("block_entity_type");
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = create("menu");

    static {
        create("creative_mode_tab");
    }

    private static <V> IForgeRegistry<V> create(String name) {
        IForgeRegistry<V> registry = new IForgeRegistry<>(new ResourceLocation(name));
        ALL.add(registry);
        return registry;
    }
}
