/*
 * Stores per-flag data: an optional owner UUID, a group id string, and two horizontal radii that
 * default to 16. Each setter stores its value and then goes through setChangedAndNotify, and the
 * same fields are written to and read from a tag under fixed keys. getUpdatePacket builds the
 * clientbound packet from this entity. isInsideHorizontalClaim tests a position against a box
 * centred on the flag's own position using the two radii.
 */
package com.example.territoryflags.block.entity;

import com.example.territoryflags.registry.ModBlockEntities;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class TerritoryFlagBlockEntity extends BlockEntity {
    /**
     * A null value means no owner; it is then left out of the saved tag and read back as null.
     */
    private UUID ownerId;
    private String groupId = "";
    private int radiusX = 16;
    private int radiusZ = 16;

    public TerritoryFlagBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.TERRITORY_FLAG.get(), pos, blockState);
    }

    public UUID getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(UUID ownerId) {
        this.ownerId = ownerId;
        this.setChangedAndNotify();
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        // A null argument becomes the empty string, so groupId is never null for the save code
        // below, which writes it unconditionally.
        this.groupId = groupId == null ? "" : groupId;
        this.setChangedAndNotify();
    }

    public int getRadiusX() {
        return radiusX;
    }

    public int getRadiusZ() {
        return radiusZ;
    }

    public void setHorizontalRadius(int radiusX, int radiusZ) {
        // Negative radii are clamped to 0; for example (-3, 20) stores 0 and 20, and a radius of 0
        // limits that axis to the flag's own coordinate.
        this.radiusX = Math.max(0, radiusX);
        this.radiusZ = Math.max(0, radiusZ);
        this.setChangedAndNotify();
    }

    public boolean isInsideHorizontalClaim(BlockPos pos) {
        // Each radius is inclusive: with the flag at coordinate 100 and radiusX 16, positions 84
        // through 116 pass on that axis and 117 fails; both compared axes must pass, and the
        // remaining coordinate is not read.
        return Math.abs(pos.m_123341_() - this.m_58899_().m_123341_()) <= this.radiusX
                && Math.abs(pos.m_123343_() - this.m_58899_().m_123343_()) <= this.radiusZ;
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.ownerId = tag.m_128403_("Owner") ? tag.m_128342_("Owner") : null;
        this.groupId = tag.m_128461_("GroupId");
        // Missing radius keys fall back to 16, the same value a freshly built entity starts with.
        this.radiusX = tag.m_128441_("RadiusX")
                ? tag.m_128451_("RadiusX")
                : 16;
        this.radiusZ = tag.m_128441_("RadiusZ")
                ? tag.m_128451_("RadiusZ")
                : 16;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (this.ownerId != null) {
            tag.m_128362_("Owner", this.ownerId);
        }
        tag.m_128359_("GroupId", this.groupId);
        tag.m_128405_("RadiusX", this.radiusX);
        tag.m_128405_("RadiusZ", this.radiusZ);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    private void setChangedAndNotify() {
        this.m_6596_();
        // When the level field is null, only m_6596_ runs; otherwise the level is notified at this
        // position with the unchanged state as both old and new.
        if (this.f_58857_ != null) {
            BlockState state = this.m_58900_();
            this.f_58857_.m_7260_(this.m_58899_(), state, state, 2);
        }
    }

    @Override
    public Packet m_58483_() {
        return this.getUpdatePacket();
    }
}
