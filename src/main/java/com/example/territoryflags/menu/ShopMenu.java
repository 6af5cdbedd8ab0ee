/*
 * Runs a shop screen with two kinds of page, chosen by selectedTab. Tab 0 is a root page whose
 * first TAB_COUNT shop slots act as category buttons, two per row. Tabs 1 to TAB_COUNT are
 * category pages whose slots show priced items built from ShopData on the server. Shop-slot clicks
 * never move items. On the server they either reopen this menu on a category through NetworkHooks,
 * writing the tab into the buffer the client constructor reads back, or run buyItem. buyItem
 * checks the CoinData balance, gives the item, deducts coins and syncs the new balance. Shop slots
 * come first in the slot list, followed by 27 inventory slots and 9 hotbar slots.
 */
package com.example.territoryflags.menu;

import com.example.territoryflags.coin.CoinData;
import com.example.territoryflags.network.ModNetwork;
import com.example.territoryflags.registry.ModMenus;
import com.example.territoryflags.shop.ShopData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

public class ShopMenu extends AbstractContainerMenu {
    /**
     * NBT key that stores the price on each display stack; getDisplayedPrice reads it back.
     */
    private static final String PRICE_TAG = "ShopPrice";
    private static final int SHOP_SLOT_COUNT = ShopData.ITEMS_PER_TAB;
    private static final int ROOT_TAB = 0;
    private static final int ROOT_TAB_X = 8;
    private static final int ROOT_TAB_Y = 9;
    private static final int ROOT_TAB_SPACING = 19;
    public static final int CATEGORY_SLOT_X = 9;
    public static final int CATEGORY_SLOT_Y = 10;
    public static final int CATEGORY_SLOT_SPACING = 18;
    private static final int PLAYER_INVENTORY_X = 8;
    private static final int PLAYER_INVENTORY_Y = 84;
    private static final int PLAYER_HOTBAR_Y = 142;
    /**
     * Player slots follow the shop slots. The hotbar starts 27 later and ends 36 past the shop
     * slots; these bounds drive m_7648_.
     */
    private static final int PLAYER_INVENTORY_START = SHOP_SLOT_COUNT;
    private static final int PLAYER_HOTBAR_START = PLAYER_INVENTORY_START + 27;
    private static final int PLAYER_SLOT_END = PLAYER_HOTBAR_START + 9;

    private final SimpleContainer shopInventory;
    private final int selectedTab;

    public ShopMenu(int containerId, Inventory playerInventory, FriendlyByteBuf extraData) {
        // Reads the tab number that openCategory writes into the buffer.
        this(containerId, playerInventory, extraData.m_130242_());
    }

    public ShopMenu(int containerId, Inventory playerInventory) {
        this(containerId, playerInventory, ROOT_TAB);
    }

