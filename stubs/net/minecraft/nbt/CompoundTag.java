// Stand-in for Minecraft's NBT compound: a map that reads 0 for a missing number.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public Set<String> m_128431_() { return values.keySet(); }

    public boolean m_128441_(String key) { return values.containsKey(key); }

    public int m_128451_(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }

    public byte m_128445_(String key) { return values.get(key) instanceof Number n ? n.byteValue() : 0; }

    public void m_128473_(String key) { values.remove(key); }

    public void m_128344_(String key, byte value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void put(String key, CompoundTag value) { values.put(key, value); }

    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
}
