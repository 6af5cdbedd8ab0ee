/*
 * Declares four entity types, two team minions, a war turret and its projectile, in a deferred
 * register filled once register is given the mod event bus. Each builder runs inside a supplier
 * and ends with the full namespaced id, which matches the registry name it is registered under.
 */
package com.example.territoryflags.registry;

import com.example.territoryflags.entity.BlueMinionEntity;
import com.example.territoryflags.entity.RedMinionEntity;
import com.example.territoryflags.entity.WarTurretEntity;
import com.example.territoryflags.entity.WarTurretProjectileEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "territoryflags");

    /**
     * Red and blue minions use identical builder values and MobCategory.CREATURE; they differ only
     * in entity class and id.
     */
    public static final RegistryObject<EntityType<RedMinionEntity>> RED_MINION =
            ENTITY_TYPES.register("red_minion", () -> EntityType.Builder.m_20704_(RedMinionEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.75F, 1.65F)
                    .m_20702_(8)
                    .m_20712_("territoryflags:red_minion"));

    public static final RegistryObject<EntityType<BlueMinionEntity>> BLUE_MINION =
            ENTITY_TYPES.register("blue_minion", () -> EntityType.Builder.m_20704_(BlueMinionEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.75F, 1.65F)
                    .m_20702_(8)
                    .m_20712_("territoryflags:blue_minion"));

    /**
     * The turret and its projectile are MobCategory.MISC rather than CREATURE like the minions.
     */
    public static final RegistryObject<EntityType<WarTurretEntity>> WAR_TURRET =
            ENTITY_TYPES.register("war_turret", () -> EntityType.Builder.m_20704_(WarTurretEntity::new, MobCategory.MISC)
                    .m_20699_(1.0F, 1.5F)
                    .m_20702_(10)
                    .m_20717_(3)
                    .m_20712_("territoryflags:war_turret"));

    public static final RegistryObject<EntityType<WarTurretProjectileEntity>> WAR_TURRET_PROJECTILE =
            ENTITY_TYPES.register("war_turret_projectile", () -> EntityType.Builder.<WarTurretProjectileEntity>m_20704_(
                            WarTurretProjectileEntity::new,
                            MobCategory.MISC)
                    .m_20699_(0.25F, 0.25F)
                    .m_20702_(4)
                    .m_20717_(10)
                    .m_20712_("territoryflags:war_turret_projectile"));

    private ModEntities() {
    }

    public static void register(IEventBus modEventBus) {
        ENTITY_TYPES.register(modEventBus);
    }
}
