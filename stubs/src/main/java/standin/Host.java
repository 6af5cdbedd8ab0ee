// The stand-in host, written for this mod: it loads the mod as Forge's loader does and plays the integrated
// server's part and the local player's client's part. Its main is the launcher.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static final IEventBus MOD_BUS = new IEventBus();
    private static final Map<EntityType<?>, EntityRendererProvider<?>> RENDERERS = new HashMap<>();
    private static boolean modLoaded;
    private static Host running;

    private final MinecraftServer server;

    private Host(MinecraftServer previous) {
        this.server = new MinecraftServer(previous);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.getCommands(), new CommandBuildContext()));
    }

    // The mod loads once, as in a game session; each start stops the running server and starts a new one.
    public static Host start() {
        return start(null);
    }

    private static Host start(MinecraftServer previous) {
        if (running != null) {
            running.stop();
        }
        if (!modLoaded) {
            loadMod();
            modLoaded = true;
        }
        running = new Host(previous);
        return running;
    }

    public static void main(String[] args) throws Exception {
        Host host = start();
        ServerPlayer player = host.join("Player", 0.0D, 64.0D, 0.0D);
        host.op(player);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (!line.isBlank()) {
                int seen = player.messages().size();
                host.command(player, line.trim());
                host.tick(20);
                player.messages().subList(seen, player.messages().size()).forEach(System.out::println);
            }
        }
    }

    // As Forge does: the @Mod class named by mods.toml is built with its mod bus current, the mod's
    // @Mod.EventBusSubscriber classes are registered, then registration, attributes, client setup and renderers.
    private static void loadMod() {
        try {
            URL modsToml = Host.class.getResource("/META-INF/mods.toml");
            Matcher modId = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(new String(modsToml.openStream().readAllBytes(), StandardCharsets.UTF_8));
            if (!modId.find()) {
                throw new IllegalStateException("mods.toml names no modId");
            }
            List<Class<?>> classes = new ArrayList<>();
            Path root = Path.of(modsToml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(path -> path.toString().endsWith(".class")).toList()) {
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    classes.add(Class.forName(name.substring(0, name.length() - ".class".length()), false, Host.class.getClassLoader()));
                }
            }
            Class<?> modClass = classes.stream()
                    .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId.group(1)))
                    .findFirst()
                    .orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId.group(1)));
            FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(MOD_BUS));
            modClass.getConstructor().newInstance();
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // The subscriber's Dist list is not checked here, so client-only subscribers are
                // registered too, whereas Forge skips those not meant for the running side.
                if (subscriber != null && subscriber.modid().equals(modId.group(1))) {
                    subscribe(type, subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : MinecraftForge.EVENT_BUS);
                }
            }
        } catch (ReflectiveOperationException | java.io.IOException | java.net.URISyntaxException exception) {
            throw new IllegalStateException("The mod did not load", exception);
        }
        Items.f_41852_.getClass();
        for (IForgeRegistry<?> registry : ForgeRegistries.ALL) {
            MOD_BUS.post(new RegisterEvent(registry));
        }
        MOD_BUS.post(new EntityAttributeCreationEvent());
        MOD_BUS.post(new FMLClientSetupEvent());
        MOD_BUS.post(new EntityRenderersEvent.RegisterRenderers(RENDERERS));
    }

    private static void subscribe(Class<?> type, IEventBus bus) {
        for (Method method : type.getDeclaredMethods()) {
            if (method.isAnnotationPresent(SubscribeEvent.class) && Modifier.isStatic(method.getModifiers())) {
                bus.addListener(method.getParameterTypes()[0], event -> {
                    try {
                        method.invoke(null, event);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause() instanceof RuntimeException cause ? cause : new IllegalStateException(exception.getCause());
                    } catch (IllegalAccessException exception) {
                        throw new IllegalStateException(exception);
                    }
                });
            }
        }
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel level() {
        return server.m_129783_();
    }

    // The first player to join is the local client's player.
    public ServerPlayer join(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(server, level(), name);
        player.m_7678_(x, y, z, 0.0F, 0.0F);
        level().m_7967_(player);
        server.getPlayerList().add(player);
        if (Minecraft.m_91087_().f_91074_ == null) {
            Minecraft.m_91087_().f_91074_ = player;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    public void op(ServerPlayer player) {
        player.setPermissionLevel(2);
    }

    public int command(ServerPlayer player, String line) {
        try {
            return server.getCommands().execute(line.startsWith("/") ? line.substring(1) : line, player.createCommandSourceStack());
        } catch (CommandSyntaxException exception) {
            player.m_213846_(Component.m_237113_(exception.getMessage()));
            return 0;
        }
    }

    public List<String> messages(ServerPlayer player) {
        return player.messages();
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            // Ticks run one after another with no wait, where the game spaces them a twentieth of
            // a second apart.
            level().tick();
            syncMenus();
        }
    }

    // The server closes a menu that is no longer valid and sends the local client's copy what changed.
    private void syncMenus() {
        for (ServerPlayer player : List.copyOf(server.getPlayerList())) {
            if (player.containerMenu != null && !player.containerMenu.m_6875_(player)) {
                closeMenu(player);
            }
        }
        AbstractContainerMenu clientMenu = Minecraft.m_91087_().getOpenMenu();
        if (clientMenu != null && Minecraft.m_91087_().f_91074_.containerMenu != null) {
            Minecraft.m_91087_().f_91074_.containerMenu.sendTo(clientMenu);
        }
    }

    private void closeMenu(ServerPlayer player) {
        player.containerMenu = null;
        if (player == Minecraft.m_91087_().f_91074_) {
            Minecraft.m_91087_().screen = null;
        }
    }

    public void move(ServerPlayer player, double x, double y, double z) {
        player.setPos(x, y, z);
    }

    public InteractionResult useItemOn(ServerPlayer player, ItemStack stack, BlockPos pos, Direction face) {
        // The hit point is always the block's centre, whatever the face, whereas in the game it
        // lies on the clicked face.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D), face, pos, false);
        return stack.m_41720_().m_6225_(new UseOnContext(level(), player, InteractionHand.MAIN_HAND, stack, hit));
    }

    public InteractionResult useBlock(ServerPlayer player, BlockPos pos) {
        BlockState state = level().m_8055_(pos);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5D, pos.m_123342_() + 1.0D, pos.m_123343_() + 0.5D), Direction.UP, pos, false);
        // The block's use is called directly, so Forge's RightClickBlock event is never posted and
        // the held item gets no turn first.
        return state.m_60734_().m_6227_(state, level(), pos, player, InteractionHand.MAIN_HAND, hit);
    }

    public void breakBlock(ServerPlayer player, BlockPos pos) {
        // The block is only set to air: no break event is posted and nothing drops, unlike a
        // player breaking a block in the game.
        level().m_7471_(pos, false);
    }

    public InteractionResult interact(ServerPlayer player, Entity entity) {
        return entity.m_6096_(player, InteractionHand.MAIN_HAND);
    }

    public void attack(ServerPlayer player, Entity entity) {
        // Damage is the attack attribute alone: no attack event, critical hit, cooldown or
        // knockback, unlike a player's attack in the game.
        entity.m_6469_(player.m_269291_().attackBy(player), (float) player.getAttributeValue(Attributes.f_22281_));
    }

    public void click(ServerPlayer player, int slot, int button, ClickType type) {
        player.containerMenu.m_150399_(slot, button, type, player);
        syncMenus();
    }

    public void kill(ServerPlayer player) {
        player.m_6469_(player.m_269291_().generic(), Float.MAX_VALUE);
    }

    public void respawn(ServerPlayer player) {
        // The same player keeps living at its spot with full health, whereas the game builds a new
        // player entity and moves it to the spawn point.
        player.setHealth(player.getMaxHealth());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player));
    }

    // The local player's client logs out (ClientPlayerNetworkEvent.LoggingOut) as it leaves.
    public void logout(ServerPlayer player) {
        // No PlayerLoggedOutEvent is posted here, although Forge posts one on the server when a
        // player leaves.
        closeMenu(player);
        level().removeEntity(player);
        server.getPlayerList().remove(player);
        if (player == Minecraft.m_91087_().f_91074_) {
            MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
            Minecraft.m_91087_().f_91074_ = null;
        }
    }

    // The HUD, then the open screen: one line a draw.
    public List<String> render() {
        List<String> lines = new ArrayList<>();
        GuiGraphics graphics = new GuiGraphics(lines);
        Minecraft minecraft = Minecraft.m_91087_();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(minecraft.getWindow(), graphics));
        if (minecraft.screen != null) {
            minecraft.screen.m_88315_(graphics, 0, 0, 0.0F);
        }
        return lines;
    }

    @SuppressWarnings("unchecked")
    public <T extends Entity> List<String> render(T entity) {
        EntityRenderer<T> renderer = ((EntityRendererProvider<T>) RENDERERS.get(entity.getType())).create(new EntityRendererProvider.Context());
        List<String> lines = new ArrayList<>();
        renderer.render(entity, lines);
        return lines;
    }

    // Saves every SavedData and the blocks with their block entities, stops, and starts a new server on what was
    // saved; entities are not carried over.
    public Host restart() {
        return start(server);
    }

    private void stop() {
        List.copyOf(server.getPlayerList()).forEach(this::logout);
        running = null;
    }
}
