/*
 * Checks the coin shop: operators stock numbered tabs with /add, players open /shop, pick a tab
 * and buy with coins, and the entries persist across a restart. The second test fills a tab to its
 * limit.
 */
package com.example.territoryflags;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.example.territoryflags.client.ClientCoinState;
import com.example.territoryflags.shop.ShopData;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import standin.Host;

class ShopTest {
    /**
     * Looks an item up by id; an id with no namespace, such as stone, falls in the minecraft
     * namespace.
     */
    private static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    @Test
    void operatorsStockTabsThatPlayersBuyFromWithCoins() {
        Host host = Host.start();
        ServerPlayer bob = host.join("Bob", 0, 64, 0);
        ServerPlayer alice = host.join("Alice", 3, 64, 0);
        host.op(alice);
        host.command(alice, "/add minecraft:diamond tab 2 price 50");
        host.command(alice, "/add minecraft:diamond tab 2 price 40");
        // An id without a namespace names the same diamond, so this updates the tab 2 entry back
        // to 50 coins rather than adding a second one.
        host.command(alice, "/add diamond tab 2 price 50");
        host.command(alice, "/add minecraft:bread tab 2 price 5");
        assertEquals(List.of("Added item.minecraft.diamond to shop tab 2 for 50 coins.", "Updated item.minecraft.diamond to shop tab 2 for 40 coins.",
                "Updated item.minecraft.diamond to shop tab 2 for 50 coins.", "Added item.minecraft.bread to shop tab 2 for 5 coins."), host.messages(alice));
        // Tabs run from 1 to 6 and prices start at 1, so the argument bounds refuse both.
        for (String failing : List.of("tab 7 price 5", "tab 1 price 0")) {
            assertEquals(0, host.command(alice, "/add minecraft:emerald " + failing));
        }
        assertEquals(0, host.command(alice, "/add minecraft:ruby tab 1 price 5"));
        // air gets past the id lookup, but the shop will not take it.
        assertEquals(0, host.command(alice, "/add minecraft:air tab 1 price 5"));
        assertEquals(List.of("Integer must not be more than 6, found 7", "Integer must not be less than 1, found 0", "Unknown item 'minecraft:ruby'",
                "Could not add that item to the shop."), host.messages(alice).subList(4, 8));

        host.command(bob, "/shop");
        assertEquals(List.of("blit territoryflags:textures/gui/shop.png 125 37 0 0 176 166"), host.render());
        // Menu slot 1 opens tab 2, whose diamond at 50 and bread at 5 are listed with their
        // prices.
        host.click(bob, 1, 0, ClickType.PICKUP);
        assertEquals(List.of("blit territoryflags:textures/gui/shop_categories.png 125 37 0 0 176 166",
                "text 50 136 65", "text 5 157 65"), host.render());

        host.command(alice, "/coins add Bob 100");
        host.click(bob, 0, 0, ClickType.PICKUP);
        // A plain click and a shift-click both buy; 100 coins cover two diamonds, and the third
        // click is refused with the balance at 0.
        host.click(bob, 0, 0, ClickType.QUICK_MOVE);
        host.click(bob, 0, 0, ClickType.PICKUP);
        assertEquals(List.of("Bought item for 50 coins.", "Bought item for 50 coins.", "You need 50 coins for this item."), host.messages(bob));
        assertEquals("2 minecraft:diamond", bob.m_150109_().m_8020_(0).toString());
        // Bought diamonds land in inventory slot 0, and nothing is left on the cursor.
        assertEquals(ItemStack.f_41583_, bob.containerMenu.getCarried());
        assertEquals(0, ClientCoinState.getCoins());

        host.command(alice, "/coins add Bob 100");
        // Fills all 36 inventory slots with full stone stacks so that a purchase has nowhere to
        // go.
        for (int slot = 0; slot < 36; slot++) {
            bob.m_150109_().m_6836_(slot, new ItemStack(item("stone"), 64));
        }
        host.click(bob, 0, 0, ClickType.PICKUP);
        assertEquals("Make room in your inventory first.", host.messages(bob).get(3));
        // The refused purchase costs nothing: the client still shows 100.
        assertEquals(100, ClientCoinState.getCoins());

        host = host.restart();
        // The stored diamond price is the 50 set last, read from the saved data after the restart.
        assertEquals(50, ShopData.get(host.server()).getEntry(2, 0).price());
    }

    @Test
    void aFullTabRefusesAnEleventhItemButStillUpdatesItsOwn() {
        Host host = Host.start();
        ServerPlayer alice = host.join("Alice", 0, 64, 0);
        host.op(alice);
        for (String id : List.of("diamond", "emerald", "iron_ingot", "bread", "arrow", "stone", "tnt", "blaze_rod",
                "territoryflags:incendiary", "territoryflags:standard_rounds")) {
            assertEquals(1, host.command(alice, "/add " + id + " tab 3 price 10"));
        }
        // An eleventh new item is refused, but re-pricing stone already in the tab still works,
        // and another tab takes the turret.
        assertEquals(0, host.command(alice, "/add territoryflags:war_turret tab 3 price 10"));
        assertEquals(1, host.command(alice, "/add stone tab 3 price 20"));
        assertEquals(1, host.command(alice, "/add territoryflags:war_turret tab 4 price 10"));
        assertEquals(List.of("Shop tab 3 is full.", "Updated item.minecraft.stone to shop tab 3 for 20 coins.",
                "Added War Turret to shop tab 4 for 10 coins."), host.messages(alice).subList(10, 13));
    }
}
