/*
 * Drives a hosted game server through text actions, where each act call returns the lines the
 * player saw, to check casting, the tackle box, the fish bucket, the fish dex, the catch events
 * and the fish records. Each test first sets up a fishing zone with the rod in hand, then casts
 * and reels and judges the outcome by side effects. A fish catch grows the player's PlayerFishData
 * bucket, a Pokemon catch adds a world entity, and an item catch adds loot-table items to the
 * inventory. The bucket, the records and the event listeners are static, so they carry over from
 * one test to the next.
 */
package net.bratator.juicefishingmod;

import static org.junit.jupiter.api.Assertions.*;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import host.StandInHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;
import net.bratator.juicefishingmod.api.FishingEventAPI;
import net.bratator.juicefishingmod.api.FishingEventManager;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.FishRecordsData;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.events.JuiceFishingEvents;
import net.bratator.juicefishingmod.fish.FishDisplayManager;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.item.UpgradeType;
import net.bratator.juicefishingmod.util.UpgradeEffectsHandler;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** Jobs 4-7, 21 and 22 (cast and catch, tackle box, fish bucket, fish dex, event API, records), driven through the host. */
class FishingJobsTest {
    /**
     * Id of the player the host spawns; every bucket and record lookup in these tests keys on it.
     */
    private static final UUID ME = StandInHost.PLAYER_ID;

    /** A started server, the player holding the rod on the water of an Achelous zone. */
    private static StandInHost fishing() throws Exception {
        StandInHost host = Hosted.start();
        // The zone is marked by standing at two corners, (0,60,0) and (20,70,20), so the final
        // spot (10,64,10) lies inside it on every axis.
        for (String action : List.of("tp 0 60 0", "/setfishingzone achelous pos1", "tp 20 70 20",
                "/setfishingzone achelous pos2", "tp 10 64 10", "give juicefishingmod:deluxe_fishing_rod")) {
            host.act(action);
        }
        return host;
    }

    /** Cast, wait for a bite, reel in; what the player saw on reeling. */
    private static List<String> cast(StandInHost host) {
        // The first use casts and the 400 ticks leave time for a bite. Only the second use's
        // output is returned, so messages from the cast itself are dropped.
        host.act("use");
        host.act("tick 400");
        return host.act("use");
    }

    private static int bucketSize() {
        // Used as a catch counter: only a fish catch appends to the bucket, while items and
        // Pokemon leave its size unchanged.
        return PlayerFishData.getFish(ME).size();
    }

    private static CaughtFish lastFish() {
        List<CaughtFish> bucket = PlayerFishData.getFish(ME);
        // Relies on a catch being appended at the end; an empty bucket makes get(-1) throw, so
        // callers use it only after the size has grown.
        return bucket.get(bucket.size() - 1);
    }

    /** Casts until a text fish lands in the bucket (bounded). */
    private static CaughtFish catchFish(StandInHost host) {
        // The bound stops a run of item or Pokemon catches from looping forever. fail always
        // throws, and its generic return type only lets this line compile.
        for (int i = 0; i < 100; i++) {
            int before = bucketSize();
            cast(host);
            if (bucketSize() > before) {
                return lastFish();
            }
        }
        return fail("no fish in 100 casts");
    }

    private static List<PokemonEntity> pokemon(StandInHost host) {
        // A snapshot of the entities in the world; comparing it before and after a reel shows
        // whether the catch spawned a Pokemon.
        return host.world.entities.stream().filter(e -> e instanceof PokemonEntity).map(e -> (PokemonEntity) e).toList();
    }

    private static List<JsonObject> lootTable(String type) throws Exception {
        List<JsonObject> entries = new ArrayList<>();
        // Reads the Achelous loot table on every call and keeps the entries whose "type" matches.
        // "text" entries carry a "name" and "item" entries an "item" id.
        for (JsonElement e : JsonParser.parseString(Files.readString(Path.of("config/juicefishing/loot/achelous.json"))).getAsJsonArray()) {
            if (e.getAsJsonObject().get("type").getAsString().equals(type)) {
                entries.add(e.getAsJsonObject());
            }
        }
        return entries;
    }

    private static String lore(class_1799 stack) {
        // Flattens each lore line to plain text, one per line, so that callers can search it with
        // contains; the stack must carry lore.
        class_9290 lore = stack.method_57824(class_9334.field_49632);
        return lore.comp_2400().stream().map(t -> t.getString()).collect(Collectors.joining("\n"));
    }

