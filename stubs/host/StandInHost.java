// Stand-in for the host that loads the mod (Fabric Loader in a single-player Minecraft game): calls the entrypoints
// named in fabric.mod.json, makes the server, its world and one operator player, fires the lifecycle events, then
// reads the player's actions from standard input and prints what the player would see.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1308;
import net.minecraft.class_1703;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_634;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public class StandInHost {
    public static final UUID PLAYER_ID = UUID.nameUUIDFromBytes("Steve".getBytes(StandardCharsets.UTF_8));
    private static boolean modInitialized;

    public final MinecraftServer server = new MinecraftServer();
    public final class_3218 world = server.method_30002();
    public final class_3222 player;
    private final List<String> out = new ArrayList<>();
    private class_1703 shownScreen;

    public static void main(String[] args) throws Exception {
        StandInHost host = start();
        host.flush().forEach(System.out::println);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                host.act(line.trim()).forEach(System.out::println);
            }
        }
        host.stop();
        System.exit(0); // the game's process ends when the player quits, whatever threads the mod left sleeping
    }

    // Loads the mod once per process (as the game does), then starts a server with one player, as single-player does.
    public static StandInHost start() throws Exception {
        if (!modInitialized) {
            JsonObject entrypoints;
            try (var reader = new InputStreamReader(StandInHost.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
                entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            }
            // Only plain string entries under "main" and "client" are read here; Fabric Loader
            // also accepts object entries with an adapter and value, and other entrypoint keys.
            for (JsonElement main : entrypoints.getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
            }
            for (JsonElement client : entrypoints.getAsJsonArray("client")) {
                ((ClientModInitializer) Class.forName(client.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
            }
            modInitialized = true;
        }
        return new StandInHost();
    }

    private StandInHost() {
        player = new class_3222(world, new GameProfile(PLAYER_ID, "Steve"));
        player.method_5814(0.5, 64, 0.5);
        CommandRegistrationCallback.EVENT.invoker().register(server.method_3734().method_9235(), new class_7157(), class_2170.class_5364.field_25421);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(server);
        tick(1); // as in the game, the server has ticked before a player joins
        world.method_8649(player);
        server.method_3760().method_14571().add(player);
        class_310.method_1551().field_1724 = new class_746(world, player.method_7334());
        // The client handles its own join before the payloads the server sends on the join.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(new class_634(), null, class_310.method_1551());
        // Both JOIN events get null where Fabric passes a PacketSender.
        ServerPlayConnectionEvents.JOIN.invoker().onPlayReady(player.field_13987, null, server);
    }

    // One player action; returns what the player sees because of it.
    public List<String> act(String line) {
        String[] words = line.split("\\s+");
        try {
            switch (words[0]) {
                case "give" -> player.method_31548().method_7394(new class_1799(
                        class_7923.field_41178.method_10223(class_2960.method_60654(words[1])), words.length > 2 ? Integer.parseInt(words[2]) : 1));
                case "tp" -> player.method_5814(Double.parseDouble(words[1]), Double.parseDouble(words[2]), Double.parseDouble(words[3]));
                case "use" -> use();
                case "sneak-use" -> {
                    player.method_5660(true);
                    use();
                    player.method_5660(false);
                }
                case "interact" -> interact(words[1]);
                case "tick" -> tick(words.length > 1 ? Integer.parseInt(words[1]) : 1);
                case "click" -> {
                    player.field_7512.method_7593(Integer.parseInt(words[1]), 0,
                            words.length > 2 && words[2].equals("shift") ? class_1713.field_7794 : class_1713.field_7790, player);
                    shownScreen = null;
                }
                case "close" -> player.method_7346();
                case "hud" -> HudRenderCallback.EVENT.invoker().onHudRender(new class_332(text -> out.add("[hud] " + text)),
                        class_310.method_1551().method_60646());
                default -> {
                    if (!line.startsWith("/")) {
                        out.add("Unknown action: " + words[0]);
                    } else {
                        server.method_3734().method_44252(new class_2168(server, world, player.method_19538(), player, 4), line);
                    }
                }
            }
        } catch (RuntimeException e) {
            out.add("Action failed: " + e);
        }
        return flush();
    }

    private void use() {
        class_1799 stack = player.method_6047();
        if (player.method_7357().method_7905(stack.method_7909(), 0.0F) > 0.0F) {
            return; // as the game's interactItem: an item still cooling down is not used
        }
        // The game's interactItem also fires Fabric's UseItemCallback before the item is used;
        // this host skips that event.
        stack.method_7909().method_7836(world, player, class_1268.field_5808);
    }

    private void interact(String typeId) {
        class_2960 id = class_2960.method_60654(typeId);
        class_1297 entity = world.entities.stream()
                .filter(e -> e.method_5864() != null && id.equals(class_7923.field_41177.method_10221(e.method_5864())))
                .min(Comparator.comparingDouble(e -> e.method_5858(player))).orElse(null);
        if (entity == null) {
            out.add("No " + typeId + " nearby");
        } else if (UseEntityCallback.EVENT.invoker().interact(player, world, class_1268.field_5808, entity, null) == class_1269.field_5811
                && entity instanceof class_1308 mob) {
            // After a PASS, only a class_1308 is handed the interaction here; the game hands it to
            // any entity.
            mob.method_5688(player, class_1268.field_5808);
        }
    }

    // n server ticks; stops early when a fish bites, as the player then reels in.
    public void tick(int n) {
        for (int i = 0; i < n && player.messages.stream().noneMatch(m -> m.startsWith("[bobber]")); i++) {
            server.incrementTicks();
            // Fabric also fires START_WORLD_TICK and END_WORLD_TICK around each world's tick; this
            // loop fires only the server-level events.
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
            for (class_1297 entity : new ArrayList<>(world.entities)) {
                if (!entity.method_31481()) {
                    entity.method_5773();
                }
            }
            ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
        }
    }

    // What the player sees: messages, then the open screen drawn by the client screen registered for its handler.
    public List<String> flush() {
        for (String message : player.messages) {
            out.add(message.replaceAll("§.", ""));
        }
        player.messages.clear();
        if (player.field_7512 != null && player.field_7512 != shownScreen) {
            class_332 context = new class_332(text -> out.add("[screen] " + text.replaceAll("§.", "")));
            net.minecraft.class_3929.createScreen(player.field_7512, player.method_31548(), player.openScreenTitle).method_25394(context, 0, 0, 1.0F);
        }
        shownScreen = player.field_7512;
        List<String> seen = new ArrayList<>(out);
        out.clear();
        return seen;
    }

    public void stop() {
        ServerPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(player.field_13987, server);
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(new class_634(), class_310.method_1551());
        // Only SERVER_STOPPING fires here; the game also fires SERVER_STOPPED once shutdown
        // completes.
        ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(server);
    }
}
