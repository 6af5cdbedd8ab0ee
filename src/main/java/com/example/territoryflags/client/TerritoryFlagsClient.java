/*
 * Wires up the client side: on the mod bus it sets block render layers, links menu types to their
 * screens and assigns entity renderers, while the nested class on the Forge bus draws the HUD each
 * frame and clears cached state on logout. The HUD reads the static ClientHardcoreState and
 * ClientCoinState values, so whatever last called their setters decides what appears, and logout
 * resets them so no count carries over to the next session.
 */
package com.example.territoryflags.client;

import com.example.territoryflags.client.renderer.BlueMinionRenderer;
import com.example.territoryflags.client.renderer.RedMinionRenderer;
import com.example.territoryflags.client.renderer.WarTurretRenderer;
import com.example.territoryflags.client.screen.MinionUpgradeScreen;
import com.example.territoryflags.client.screen.ShopScreen;
import com.example.territoryflags.client.screen.TimeBombScreen;
import com.example.territoryflags.client.screen.WarTurretScreen;
import com.example.territoryflags.hardcore.HardcoreData;
import com.example.territoryflags.registry.ModBlocks;
import com.example.territoryflags.registry.ModEntities;
import com.example.territoryflags.registry.ModMenus;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(modid = "territoryflags", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class TerritoryFlagsClient {

    private TerritoryFlagsClient() {}

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Queued through enqueueWork so the registration runs on the main thread rather than
        // during parallel setup; the three flag and bomb blocks share one render layer, and each
        // of the four menu types gets a screen factory.
        event.enqueueWork(() -> {
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TERRITORY_FLAG.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.BLUE_TERRITORY_FLAG.get(), RenderType.m_110463_());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.TIME_BOMB.get(), RenderType.m_110463_());
            MenuScreens.m_96206_(ModMenus.TIME_BOMB.get(), (menu, playerInventory, title) ->
                    new TimeBombScreen(menu, playerInventory, title));
            MenuScreens.m_96206_(ModMenus.MINION_UPGRADE.get(), (menu, playerInventory, title) ->
                    new MinionUpgradeScreen(menu, playerInventory, title));
            MenuScreens.m_96206_(ModMenus.WAR_TURRET.get(), (menu, playerInventory, title) ->
                    new WarTurretScreen(menu, playerInventory, title));
            MenuScreens.m_96206_(ModMenus.SHOP.get(), (menu, playerInventory, title) ->
                    new ShopScreen(menu, playerInventory, title));
        });
    }

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.RED_MINION.get(), RedMinionRenderer::new);
        event.registerEntityRenderer(ModEntities.BLUE_MINION.get(), BlueMinionRenderer::new);
        event.registerEntityRenderer(ModEntities.WAR_TURRET.get(), WarTurretRenderer::new);
        // The projectile has no model of its own and uses the vanilla thrown-item renderer.
        event.registerEntityRenderer(ModEntities.WAR_TURRET_PROJECTILE.get(), ThrownItemRenderer::new);
    }

    @Mod.EventBusSubscriber(modid = "territoryflags", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static final class ForgeEvents {

        /**
         * Heart textures are drawn at 18 by 17 pixels, 10 pixels in from the top-left corner.
         */
        private static final ResourceLocation FULL_HEART = new ResourceLocation("territoryflags", "textures/gui/fullhart_texture.png");
        private static final ResourceLocation EMPTY_HEART = new ResourceLocation("territoryflags", "textures/gui/emptyhart_texture.png");
        private static final ResourceLocation COIN = new ResourceLocation("territoryflags", "textures/gui/currency_coin.png");
        private static final int HEART_WIDTH = 18;
        private static final int HEART_HEIGHT = 17;
        private static final int HEART_X = 10;
        private static final int HEART_Y = 10;

        private ForgeEvents() {}

        @SubscribeEvent
        public static void onRenderGui(RenderGuiEvent.Post event) {
            // Bails out before any drawing if the checked option flag is set or if the client
            // field tested for null is missing.
            if (Minecraft.m_91087_().f_91066_.f_92062_ || Minecraft.m_91087_().f_91074_ == null) {
                return;
            }
            if (ClientHardcoreState.isEnabled()) {
                int deaths = ClientHardcoreState.getDeaths();
                // Rows to hide from the top, rounded: if MAX_DEATHS were 10, 3 deaths give
                // round(17*3/10) = round(5.1) = 5, leaving 12 full rows; at MAX_DEATHS all 17 rows
                // are cut.
                int cutFromTop = Math.round((HEART_HEIGHT * deaths) / (float) HardcoreData.MAX_DEATHS);
                int visibleFullHeight = HEART_HEIGHT - cutFromTop;
                // Draw the empty heart, then overlay the full heart with its top cut off in proportion to deaths.
                event.getGuiGraphics().m_280163_(EMPTY_HEART, HEART_X, HEART_Y, 0.0f, 0.0f, HEART_WIDTH, HEART_HEIGHT, HEART_WIDTH, HEART_HEIGHT);
                if (visibleFullHeight > 0) {
                    // Starts both the screen y and the texture v at cutFromTop so the visible
                    // lower part lines up over the empty heart beneath; skipped when no rows are
                    // left, so no zero-height draw occurs.
                    event.getGuiGraphics().m_280163_(FULL_HEART, HEART_X, HEART_Y + cutFromTop, 0.0f, cutFromTop, HEART_WIDTH, visibleFullHeight, HEART_WIDTH, HEART_HEIGHT);
                }
            }
            if (ClientCoinState.isEnabled()) {
                int screenWidth = event.getWindow().m_85445_();
                int screenHeight = event.getWindow().m_85446_();
                // Placed 96 pixels right of centre and 20 above the bottom edge, e.g. an 854 by
                // 480 window gives (523, 460); the count text sits 18 pixels right and 4 down from
                // there.
                int coinX = (screenWidth / 2) + 96;
                int coinY = screenHeight - 20;
                event.getGuiGraphics().m_280163_(COIN, coinX, coinY, 0.0f, 0.0f, 16, 16, 17, 17);
                event.getGuiGraphics().m_280056_(Minecraft.m_91087_().f_91062_, Integer.toString(ClientCoinState.getCoins()), coinX + 18, coinY + 4, 0xFFFFD700, true);
            }
        }

        /**
         * Clears both cached states on logout so neither the heart nor the coin counter shows
         * stale values in the next world or server.
         */
        @SubscribeEvent
        public static void onLogout(ClientPlayerNetworkEvent.LoggingOut event) {
            ClientHardcoreState.reset();
            ClientCoinState.reset();
        }
    }
}
