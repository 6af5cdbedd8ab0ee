// Stand-in for Minecraft's ServerLevel, written for this mod.
package net.minecraft.server.level;

import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.storage.DimensionDataStorage;

public class ServerLevel extends Level {
    private final MinecraftServer server;
    private final DimensionDataStorage dataStorage;

    public ServerLevel(MinecraftServer server, DimensionDataStorage dataStorage) {
        super(OVERWORLD, false);
        this.server = server;
        this.dataStorage = dataStorage;
    }

    @Override
    public MinecraftServer m_7654_() {
        return server;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    // One server tick: every entity, then every block entity's ticker.
    public void tick() {
        for (Entity entity : getEntities()) {
            if (!entity.m_213877_()) {
                entity.m_8119_();
            }
        }
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            if (!blockEntity.m_58901_()) {
                tickBlockEntity(blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickBlockEntity(T blockEntity) {
        // The ticker is requested again on every tick here, while Minecraft asks the block once,
        // when the block entity is added or its state changes, and keeps that ticker.
        BlockEntityTicker<T> ticker = ((EntityBlock) blockEntity.m_58900_().m_60734_())
                .m_142354_(this, blockEntity.m_58900_(), (BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) {
            ticker.tick(this, blockEntity.m_58899_(), blockEntity.m_58900_(), blockEntity);
        }
    }

    // What a restart carries over: the blocks as they stood, and each block entity through its saved tag.
    public void loadBlocks(ServerLevel saved) {
        blocks.putAll(saved.blocks);
        saved.blockEntities.values().forEach(old -> {
            BlockEntity blockEntity = ((EntityBlock) old.m_58900_().m_60734_()).m_142194_(old.m_58899_(), old.m_58900_());
            blockEntity.m_142466_(old.m_187482_());
            addBlockEntity(blockEntity);
        });
    }
}