    @Test
    void castAndReelCatchesFromTheZoneTableAndNothingOutsideAZone() throws Exception {
        StandInHost host = fishing();
        Set<String> fishNames = lootTable("text").stream().map(o -> o.get("name").getAsString()).collect(Collectors.toSet());
        // Item ids from the table are resolved through the item registry, so that the inventory
        // counts can compare items by identity.
        Set<class_1792> items = lootTable("item").stream()
                .map(o -> class_7923.field_41178.method_10223(class_2960.method_60654(o.get("item").getAsString()))).collect(Collectors.toSet());
        boolean gotFish = false;
        for (int i = 0; i < 100 && !gotFish; i++) {
            int fish = bucketSize();
            int mons = pokemon(host).size();
            long tableItems = itemsHeld(host, items);
            List<String> seen = cast(host);
            gotFish = bucketSize() == fish + 1;
            boolean gotItem = itemsHeld(host, items) == tableItems + 1;
            boolean gotMon = pokemon(host).size() == mons + 1;
            // Exactly one of the three outcomes must happen per reel. If a reel yields none, or
            // both an item and a fish, the assertion fails and shows what the player saw.
            assertEquals(1, (gotFish ? 1 : 0) + (gotItem ? 1 : 0) + (gotMon ? 1 : 0), "one catch per reel: " + seen);
            if (gotFish) {
                assertTrue(fishNames.contains(lastFish().name), lastFish().name);
                assertTrue(seen.stream().anyMatch(s -> s.contains("You caught a " + lastFish().name + "!")), seen.toString());
            }
        }
        assertTrue(gotFish);

        // (100,64,100) is outside the 0-20 range of the zone, so the reel must report that the
        // player is not in a zone and must leave the bucket as it was.
        host.act("tp 100 64 100");
        int fish = bucketSize();
        assertTrue(cast(host).stream().anyMatch(s -> s.contains("not in a fishing zone")));
        assertEquals(fish, bucketSize());
    }

    private static long itemsHeld(StandInHost host, Set<class_1792> items) {
        long count = 0;
        // Counts slots 0-35 of the player inventory, the hotbar and the main grid, and adds up
        // stack sizes rather than stacks.
        for (int i = 0; i < 36; i++) {
            class_1799 stack = host.player.method_31548().method_5438(i);
            count += items.contains(stack.method_7909()) ? stack.method_7947() : 0;
        }
        return count;
    }

    @Test
    void tackleBoxStoresAnUpgradeInTheRodAndBaitIsUsedUpByCatches() throws Exception {
        StandInHost host = fishing();
        host.act("give juicefishingmod:basic_bait");
        class_1799 rod = host.player.method_6047();
        assertTrue(host.act("/tacklebox").stream().anyMatch(s -> s.startsWith("[screen] Tackle Box")));
        // In the tackle box handler the upgrade slots come first (0-5), then the 27 main slots
        // (6-32), then the hotbar (33-41). Hotbar slot 1 is therefore 33 + 1 = 34, and the rod
        // sits at 33.
        host.act("click 34"); // the bait, hotbar slot 1
        host.act("click 5");  // the bait slot
        // The rod stack was taken before the screen opened, so finding the bait on it proves that
        // the slot wrote straight into the rod.
        assertSame(ModItems.BAIT_ITEM, UpgradeEffectsHandler.getUpgrade(rod, UpgradeType.BAIT).method_7909());
        host.act("close");
        List<String> seen = host.act("sneak-use");
        assertTrue(seen.stream().anyMatch(s -> s.startsWith("[screen] Fishing Rod Upgrades")), seen.toString());
        // The upgrades screen lists every slot's item, so slot 5 showing the bait confirms it from
        // a second view.
        assertTrue(seen.contains("[screen] slot 5: Basic Bait"), seen.toString());
        host.act("close");

        boolean consumed = false;
        // The first five reels must never report consumption; after that, up to 60 more reels must
        // report it at least once.
        for (int i = 0; i < 5; i++) {
            assertFalse(cast(host).contains("🎣 Your bait has been consumed!"), "the first five catches are safe");
        }
        for (int i = 0; i < 60 && !consumed; i++) {
            consumed = cast(host).contains("🎣 Your bait has been consumed!");
        }
        assertTrue(consumed);
        // Once the bait is used up, the rod's bait upgrade must be empty.
        assertTrue(UpgradeEffectsHandler.getUpgrade(rod, UpgradeType.BAIT).method_7960());
    }

