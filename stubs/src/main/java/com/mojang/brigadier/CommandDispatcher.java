// Stand-in for Brigadier's CommandDispatcher, written for this mod.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    /**
     * Literals with the same name stay as separate roots here, while Brigadier merges them.
     */
    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    // Walks the tree a word at a time: a node whose requirement refuses the source is not there, and a word
    // that no node takes fails with the parse error, if there was one.
    public int execute(String input, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        // The input is trimmed and split into words here, so runs of spaces that Brigadier rejects
        // are accepted, and no argument can span more than one word.
        for (String word : input.trim().split(" +")) {
            ArgumentBuilder<S, ?> matched = null;
            CommandSyntaxException error = null;
            for (ArgumentBuilder<S, ?> candidate : candidates) {
                if (!candidate.getRequirement().test(source)) {
                    continue;
                }
                try {
                    Object value = candidate.parse(word);
                    if (value != null) {
                        if (candidate instanceof RequiredArgumentBuilder) {
                            arguments.put(candidate.getName(), value);
                        }
                        matched = candidate;
                        break;
                    }
                } catch (CommandSyntaxException exception) {
                    error = error == null ? exception : error;
                }
            }
            if (matched == null) {
                throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
            }
            node = matched;
            candidates = matched.getChildren();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
