/*
 * Checks the minion entities: summoning by command and by spawn egg, choosing targets by territory
 * group, arming through the upgrade menu, and exploding or dropping items on death. host and alice
 * are instance fields, so JUnit's default per-method lifecycle gives each test a freshly started
 * Host with Alice joined at x 0, z 0.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.territoryflags.entity.BlueMinionEntity;
import com.example.territoryflags.entity.RedMinionEntity;
import com.example.territoryflags.registry.ModEntities;
import com.example.territoryflags.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import standin.Host;

class MinionsTest {
    private final Host host = Host.start();
    private final ServerPlayer alice = host.join("Alice", 0, 64, 0);

    /**
     * type::isInstance also matches subclasses, so all(RedMinionEntity.class) returns blue minions
     * too, as the first test shows; results keep the order getEntities returns.
     */
    private <T extends Entity> List<T> all(Class<T> type) {
        return host.level().getEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    private RedMinionEntity spawn(RedMinionEntity minion, double x, double z) {
        minion.m_7678_(x, 64, z, 0, 0);
        host.level().m_7967_(minion);
        return minion;
    }

    @Test
    void commandsAndSpawnEggsSummonMinions() {
        host.op(alice);
        host.command(alice, "/minion summon red");
        host.command(alice, "/minion summon blue charged");
        // The modifier and the colour can come in either order; both give a charged blue minion.
        host.command(alice, "/minion summon charged blue");
        // Used on the top face of block (5, 63, 5), the egg spawns the minion centred above it at
        // (5.5, 64, 5.5).
        host.useItemOn(alice, new ItemStack(ModItems.RED_MINION_SPAWN_EGG.get()), new BlockPos(5, 63, 5), Direction.UP);
        assertEquals(List.of("Summoned red minion.", "Summoned charged blue minion.", "Summoned charged blue minion."), host.messages(alice));
        List<RedMinionEntity> minions = all(RedMinionEntity.class);
        assertEquals(List.of(RedMinionEntity.class, BlueMinionEntity.class, BlueMinionEntity.class, RedMinionEntity.class),
                minions.stream().map(Object::getClass).toList());
        // Only the charged summons have the explosive ability.
        assertEquals(List.of(false, true, true, false), minions.stream().map(RedMinionEntity::hasExplosiveAbility).toList());
        assertEquals(List.of(5.5, 64.0, 5.5), List.of(minions.get(3).m_20185_(), minions.get(3).m_20186_(), minions.get(3).m_20189_()));
    }

    @Test
    void aMinionHuntsOnlyPlayersOfTheOtherGroup() {
        ServerPlayer bob = host.join("Bob", 8, 64, 0);
        ServerPlayer carol = host.join("Carol", 5, 64, 2);
        host.op(alice);
        host.command(alice, "/group set Alice red");
        host.command(alice, "/group set Bob blue");
        // Red stands at x 4 and blue at x -4; with Alice red, Bob blue and Carol in no group, each
        // minion picks the player of the other group, and neither picks Carol.
        RedMinionEntity red = spawn(ModEntities.RED_MINION.get().m_20615_(host.level()), 4, 0);
        RedMinionEntity blue = spawn(ModEntities.BLUE_MINION.get().m_20615_(host.level()), -4, 0);
        assertEquals(List.of("model territoryflags:geo/red_minion.geo.json", "texture territoryflags:textures/entity/red_minion.png",
                "animation movement_controller idle animation"), host.render(red).subList(0, 3));
        host.tick(1);
        assertEquals(List.of(bob, alice), List.of(red.m_5448_(), blue.m_5448_()));
        assertTrue(host.render(red).contains("animation movement_controller walk animation"));
        // Ticks until Bob first takes damage, for at most 60 ticks; 20 down to 13 is one hit of 7,
        // the attack value LoadTest expects for the red minion.
        for (int i = 0; i < 60 && bob.getHealth() == 20.0F; i++) {
            host.tick(1);
        }
        assertEquals(13.0F, bob.getHealth());
        assertTrue(host.render(red).contains("animation attack_controller attack animation"));
        assertEquals(20.0F, carol.getHealth());
        assertFalse(red.m_7327_(carol));
        assertFalse(red.m_7327_(alice));
        // A forced same-group target does not last: after one tick the red minion is back on Bob.
        red.m_6710_(alice);
        host.tick(1);
        assertEquals(bob, red.m_5448_());
    }

    @Test
    void twoUpgradeItemsArmAMinionThatExplodesWhenItDies() {
        RedMinionEntity minion = spawn(ModEntities.RED_MINION.get().m_20615_(host.level()), 2, 0);
        alice.m_150109_().m_6836_(0, new ItemStack(Items.f_41996_, 5));
        alice.m_150109_().m_6836_(1, new ItemStack(Items.f_42585_, 5));
        alice.m_150109_().m_6836_(2, new ItemStack(ModItems.INCENDIARY.get(), 5));
        host.interact(alice, minion);
        // Slots 29 to 31 reach Alice's hotbar slots 0 to 2, so these clicks try the incendiary in
        // upgrade slot 0 and put it back, and the final check shows it was refused; each
        // shift-click then moves just one tnt and one blaze rod.
        host.click(alice, 31, 0, ClickType.PICKUP);
        host.click(alice, 0, 0, ClickType.PICKUP);
        host.click(alice, 31, 0, ClickType.PICKUP);
        host.click(alice, 29, 0, ClickType.QUICK_MOVE);
        host.click(alice, 30, 0, ClickType.QUICK_MOVE);
        assertEquals(List.of("1 minecraft:tnt", "1 minecraft:blaze_rod", "4 minecraft:tnt", "4 minecraft:blaze_rod", "5 territoryflags:incendiary"),
                List.of(minion.getUpgradeInventory().m_8020_(0).toString(), minion.getUpgradeInventory().m_8020_(1).toString(),
                        alice.m_150109_().m_8020_(0).toString(), alice.m_150109_().m_8020_(1).toString(), alice.m_150109_().m_8020_(2).toString()));
        // Halfway through arming, the screen draws the incomplete background plus a partial 12 by
        // 15 progress sprite; after 100 ticks in all the minion is armed, the tnt is gone and only
        // the complete background is drawn.
        host.tick(50);
        assertEquals(List.of("blit territoryflags:textures/gui/minion_incomplete.png 125 38 0 0 176 164",
                "blit territoryflags:textures/gui/minion_complete.png 163 70 38 32 12 15"), host.render());
        host.tick(50);
        assertTrue(minion.hasExplosiveAbility());
        assertTrue(minion.getUpgradeInventory().m_8020_(0).m_41619_());
        assertEquals(List.of("blit territoryflags:textures/gui/minion_complete.png 125 38 0 0 176 164"), host.render());
        host.click(alice, 29, 0, ClickType.QUICK_MOVE);
        assertEquals("4 minecraft:tnt", alice.m_150109_().m_8020_(0).toString(), "an armed minion takes no more");

        CompoundTag saved = new CompoundTag();
        minion.m_7380_(saved);
        RedMinionEntity loaded = ModEntities.RED_MINION.get().m_20615_(host.level());
        loaded.m_7378_(saved);
        // The loaded copy, read from the saved tag, is armed as well.
        assertTrue(loaded.hasExplosiveAbility());

        // A generic hit of 100 sets off the armed minion: the first recorded explosion has power 4
        // at x 2, where the minion was spawned.
        minion.m_6469_(minion.m_269291_().generic(), 100.0F);
        assertEquals(List.of(4.0F, 2.0), List.of(host.level().explosions.get(0).power(), host.level().explosions.get(0).x()));
        host.tick(1);
        assertNull(host.level().m_6815_(minion.m_19879_()));
        assertNull(Minecraft.m_91087_().screen);
    }

    @Test
    void anUnarmedMinionDropsItsUpgradeItemsAndDoesNotExplode() {
        RedMinionEntity minion = spawn(ModEntities.RED_MINION.get().m_20615_(host.level()), 2, 0);
        // With only a tnt loaded, the minion is not armed, so the same hit makes no explosion and
        // the tnt ends up as a dropped item entity.
        minion.getUpgradeInventory().m_6836_(0, new ItemStack(Items.f_41996_));
        host.attack(alice, minion);
        minion.m_6469_(minion.m_269291_().generic(), 100.0F);
        assertEquals(List.of(), host.level().explosions);
        assertEquals(List.of("1 minecraft:tnt"), all(ItemEntity.class).stream().map(drop -> drop.getItem().toString()).toList());
    }
}
