// Stand-in for Minecraft's DimensionDataStorage, written for this mod.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

// One SavedData a name: loaded from what the last server saved, else created.
public class DimensionDataStorage {
    private final Map<String, CompoundTag> saved;
    private final Map<String, SavedData> cache = new LinkedHashMap<>();

    public DimensionDataStorage(Map<String, CompoundTag> saved) {
        this.saved = saved;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        return (T) cache.computeIfAbsent(name, key -> saved.containsKey(key) ? load.apply(saved.get(key)) : create.get());
    }

    /**
     * Gives the tags back instead of writing a file for each name as Minecraft does.
     */
    public Map<String, CompoundTag> save() {
        Map<String, CompoundTag> tags = new LinkedHashMap<>(saved);
        cache.forEach((name, data) -> tags.put(name, data.m_7176_(new CompoundTag())));
        return tags;
    }
}
