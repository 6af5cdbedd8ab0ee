/*
 * Places a war turret as Alice of the red group, with Bob of the blue group about 10 blocks east,
 * loads ammo through its menu and ticks the server to check aiming, damage, fire, line of sight,
 * pitch limits and who can break it. The fields give each test a fresh Host with Alice and Bob
 * joined.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.territoryflags.entity.WarTurretEntity;
import com.example.territoryflags.entity.WarTurretProjectileEntity;
import com.example.territoryflags.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import org.junit.jupiter.api.Test;
import standin.Host;

class WarTurretTest {
    private final Host host = Host.start();
    private final ServerPlayer alice = host.join("Alice", -2, 64, 0);
    private final ServerPlayer bob = host.join("Bob", 10.5, 64, 0.5);

    // Alice, red, places a turret at (0.5, 64, 0.5); Bob is blue.
    private WarTurretEntity placeTurret() {
        host.op(alice);
        host.command(alice, "/group set Alice red");
        host.command(alice, "/group set Bob blue");
        // Used on the top of block (0, 63, 0), the item spawns the turret, which is found again by
        // searching the level's entities.
        host.useItemOn(alice, new ItemStack(ModItems.WAR_TURRET.get()), new BlockPos(0, 63, 0), Direction.UP);
        return (WarTurretEntity) host.level().getEntities().stream().filter(WarTurretEntity.class::isInstance).findFirst().orElseThrow();
    }

    // Shift-clicks a stack from Alice's first hotbar slot, menu slot 43.
    private void shiftClick(WarTurretEntity turret, Item ammo, int count) {
        // Overwrites hotbar slot 0 with the stack before each load.
        alice.m_150109_().m_6836_(0, new ItemStack(ammo, count));
        host.interact(alice, turret);
        host.click(alice, 43, 0, ClickType.QUICK_MOVE);
    }

    @Test
    void theTurretShootsTheNearestEnemyInSightWithItsAmmo() {
        WarTurretEntity turret = placeTurret();
        assertEquals(alice.m_20148_(), turret.getOwnerUuid().orElseThrow());
        shiftClick(turret, ModItems.STANDARD_ROUNDS.get(), 64);
        SimpleContainer ammo = turret.getAmmoInventory();
        // The first load sets one round aside in the selector slot to choose the kind, and the
        // other 63 go to storage slot 0.
        assertEquals(List.of("1 territoryflags:standard_rounds", "63 territoryflags:standard_rounds"),
                List.of(ammo.m_8020_(WarTurretEntity.AMMO_SELECTOR_SLOT).toString(), ammo.m_8020_(0).toString()));
        assertTrue(host.render().contains("blit territoryflags:textures/gui/war_turret.png 125 37 0 0 176 166"));

        host.tick(20);
        // Bob stands due east of the turret at the same z, so the yaw is 90, and the upper bone
        // shows pi / 2 as its yaw, with the pitch in radians.
        assertEquals(90.0F, turret.getTurretYaw(), 0.01F);
        String[] bone = host.render(turret).stream().filter(line -> line.startsWith("bone turrent upper ")).findFirst().orElseThrow().split(" ");
        assertEquals(Math.toRadians(turret.getTurretPitch()), Double.parseDouble(bone[3]), 1.0E-4);
        assertEquals(Math.PI / 2, Double.parseDouble(bone[4]), 1.0E-4);
        // Two rounds are fired in 20 ticks: 63 leaves 61, and Bob drops from 20 to 8, 6 per hit.
        assertEquals(61, ammo.m_8020_(0).m_41613_());
        assertEquals(8.0F, bob.getHealth());
        assertEquals(20.0F, alice.getHealth());
        assertEquals(0, bob.getRemainingFireTicks());

        // Bob's attack leaves the turret standing; Alice's removes it once that ability field on
        // her is set to true.
        host.attack(bob, turret);
        assertTrue(turret.m_6084_());
        alice.m_150110_().f_35937_ = true;
        host.attack(alice, turret);
        assertTrue(turret.m_213877_());
    }

    @Test
    void incendiaryRoundsSetTheTargetOnFire() {
        WarTurretEntity turret = placeTurret();
        shiftClick(turret, ModItems.INCENDIARY.get(), 8);
        shiftClick(turret, ModItems.STANDARD_ROUNDS.get(), 8);
        assertEquals("8 territoryflags:standard_rounds", alice.m_150109_().m_8020_(0).toString(), "storage takes only the selected kind");
        host.tick(8);
        // One hit in 8 ticks takes 6 health and leaves Bob burning.
        assertEquals(14.0F, bob.getHealth());
        assertTrue(bob.getRemainingFireTicks() > 0);
    }

    @Test
    void aimingUpTheMuzzleRisesOverALedgeBeforeIt() {
        WarTurretEntity turret = placeTurret();
        // A solid block right in front of the turret and Bob 4 blocks higher make it aim up, and
        // the round still hits Bob once for 6.
        host.level().m_7731_(new BlockPos(1, 64, 0), new Block(BlockBehaviour.Properties.m_284310_()).m_49966_(), 3);
        host.move(bob, 10.5, 68, 0.5);
        shiftClick(turret, ModItems.STANDARD_ROUNDS.get(), 8);
        host.tick(8);
        assertEquals(14.0F, bob.getHealth());
    }

    @Test
    void theTurretSparesItsGroupAndWhatIsOutOfSightOrRange() {
        WarTurretEntity turret = placeTurret();
        ServerPlayer carol = host.join("Carol", 5.5, 64, 0.9);
        host.command(alice, "/group set Carol red");
        host.tick(10);
        assertEquals(90.0F, turret.getTurretYaw(), 0.01F, "it aims past the nearer Carol at Bob");
        assertEquals(20.0F, bob.getHealth(), "but holds fire without ammo");
        shiftClick(turret, ModItems.STANDARD_ROUNDS.get(), 64);
        host.tick(8);
        // With ammo, one hit lands on Bob only; Alice and Carol share the turret's red group.
        assertEquals(List.of(20.0F, 20.0F, 14.0F), List.of(alice.getHealth(), carol.getHealth(), bob.getHealth()));

        Block wall = new Block(BlockBehaviour.Properties.m_284310_());
        // A five-block wall at x 3, from y 63 to 67, blocks the line of sight.
        for (int y = 63; y < 68; y++) {
            host.level().m_7731_(new BlockPos(3, y, 0), wall.m_49966_(), 3);
        }
        // Snapshot of the stored rounds, compared after three 30-tick phases: behind the wall, at
        // x 62 out of range, and far above.
        int rounds = turret.getAmmoInventory().m_8020_(0).m_41613_();
        host.tick(30);
        host.move(bob, 62, 64, 0.5);
        host.level().m_7471_(new BlockPos(3, 65, 0), false);
        host.tick(30);
        host.move(bob, 10.5, 90, 0.5);
        host.tick(30);
        assertEquals(rounds, turret.getAmmoInventory().m_8020_(0).m_41613_(), "Bob far above is out of its pitch");
        // No projectile is left in flight either.
        assertEquals(List.of(), host.level().getEntities().stream().filter(WarTurretProjectileEntity.class::isInstance).toList());
    }
}
