// Stand-in for Minecraft's item stack: item, count and tag, with its damage under "Damage".
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.TagKey;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(Item item) { this(item, 1); }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean m_41619_() { return count <= 0 || item == Items.AIR; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public boolean m_204117_(TagKey<Item> tagKey) { return tagKey.values().contains(m_41720_()); }

    public boolean m_41782_() { return tag != null; }

    public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag m_41737_(String key) { return tag != null && tag.m_128441_(key) ? tag.getCompound(key) : null; }

    public boolean m_41793_() { return tag != null && tag.m_128441_("Enchantments"); }

    public int m_41776_() { return m_41720_().getMaxDamage(this); }

    public int m_41773_() { return tag == null ? 0 : tag.m_128451_("Damage"); }

    public void m_41721_(int damage) { m_41784_().putInt("Damage", Math.max(0, damage)); }

    /**
     * The Unbreakable tag is ignored here, unlike Minecraft.
     */
    public boolean m_41768_() { return m_41776_() > 0 && m_41773_() > 0; }

    /** Wears the stack; at its max damage it breaks: the callback runs and the stack empties. */
    public <T> void m_41622_(int amount, T entity, Consumer<T> onBroken) {
        if (m_41776_() <= 0) return;
        // No Unbreaking roll or creative exemption; Minecraft has both.
        m_41721_(m_41773_() + amount);
        if (m_41773_() >= m_41776_()) {
            onBroken.accept(entity);
            count--;
            m_41721_(0);
        }
    }
}
