/*
 * Runs each server-side job as a player would, through host.act text lines such as "tp", "give",
 * "use", "tick", "click" and slash commands. Each call returns the lines the host shows, and saw
 * searches those lines for a piece of text. Each test starts a fresh host, so config files left by
 * one test are cleared before the next. Files the jobs write are read back as JSON to check what
 * was actually saved. Some checks go to the game registries directly instead, to confirm that
 * items, creative tabs, renderers and the cast predicate are registered.
 */
package net.bratator.juicefishingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.StandInHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.entity.FishingGuideEntity;
import net.bratator.juicefishingmod.entity.ModEntities;
import net.bratator.juicefishingmod.fish.FishMarket;
import net.bratator.juicefishingmod.fish.FishPricing;
import net.bratator.juicefishingmod.item.ModItemGroups;
import net.bratator.juicefishingmod.item.ModItems;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_2168;
import net.minecraft.class_2960;
import net.minecraft.class_5272;
import net.minecraft.class_5617;
import net.minecraft.class_6395;
import net.minecraft.class_7923;
import net.minecraft.class_897;
import org.junit.jupiter.api.Test;

/** One test per job the server side offers, driven through the stand-in host as a player would. */
class ServerJobsTest {
    /**
     * The zone file is kept as one JSON object with a key per zone name, each holding its corner
     * list.
     */
    private static final Path ZONES = Path.of("config/juicefishing/fishing_zones.json");

    /**
     * Sets the Achelous corners by moving the player to (0, 60, 0) and then (20, 70, 20), because
     * the command takes the corner from where the player stands.
     */
    private static void makeAchelous(StandInHost host) {
        for (String line : List.of("tp 0 60 0", "/setfishingzone achelous pos1", "tp 20 70 20", "/setfishingzone achelous pos2")) {
            host.act(line);
        }
    }

    private static boolean saw(List<String> seen, String text) {
        return seen.stream().anyMatch(s -> s.contains(text));
    }

