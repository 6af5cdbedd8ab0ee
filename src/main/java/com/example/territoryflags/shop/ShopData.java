/*
 * Keeps a server-wide shop catalogue of six tabs, each holding up to ten item-and-price entries,
 * and persists it as saved data. Callers number tabs from 1, and each tab maps to list index
 * tab-1. After loading, addOrUpdate is the only shown way to change entries. load rebuilds the
 * lists from NBT using the same validity rules addOrUpdate enforces, and the save method writes
 * them back as registry id strings.
 */
package com.example.territoryflags.shop;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.registries.ForgeRegistries;

public final class ShopData extends SavedData {
    public static final int TAB_COUNT = 6;
    public static final int ITEMS_PER_TAB = 10;

    private static final String DATA_NAME = "territoryflags_shop";

    /**
     * One inner list per tab, created in the constructor so that index tab-1 always exists for
     * tabs 1 to 6.
     */
    private final List<List<ShopEntry>> tabs = new ArrayList<>();

    public ShopData() {
        for (int i = 0; i < TAB_COUNT; i++) {
            tabs.add(new ArrayList<>());
        }
    }

    /**
     * Hands load and the constructor to the server's saved-data storage under DATA_NAME, so a
     * stored copy is read through load and otherwise a new empty catalogue is made.
     */
    public static ShopData get(MinecraftServer server) {
        return server.m_129783_().m_8895_().m_164861_(ShopData::load, ShopData::new, DATA_NAME);
    }

    public static ShopData load(CompoundTag tag) {
        ShopData data = new ShopData();
        // 10 is the NBT compound tag type id
        ListTag savedTabs = tag.m_128437_("Tabs", 10);

        for (int savedTabIndex = 0; savedTabIndex < savedTabs.size(); savedTabIndex++) {
            CompoundTag savedTab = savedTabs.m_128728_(savedTabIndex);
            int tab = savedTab.m_128451_("Tab");
            // Out-of-range tab numbers are dropped, and two saved records with the same tab number
            // both append to one list.
            if (!isValidTab(tab)) {
                continue;
            }

            List<ShopEntry> entries = data.mutableEntries(tab);
            ListTag items = savedTab.m_128437_("Items", 10);
            // The cap counts only accepted entries, so unknown items or non-positive prices do not
            // use up any of the ten slots.
            for (int itemIndex = 0; itemIndex < items.size() && entries.size() < ITEMS_PER_TAB; itemIndex++) {
                CompoundTag savedItem = items.m_128728_(itemIndex);
                Item item = getItem(savedItem.m_128461_("Item"));
                int price = savedItem.m_128451_("Price");
                if (item != Items.f_41852_ && price > 0) {
                    entries.add(new ShopEntry(item, price));
                }
            }
        }

        return data;
    }

    public AddResult addOrUpdate(int tab, Item item, int price) {
        if (!isValidTab(tab) || item == Items.f_41852_ || price <= 0) {
            return AddResult.INVALID;
        }

        List<ShopEntry> entries = mutableEntries(tab);
        // The search runs before the size check, so repricing an item already in a full tab still
        // returns UPDATED.
        for (int i = 0; i < entries.size(); i++) {
            ShopEntry entry = entries.get(i);
            if (entry.item() == item) {
                entries.set(i, new ShopEntry(item, price));
                m_77762_();
                return AddResult.UPDATED;
            }
        }

        // With ten entries and an item not yet present, FULL is returned and nothing changes.
        if (entries.size() >= ITEMS_PER_TAB) {
            return AddResult.FULL;
        }

        entries.add(new ShopEntry(item, price));
        m_77762_();
        return AddResult.ADDED;
    }

    /**
     * Returns a read-only view of the live list, or an empty list for tabs outside 1 to 6.
     */
    public List<ShopEntry> getEntries(int tab) {
        if (!isValidTab(tab)) {
            return List.of();
        }
        return Collections.unmodifiableList(tabs.get(tab - 1));
    }

    /**
     * Slot is zero-based within the tab. Null covers both a bad slot and a bad tab, since an
     * invalid tab yields an empty list.
     */
    public ShopEntry getEntry(int tab, int slot) {
        List<ShopEntry> entries = getEntries(tab);
        if (slot < 0 || slot >= entries.size()) {
            return null;
        }
        return entries.get(slot);
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag savedTabs = new ListTag();

        for (int tab = 1; tab <= TAB_COUNT; tab++) {
            List<ShopEntry> entries = getEntries(tab);
            // Empty tabs are omitted from the save, and load leaves absent tabs empty, so a save
            // and reload keeps the same result.
            if (entries.isEmpty()) {
                continue;
            }

            CompoundTag savedTab = new CompoundTag();
            savedTab.m_128405_("Tab", tab);
            ListTag items = new ListTag();
            for (ShopEntry entry : entries) {
                ResourceLocation key = ForgeRegistries.ITEMS.getKey(entry.item());
                // Items without a registry key are left out of the save and so are gone after the
                // next load.
                if (key == null) {
                    continue;
                }

                CompoundTag savedEntry = new CompoundTag();
                savedEntry.m_128359_("Item", key.toString());
                savedEntry.m_128405_("Price", entry.price());
                items.add(savedEntry);
            }
            savedTab.m_128365_("Items", items);
            savedTabs.add(savedTab);
        }

        tag.m_128365_("Tabs", savedTabs);
        return tag;
    }

    /**
     * Callers must check isValidTab first: tab 3 reads index 2, while tab 0 or 7 would throw.
     */
    private List<ShopEntry> mutableEntries(int tab) {
        return tabs.get(tab - 1);
    }

    private static boolean isValidTab(int tab) {
        return tab >= 1 && tab <= TAB_COUNT;
    }

    /**
     * Unknown ids and strings that the ResourceLocation constructor rejects both map to the
     * placeholder item, which load then skips.
     */
    private static Item getItem(String id) {
        try {
            Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
            return item == null ? Items.f_41852_ : item;
        } catch (RuntimeException exception) {
            return Items.f_41852_;
        }
    }

    public record ShopEntry(Item item, int price) {
    }

    public enum AddResult {
        ADDED,
        UPDATED,
        FULL,
        INVALID
    }
}
