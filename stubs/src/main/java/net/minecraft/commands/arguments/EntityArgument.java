// Stand-in for Minecraft's EntityArgument, written for this mod.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

// A player's name, @s, @p (the nearest player) or @a (every player; not where one player is wanted).
public class EntityArgument implements ArgumentType<String> {
    private final boolean single;

    private EntityArgument(boolean single) {
        this.single = single;
    }

    public static EntityArgument m_91466_() {
        return new EntityArgument(true);
    }

    public static EntityArgument m_91470_() {
        return new EntityArgument(false);
    }

    @Override
    public String parse(String word) throws CommandSyntaxException {
        if (single && word.equals("@a")) {
            throw new CommandSyntaxException("Only one player is allowed, but the provided selector allows more than one");
        }
        return word;
    }

    public static ServerPlayer m_91474_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        return m_91477_(context, name).iterator().next();
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> players = source.m_81377_().getPlayerList();
        // Only @s, @p, @a and exact names are understood here; Minecraft also parses @e, @r,
        // bracketed options and UUIDs, which here fall through to the name match and find no
        // player.
        List<ServerPlayer> found = switch (selector) {
            case "@s" -> List.of(source.m_81375_());
            case "@a" -> List.copyOf(players);
            case "@p" -> players.stream().min(Comparator.comparingDouble(player -> player.m_20280_(source.m_81375_()))).stream().toList();
            default -> players.stream().filter(player -> player.m_7755_().getString().equals(selector)).toList();
        };
        if (found.isEmpty()) {
            throw new CommandSyntaxException("No player was found");
        }
        return found;
    }
}