    public ShopMenu(int containerId, Inventory playerInventory, int selectedTab) {
        super(ModMenus.SHOP.get(), containerId);
        // Tabs outside 1 to TAB_COUNT, including negatives, fall back to the root page; for
        // example, TAB_COUNT + 1 becomes 0.
        this.selectedTab = selectedTab >= 1 && selectedTab <= ShopData.TAB_COUNT ? selectedTab : ROOT_TAB;
        this.shopInventory = new SimpleContainer(SHOP_SLOT_COUNT);
        // Filled before the slots are added; only the server builds stacks here.
        this.populateShopInventory(playerInventory);

        for (int index = 0; index < SHOP_SLOT_COUNT; index++) {
            // Shop slots refuse both placing and taking, so the display stacks can only be used
            // through the click override.
            this.m_38897_(new Slot(this.shopInventory, index, getShopSlotX(index), getShopSlotY(index)) {
                @Override
                public boolean m_5857_(ItemStack stack) {
                    return false;
                }

                @Override
                public boolean m_8010_(Player player) {
                    return false;
                }
            });
        }

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.m_38897_(new Slot(playerInventory, column + row * 9 + 9,
                        PLAYER_INVENTORY_X + column * 18, PLAYER_INVENTORY_Y + row * 18));
            }
        }

        for (int column = 0; column < 9; column++) {
            this.m_38897_(new Slot(playerInventory, column, PLAYER_INVENTORY_X + column * 18, PLAYER_HOTBAR_Y));
        }
    }

    public boolean isCategoryPage() {
        return this.selectedTab != ROOT_TAB;
    }

    public int getDisplayedPrice(int shopSlot) {
        // Root pages and out-of-range slot indices show no price.
        if (!this.isCategoryPage() || shopSlot < 0 || shopSlot >= SHOP_SLOT_COUNT) {
            return 0;
        }

        ItemStack stack = this.shopInventory.m_8020_(shopSlot);
        // An empty stack or a stack without a tag reads as price 0.
        return stack.m_41619_() || !stack.m_41782_() ? 0 : stack.m_41783_().m_128451_(PRICE_TAG);
    }

    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        // Shop slots act as buttons: category selection on the root page, purchases on category pages
        if (slotId >= 0 && slotId < SHOP_SLOT_COUNT) {
            // Only the server acts. Because the method returns either way, a shop-slot click never
            // reaches the default item-moving logic on either side.
            if (!player.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
                // On the root page, slot n opens tab n + 1; root slots at or beyond TAB_COUNT do
                // nothing.
                if (this.selectedTab == ROOT_TAB && slotId < ShopData.TAB_COUNT) {
                    this.openCategory(serverPlayer, slotId + 1);
                } else if (this.selectedTab != ROOT_TAB && button == 0
                        && (clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE)) {
                    // A purchase needs button 0 with a pickup or quick-move click; other click
                    // kinds on category slots are ignored.
                    this.buyItem(serverPlayer, slotId);
                }
            }
            return;
        }

        super.m_150399_(slotId, button, clickType, player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Shift-clicking a shop slot moves nothing.
        if (index < SHOP_SLOT_COUNT) {
            return ItemStack.f_41583_;
        }

        Slot slot = this.f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }

        ItemStack stack = slot.m_7993_();
        ItemStack original = stack.m_41777_();
        // Player items only swap between the main inventory and the hotbar; shop slots are never a
        // target.
        if (index < PLAYER_HOTBAR_START) {
            if (!this.m_38903_(stack, PLAYER_HOTBAR_START, PLAYER_SLOT_END, false)) {
                return ItemStack.f_41583_;
            }
        } else if (!this.m_38903_(stack, PLAYER_INVENTORY_START, PLAYER_HOTBAR_START, false)) {
            return ItemStack.f_41583_;
        }

        if (stack.m_41619_()) {
            slot.m_5852_(ItemStack.f_41583_);
        } else {
            slot.m_6654_();
        }

        if (stack.m_41613_() == original.m_41613_()) {
            return ItemStack.f_41583_;
        }

        slot.m_142406_(player, stack);
        return original;
    }

    @Override
    public boolean m_6875_(Player player) {
        // No distance or block check, so the menu stays valid until it is closed.
        return true;
    }

    private void populateShopInventory(Inventory playerInventory) {
        if (this.selectedTab == ROOT_TAB) {
            return;
        }
        // Skipped on the client side of the level, so the client's category stacks come only from
        // the server's slot contents.
        if (playerInventory.f_35978_.m_9236_().f_46443_) {
            return;
        }

        for (int i = 0; i < SHOP_SLOT_COUNT; i++) {
            ShopData.ShopEntry entry = ShopData.get(playerInventory.f_35978_.m_20194_()).getEntry(this.selectedTab, i);
            // Entries with no item leave their slot empty.
            if (entry == null) {
                continue;
            }

            ItemStack stack = new ItemStack(entry.item());
            // The price is written onto the display stack so the client can read it through
            // getDisplayedPrice.
            stack.m_41784_().m_128405_(PRICE_TAG, entry.price());
            this.shopInventory.m_6836_(i, stack);
        }
    }

    private int getShopSlotX(int index) {
        if (this.selectedTab == ROOT_TAB) {
            // Root buttons form two columns; for example, index 3 gives x = 8 + 1 * 19 = 27 and y
            // = 9 + 1 * 19 = 28. Unused slots are placed at -1000, off the screen.
            return index < ShopData.TAB_COUNT ? ROOT_TAB_X + (index % 2) * ROOT_TAB_SPACING : -1000;
        }
        // Category pages lay their slots in one row; for example, index 2 sits at x = 9 + 2 * 18 =
        // 45.
        return CATEGORY_SLOT_X + index * CATEGORY_SLOT_SPACING;
    }

    private int getShopSlotY(int index) {
        if (this.selectedTab == ROOT_TAB) {
            return index < ShopData.TAB_COUNT ? ROOT_TAB_Y + (index / 2) * ROOT_TAB_SPACING : -1000;
        }
        return CATEGORY_SLOT_Y;
    }

    private void openCategory(ServerPlayer player, int tab) {
        // Opens a new ShopMenu for the tab on the server and writes the same tab into the buffer,
        // so the client builds the matching page.
        NetworkHooks.openScreen(player, new SimpleMenuProvider(
                (containerId, inventory, openedPlayer) -> new ShopMenu(containerId, inventory, tab),
                Component.m_237113_("Shop " + tab)), buffer -> buffer.m_130130_(tab));
    }

    private void buyItem(ServerPlayer player, int slot) {
        // Item and price come from ShopData, not from the display stack's tag.
        ShopData.ShopEntry entry = ShopData.get(player.f_8924_).getEntry(this.selectedTab, slot);
        if (entry == null) {
            return;
        }

        CoinData coinData = CoinData.get(player.f_8924_);
        int balance = coinData.getBalance(player.m_20148_());
        // A balance equal to the price is enough; for example, 10 coins buy a 10-coin item and
        // leave 0.
        if (balance < entry.price()) {
            player.m_213846_(Component.m_237113_("You need " + entry.price() + " coins for this item."));
            return;
        }

        ItemStack purchased = new ItemStack(entry.item());
        // The item is added before any coins are taken, so a full inventory costs nothing.
        if (!player.m_150109_().m_36054_(purchased)) {
            player.m_213846_(Component.m_237113_("Make room in your inventory first."));
            return;
        }

        // Deducts by adding the negative price, then sends the returned balance and the enabled
        // flag to the client.
        int newBalance = coinData.addCoins(player.m_20148_(), -entry.price());
        ModNetwork.syncCoins(player, newBalance, coinData.isEnabled(player.m_20148_()));
        player.m_213846_(Component.m_237113_("Bought item for " + entry.price() + " coins."));
    }
}
