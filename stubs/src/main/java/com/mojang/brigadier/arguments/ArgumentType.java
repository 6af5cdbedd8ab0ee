// Stand-in for Brigadier's ArgumentType, written for this mod.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Parses one word of the input.
public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