    private static JsonObject json(Path file) throws Exception {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test // job 1
    void modStartsWithCommandsItemsAndLootAndSavesOnStop() throws Exception {
        StandInHost host = Hosted.start();
        // Looking the id up in the item registry must give back the very ModItems instance.
        assertSame(ModItems.DELUXE_FISHING_ROD, class_7923.field_41178.method_10223(class_2960.method_60654("juicefishingmod:deluxe_fishing_rod")));
        assertTrue(saw(host.act("/fishbucket"), "[screen] Fish Bucket"));
        host.act("close");
        makeAchelous(host);
        host.act("tp 10 64 10");
        host.act("give juicefishingmod:deluxe_fishing_rod");
        boolean caught = false;
        // At most ten tries. Each one casts, waits 400 ticks and reels in, and counts as a catch
        // when a line starts with either message prefix.
        for (int i = 0; i < 10 && !caught; i++) {
            host.act("use");
            host.act("tick 400");
            caught = host.act("use").stream().anyMatch(s -> s.startsWith("[Juice Fishing]") || s.startsWith("A wild "));
        }
        assertTrue(caught, "a cast in a zone catches something from its loot table");

        List<Path> saved = List.of(Path.of("config/juicefishing/fish_records.json"),
                Path.of("config/juicefishing/zone_alert_preferences.json"), Path.of("config/juicefishing_competitions.json"));
        for (Path file : saved) {
            // The files are deleted first, so finding them after stop proves that stopping the
            // server wrote them.
            Files.deleteIfExists(file);
        }
        host.stop();
        for (Path file : saved) {
            assertTrue(Files.exists(file), file + " written on stop");
        }
    }

    @Test // job 2
    void fishingZoneCommandsSaveAndDeleteTheBox() throws Exception {
        StandInHost host = Hosted.start();
        host.act("tp -0.5 60 0.5");
        host.act("/setfishingzone thalassa pos1");
        // Corners are floored to block positions: -0.5 gives x -1 and 70.9 gives y 70, as the
        // saved JSON shows.
        host.act("tp 20.5 70.9 20.5");
        assertTrue(saw(host.act("/setfishingzone thalassa pos2"), "Set Pos2 for THALASSA"));
        assertEquals("[{\"x\":-1,\"y\":60,\"z\":0},{\"x\":20,\"y\":70,\"z\":20}]",
                json(ZONES).get("THALASSA").toString());

        // atlantis is not a zone name, so the command answers with something other than "Set Pos1"
        // and the file still holds one zone.
        List<String> refused = host.act("/setfishingzone atlantis pos1");
        assertFalse(refused.isEmpty());
        assertFalse(saw(refused, "Set Pos1"));
        assertEquals(1, json(ZONES).size());

        // A command source for the same player but built with 0 as its last argument; the zone
        // commands below must have no effect when run from it.
        class_2168 guest = new class_2168(host.server, host.world, host.player.method_19538(), host.player, 0);
        host.server.method_3734().method_44252(guest, "/setfishingzone thalassa pos1");
        host.server.method_3734().method_44252(guest, "/delfishingzone thalassa");
        // flush collects the output from the direct dispatch calls, which went around act.
        assertFalse(saw(host.flush(), "fishing zone: THALASSA"), "a player who is no operator changes no zone");
        assertTrue(json(ZONES).has("THALASSA"));

        assertTrue(saw(host.act("/delfishingzone thalassa"), "Deleted fishing zone: THALASSA"));
        assertFalse(json(ZONES).has("THALASSA"));
        // Deleting a zone that is already gone is reported, not ignored.
        assertTrue(saw(host.act("/delfishingzone thalassa"), "Zone not found"));
    }

    @Test // job 3
    void zoneAlertsOnEntryAndExitAndCanBeTurnedOff() throws Exception {
        StandInHost host = Hosted.start();
        makeAchelous(host);
        host.act("tp 50 64 50");
        // Ticks once outside the zone so the detector records where the player starts before
        // alerts are turned off.
        host.act("tick 20");
        host.act("/zonealerts off");
        // The choice is saved straight away under the player's UUID as false.
        assertFalse(json(Path.of("config/juicefishing/zone_alert_preferences.json"))
                .get(StandInHost.PLAYER_ID.toString()).getAsBoolean());
        host.act("tp 10 64 10");
        // The player has entered the zone, but no title is shown while alerts are off.
        assertFalse(saw(host.act("tick 20"), "[title]"), "no alert while turned off");

        host.act("/zonealerts on");
        // Turning alerts back on while already inside the zone gives the entry title at the next
        // ticks.
        List<String> entry = host.act("tick 20");
        assertTrue(entry.contains("[title] Achelous Springs"), entry::toString);
        assertTrue(saw(entry, "═══") && saw(entry, "Welcome to Achelous Springs"));

        Thread.sleep(3100); // the detector ignores zone changes within 3 s of the last one
        host.act("tp 50 64 50");
        assertTrue(host.act("tick 20").contains("[action bar] 👋 You have left Achelous Springs"));
        host.stop();
    }

    @Test // job 11
    void fishPricesReloadAndMarketCommands() throws Exception {
        StandInHost host = Hosted.start();
        FishPricing.recordFishSale(new CaughtFish("Goldfish", 10, 1, "Common"));
        // The status line shows the name in lower case and counts the one sale recorded directly
        // above.
        assertTrue(saw(host.act("/fishprices market status"), "goldfish: 1 sold (High Demand"));
        assertTrue(saw(host.act("/fishprices market reset"), "market reset"));
        // After the reset Goldfish is back to the unsold factor of 1.2.
        assertEquals(1.2, FishMarket.getMarketAdjustment("Goldfish"));
        assertTrue(saw(host.act("/fishprices market status"), "No fish have been sold yet."));

        CaughtFish fish = new CaughtFish("Goldfish", 10, 1, "Common");
        Path config = Path.of("config/juicefishing/fish_prices.json");
        // Raises the common price in the file to 1000, but the value stays below 1000 until the
        // reload command runs.
        Files.writeString(config, Files.readString(config).replaceFirst("\"common\": [0-9.]+", "\"common\": 1000.0"));
        assertTrue(FishPricing.calculateFishValue(fish) < 1000);
        assertTrue(saw(host.act("/fishprices reload"), "reloaded successfully"));
        // Worked example: (1000 + 10 × 0.1 + 1 × 0.15) × 1.2 = 1201.38.
        assertEquals((1000 + 10 * 0.1 + 0.15) * 1.2, FishPricing.calculateFishValue(fish), 1e-9);
    }

    @Test // job 23
    void creativeTabsAreRegistered() throws Exception {
        Hosted.start();
        // Each creative tab must be in the registry under its id as the same ModItemGroups object.
        assertSame(ModItemGroups.FISHING_GEAR_GROUP, class_7923.field_44687.method_10223(class_2960.method_60655("juicefishingmod", "fishing_gear")));
        assertSame(ModItemGroups.FISH_GROUP, class_7923.field_44687.method_10223(class_2960.method_60655("juicefishingmod", "fish")));
        assertSame(ModItemGroups.TRASH_AND_TREASURE_GROUP,
                class_7923.field_44687.method_10223(class_2960.method_60655("juicefishingmod", "trash_and_treasure")));
    }

    @Test // job 24
    @SuppressWarnings("unchecked")
    void clientRegistersRenderersAndTheCastPredicate() throws Exception {
        StandInHost host = Hosted.start();
        assertTrue(EntityRendererRegistry.FACTORIES.keySet().containsAll(List.of(ModEntities.ANGLER, ModEntities.COLLECTOR, ModEntities.FISHING_GUIDE)));
        class_6395 cast = class_5272.ITEM_SPECIFIC.get(ModItems.DELUXE_FISHING_ROD).get(class_2960.method_60654("cast"));
        host.act("give juicefishingmod:deluxe_fishing_rod");
        // The cast predicate reads 0 while no line is out and 1 after "use" casts one.
        assertEquals(0.0F, cast.unclampedCall(host.player.method_6047(), host.world, host.player, 0));
        host.act("use");
        assertEquals(1.0F, cast.unclampedCall(host.player.method_6047(), host.world, host.player, 0));

        FishingGuideEntity guide = new FishingGuideEntity(ModEntities.FISHING_GUIDE, host.world);
        // Skin variant 9 must pick the texture whose name ends in 9, as the renderer's path below
        // shows.
        guide.setSkinVariant(9);
        class_897<FishingGuideEntity> renderer = ((class_5617<FishingGuideEntity>) EntityRendererRegistry.FACTORIES.get(ModEntities.FISHING_GUIDE))
                .create(new class_5617.class_5618());
        assertEquals("juicefishingmod:textures/entity/fishing_guide_9.png", renderer.method_3931(guide).toString());
    }
}
