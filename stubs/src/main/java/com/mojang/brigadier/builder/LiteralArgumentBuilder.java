// Stand-in for Brigadier's LiteralArgumentBuilder, written for this mod.
package com.mojang.brigadier.builder;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private LiteralArgumentBuilder(String literal) {
        super(literal);
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) {
        return new LiteralArgumentBuilder<>(name);
    }

    @Override
    protected LiteralArgumentBuilder<S> getThis() {
        return this;
    }

    /**
     * Brigadier matches literals in LiteralCommandNode; its builder has no parse.
     */
    @Override
    public Object parse(String word) {
        return word.equals(getName()) ? word : null;
    }
}
