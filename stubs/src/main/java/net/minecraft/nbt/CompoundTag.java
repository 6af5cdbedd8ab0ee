// Stand-in for Minecraft's CompoundTag, written for this mod.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

// Values are held as Java objects; the type ids are the game's (1 byte, 3 int, 4 long, 5 float, 8 string, 9 list, 10 compound, 11 int array).
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void m_128365_(String key, Tag value) {
        values.put(key, value);
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public void m_128356_(String key, long value) {
        values.put(key, value);
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    public void m_128362_(String key, UUID value) {
        values.put(key, value);
    }

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    /**
     * Type 99, which Minecraft accepts as any number type, never matches here.
     */
    public boolean m_128425_(String key, int type) {
        return values.containsKey(key) && typeOf(values.get(key)) == type;
    }

    public boolean m_128403_(String key) {
        return values.get(key) instanceof UUID;
    }

    /**
     * A missing key gives null here, where Minecraft throws.
     */
    public UUID m_128342_(String key) {
        return (UUID) values.get(key);
    }

    /**
     * Booleans are not numbers here, so this gives 0 for a stored boolean and m_128471_ ignores
     * numbers; Minecraft stores booleans as bytes and reads them either way.
     */
    public int m_128451_(String key) {
        return values.get(key) instanceof Number number ? number.intValue() : 0;
    }

    public long m_128454_(String key) {
        return values.get(key) instanceof Number number ? number.longValue() : 0L;
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number number ? number.floatValue() : 0.0F;
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String string ? string : "";
    }

    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean bool && bool;
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag tag ? tag : new CompoundTag();
    }

    public ListTag m_128437_(String key, int elementType) {
        if (values.get(key) instanceof ListTag list && (list.isEmpty() || typeOf(list.get(0)) == elementType)) {
            return list;
        }
        return new ListTag();
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof Tag tag ? copyOf(tag) : value));
        return copy;
    }

    static Tag copyOf(Tag tag) {
        return tag instanceof CompoundTag compound ? compound.copy() : tag instanceof ListTag list ? list.copy() : tag;
    }

    private static int typeOf(Object value) {
        if (value instanceof Boolean) return 1;
        if (value instanceof Integer) return 3;
        if (value instanceof Long) return 4;
        if (value instanceof Float) return 5;
        if (value instanceof String) return 8;
        if (value instanceof ListTag) return 9;
        if (value instanceof CompoundTag) return 10;
        return value instanceof UUID ? 11 : 0;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CompoundTag tag && values.equals(tag.values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }
}