    @Test
    void fishBucketListsTheCaughtFish() throws Exception {
        StandInHost host = fishing();
        catchFish(host);
        List<String> seen = host.act("/fishbucket");
        assertTrue(seen.contains("[screen] Fish Bucket"), seen.toString());
        List<CaughtFish> bucket = PlayerFishData.getFish(ME);
        // Only the first 54 bucket entries are checked, one per screen slot and in bucket order.
        for (int i = 0; i < Math.min(54, bucket.size()); i++) {
            assertTrue(seen.contains("[screen] slot " + i + ": " + bucket.get(i).name), seen.toString());
        }

        // A damaged bucket file is loaded as empty at the next start, and the next catch does not write over it.
        Path dir = Path.of("config/juicefishing/playerfish");
        // A JSON array cut off partway, so it cannot be parsed.
        String damaged = "[{\"name\":\"Mirror Carp\",\"lengthInches\":12.0";
        Files.writeString(dir.resolve(ME + ".json"), damaged);
        // The restart loads the damaged file, which the comment above says must give an empty
        // bucket; the rod is then given again before fishing.
        host = Hosted.restart();
        host.act("give juicefishingmod:deluxe_fishing_rod");
        catchFish(host);
        // Passes if any file in the folder still holds the damaged text unchanged, so the new
        // catch must not be saved over it.
        try (var files = Files.list(dir)) {
            assertTrue(files.anyMatch(f -> damaged.equals(readString(f))), "the damaged file is kept");
        }
    }

