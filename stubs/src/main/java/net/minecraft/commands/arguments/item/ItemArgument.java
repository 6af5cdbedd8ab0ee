// Stand-in for Minecraft's ItemArgument, written for this mod.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

// An item id, in the minecraft namespace unless it names another.
public class ItemArgument implements ArgumentType<ItemInput> {
    public static ItemArgument m_235279_(CommandBuildContext context) {
        return new ItemArgument();
    }

    public static <S> ItemInput m_120963_(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    /**
     * Only a bare id is read here, where the game's parser also accepts NBT in braces after the
     * id.
     */
    @Override
    public ItemInput parse(String word) throws CommandSyntaxException {
        Item item;
        try {
            item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(word));
        } catch (IllegalArgumentException exception) {
            throw new CommandSyntaxException(exception.getMessage());
        }
        if (item == null) {
            throw new CommandSyntaxException("Unknown item '" + word + "'");
        }
        return new ItemInput(item);
    }
}