    /**
     * Wraps the checked IOException so the read can be used inside the anyMatch lambda.
     */
    private static String readString(Path file) {
        try {
            return Files.readString(file);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    void fishDexShowsDiscoveredAndUnknownFishAndSwitchesArea() throws Exception {
        StandInHost host = fishing();
        CaughtFish fish = catchFish(host);
        List<String> seen = host.act("/fishdex");
        assertTrue(seen.contains("[screen] Fish Dex"), seen.toString());
        // Discovered fish appear under their name and undiscovered ones as ???, which is escaped
        // here because it is used as a regex.
        assertTrue(seen.stream().anyMatch(s -> s.matches("\\[screen] slot \\d+: " + fish.name)), seen.toString());
        assertTrue(seen.stream().anyMatch(s -> s.matches("\\[screen] slot \\d+: \\?\\?\\?")), seen.toString());

        // Switching the area must drop the Achelous fish from the listing and mark slot 19 itself
        // as being viewed.
        seen = host.act("click 19"); // Thalassa Cove
        assertFalse(seen.stream().anyMatch(s -> s.matches("\\[screen] slot \\d+: " + fish.name)), seen.toString());
        assertTrue(lore(host.player.field_7512.field_7761.get(19).method_7677()).contains("CURRENTLY VIEWING"));
    }

    @Test
    void catchEventsReachBothApisOncePerCatchWithTheRealValues() throws Exception {
        StandInHost host = fishing();
        List<String> api = new ArrayList<>();
        List<String> events = new ArrayList<>();
        // Records each callback as a pipe-joined string that ends with the zone, so a whole call
        // can be compared against the bucket entry.
        FishingEventAPI listener = new FishingEventAPI() {
            @Override
            public void onTextFishCaught(class_3222 p, String name, double length, double weight, String rarity, class_1799 rod, String zone) {
                api.add(name + "|" + length + "|" + weight + "|" + rarity + "|" + zone);
            }

            @Override
            public void onPokemonCaught(class_3222 p, Pokemon pokemon, class_1799 rod, String zone) {
                api.add(pokemon.getSpecies().getName() + "|" + zone);
            }

            @Override
            public void onTrashCaught(class_3222 p, class_1799 item, class_1799 rod, String zone) {
                api.add("trash|" + zone);
            }

            @Override
            public void onTreasureCaught(class_3222 p, class_1799 item, class_1799 rod, String zone) {
                api.add("treasure|" + zone);
            }
        };
        FishingEventManager.registerListener(listener);
        // The event-bus callbacks record the same values without the zone, so the two channels can
        // be checked separately.
        JuiceFishingEvents.FISH_CAUGHT.register((p, f, pole) -> events.add(f.name + "|" + f.lengthInches + "|" + f.weightKg + "|" + f.rarity));
        JuiceFishingEvents.POKEMON_CAUGHT.register((p, name, pole) -> events.add(name));
        try {
            boolean fish = false;
            boolean mon = false;
            Set<String> items = new HashSet<>();
            // Stops after 300 casts or once a fish, a Pokemon and both item kinds have been seen.
            // The set holds "trash|ACHELOUS" and "treasure|ACHELOUS", so a size of 2 means both
            // were caught.
            for (int i = 0; i < 300 && !(fish && mon && items.size() == 2); i++) {
                api.clear();
                events.clear();
                int before = bucketSize();
                List<PokemonEntity> mons = pokemon(host);
                cast(host);
                List<PokemonEntity> spawned = new ArrayList<>(pokemon(host));
                // The new entities are the ones present after the reel minus those present before
                // it.
                spawned.removeAll(mons);
                if (bucketSize() > before) {
                    CaughtFish f = lastFish();
                    String values = f.name + "|" + f.lengthInches + "|" + f.weightKg + "|" + f.rarity;
                    // A fish must reach the API exactly once, with the zone in upper case and the
                    // same numbers as the bucket entry, and the event bus exactly once.
                    assertEquals(List.of(values + "|ACHELOUS"), api);
                    assertEquals(List.of(values), events);
                    fish = true;
                } else if (!spawned.isEmpty()) {
                    String species = spawned.get(0).getPokemon().getSpecies().getName();
                    assertEquals(List.of(species + "|ACHELOUS"), api);
                    assertEquals(List.of(species), events);
                    mon = true;
                } else {
                    // An item catch must reach at most the API listener, once, and must never
                    // reach the event buses.
                    assertTrue(api.isEmpty() || api.equals(List.of("trash|ACHELOUS")) || api.equals(List.of("treasure|ACHELOUS")), api.toString());
                    assertEquals(List.of(), events);
                    items.addAll(api);
                }
            }
            assertTrue(fish && mon && items.size() == 2, "caught a fish, a Pokemon, trash and treasure");
        } finally {
            // The listener manager is static, so this unregisters the listener even when an
            // assertion fails, leaving later tests unaffected.
            FishingEventManager.unregisterListener(listener);
        }
    }

    @Test
    void aCatchSetsTheFishRecordsShownInTheDex() throws Exception {
        StandInHost host = fishing();
        CaughtFish fish = null;
        // Keeps catching until a catch is longer than every earlier fish of its kind, which needs
        // at least one earlier fish.
        for (int i = 0; i < 50 && fish == null; i++) { // until a catch beats an earlier one of its kind
            CaughtFish caught = catchFish(host);
            // The identity check leaves out the catch itself even when an earlier fish has equal
            // values.
            List<CaughtFish> earlier = PlayerFishData.getFish(ME).stream().filter(f -> f != caught && f.name.equals(caught.name)).toList();
            fish = !earlier.isEmpty() && earlier.stream().allMatch(f -> f.lengthInches < caught.lengthInches) ? caught : null;
        }
        assertNotNull(fish, "no catch beat an earlier one in 50 fish");
        String name = fish.name;
        List<CaughtFish> same = PlayerFishData.getFish(ME).stream().filter(f -> f.name.equals(name)).toList();
        double longest = fish.lengthInches;
        // The heaviest fish is taken over all fish of that kind, because the longest fish need not
        // be the heaviest.
        double heaviest = same.stream().mapToDouble(f -> f.weightKg).max().orElseThrow();
        FishRecordsData.FishRecord longestRecord = FishRecordsData.getFishRecord(name, FishRecordsData.RecordType.LONGEST);
        FishRecordsData.FishRecord heaviestRecord = FishRecordsData.getFishRecord(name, FishRecordsData.RecordType.HEAVIEST);
        // Exact double equality holds only if the record stores the caught value unchanged.
        assertEquals(longest, longestRecord.value);
        assertEquals(heaviest, heaviestRecord.value);
        assertEquals("Steve", longestRecord.playerName);

        host.act("/fishdex");
        // Looks for the dex slot whose item name equals the fish name.
        class_1799 shown = host.player.field_7512.field_7761.stream().map(s -> s.method_7677())
                .filter(s -> s.method_7964().getString().equals(name)).findFirst().orElseThrow();
        // Two decimals, so a length of 12.345 must show as Longest: 12.35".
        assertTrue(lore(shown).contains(String.format("Longest: %.2f\"", longest)), lore(shown));
        assertTrue(lore(shown).contains(String.format("Heaviest: %.2f lb", heaviest)), lore(shown));
    }

    @Test
    void dexDisplaysRenamedFishAsTheirOwnItemAndRarity() throws Exception {
        // Started only so that the registries and items exist; the host itself is not used.
        Hosted.start();
        class_1799 wrasse = FishDisplayManager.createFishDisplayItem("Sling jaw wrasse", true);
        class_1799 razorGill = FishDisplayManager.createFishDisplayItem("Razor Gill", true);
        // A display name that differs from the item's constant name must still resolve to that
        // fish's own item, not a generic one.
        assertSame(ModItems.SLINGJAW_WRASSE, wrasse.method_7909());
        assertSame(ModItems.RAZOR_GILL, razorGill.method_7909());
        assertTrue(lore(wrasse).contains("Rarity: Rare"), lore(wrasse));
    }
}
