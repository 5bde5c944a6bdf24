/*
 * Runs the mod's trading, recycling, NPC, Pokemon-lock and Golden Lyre behaviour end to end
 * through a StandInHost. Each test begins with Hosted.start() and types commands or actions into
 * host.act, which returns the text lines they produced. The tests then check those lines against
 * state read directly from BEconomy, PlayerFishData and the player's inventory. Money is compared
 * as before/after differences, so the starting balance never matters. PlayerFishData is reached
 * through static calls keyed by the player ID, so tests clear it before relying on its contents.
 */
package net.bratator.juicefishingmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.authlib.GameProfile;
import host.StandInHost;
import java.util.List;
import java.util.UUID;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.fish.FishPricing;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.util.TreasureValues;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1792;
import net.minecraft.class_3222;
import org.beconomy.api.BEconomy;
import org.junit.jupiter.api.Test;

class TradeJobsTest {
    /**
     * The host's player; every balance and fish-bucket lookup below is keyed by this ID.
     */
    private static final UUID ME = StandInHost.PLAYER_ID;

    private static double balance() {
        // Reads the "dollars" balance as a double so it can be subtracted and compared with a
        // tolerance.
        return BEconomy.INSTANCE.getAPI().getBalance(ME, "dollars").doubleValue();
    }

    /**
     * True when any returned line contains the text anywhere, so surrounding words or prefixes on
     * a line don't matter.
     */
    private static boolean saw(List<String> seen, String text) {
        return seen.stream().anyMatch(s -> s.contains(text));
    }

    /**
     * Adds up the item's count over every inventory slot, so stacks split across several slots are
     * all counted.
     */
    private static int count(StandInHost host, class_1792 item) {
        int n = 0;
        for (int i = 0; i < host.player.method_31548().method_5439(); i++) {
            if (host.player.method_31548().method_5438(i).method_7909() == item) {
                n += host.player.method_31548().method_5438(i).method_7947();
            }
        }
        return n;
    }

    // Job 8: /sellfish near an Angler pays the bucket's value and empties it; away from one it refuses.
    @Test
    void sellFishPaysTheBucketNearAnAngler() throws Exception {
        StandInHost host = Hosted.start();
        PlayerFishData.clearFish(ME);
        PlayerFishData.addFish(ME, new CaughtFish("Flare fish", 20, 2, "common"));
        PlayerFishData.addFish(ME, new CaughtFish("Mirror Carp", 40, 6, "rare"));
        double before = balance();

        // Before any Angler exists the sale is refused, and the refusal must leave both the
        // balance and both fish untouched.
        assertTrue(saw(host.act("/sellfish"), "You need to be near The Angler"));
        assertEquals(before, balance());
        assertEquals(2, PlayerFishData.getFish(ME).size());

        host.act("/spawnangler");
        // The expected total is taken from the bucket before the sale empties it, using
        // FishPricing itself rather than fixed numbers.
        double expected = PlayerFishData.getFish(ME).stream().mapToDouble(FishPricing::calculateFishValue).sum();
        assertTrue(saw(host.act("/sellfish"), "Fish sold successfully"));
        assertEquals(before + expected, balance(), 1e-9);
        assertTrue(PlayerFishData.getFish(ME).isEmpty());
        // A third sale on the now-empty bucket checks the empty-bucket message.
        assertTrue(saw(host.act("/sellfish"), "You don't have any fish to sell"));
    }

    // The price of each fish (base by rarity, length, weight, market) as /sellfish pays it.
    @Test
    void sellFishTotalFollowsFishPricing() throws Exception {
        StandInHost host = Hosted.start();
        host.act("/spawnangler");
        double[] paid = {7.3 * 1.2, 101.6 * 1.2, 5.0 * 1.2}; // unsold: +2% for each of the ten sales still missing
        CaughtFish[] fish = {new CaughtFish("Rule Perch", 20, 2, "common"),
                new CaughtFish("Rule Koi", 10, 4, "Legendary"), new CaughtFish("Rule Oddfish", 0, 0, "mythic")};
        for (int i = 0; i < fish.length; i++) {
            // Clearing first leaves exactly one fish, so the balance difference is that single
            // fish's price.
            PlayerFishData.clearFish(ME);
            PlayerFishData.addFish(ME, fish[i]);
            double before = balance();
            host.act("/sellfish");
            // The fish name is the failure message, pointing at which pricing case broke.
            assertEquals(paid[i], balance() - before, 1e-9, fish[i].name);
        }
        // A fish sold once is in high demand: +2% for each sale still missing to ten.
        PlayerFishData.addFish(ME, new CaughtFish("Rule Perch", 20, 2, "common"));
        double before = balance();
        host.act("/sellfish");
        // Rule Perch has now sold once, so nine sales remain to ten: 9 × 2% = 18%, and 7.3 × 1.18
        // = 8.614.
        assertEquals(7.3 * 1.18, balance() - before, 1e-9);
    }

    // Job 9: /recycle near an Angler takes every trash item; with none left it says so.
    @Test
    void recycleTakesTheTrashNearAnAngler() throws Exception {
        StandInHost host = Hosted.start();
        host.act("give juicefishingmod:old_boot 3");
        host.act("give juicefishingmod:rusty_can 2");
        // Before the Angler is spawned, the refusal must leave all three boots in the inventory.
        assertTrue(saw(host.act("/recycle"), "You need to be near The Angler"));
        assertEquals(3, count(host, ModItems.OLD_BOOT));

        host.act("/spawnangler");
        List<String> seen = host.act("/recycle");
        // 3 boots plus 2 cans make the 5 pieces quoted. seen::toString prints the actual lines on
        // failure.
        assertTrue(saw(seen, "I'll take all 5 pieces of trash"), seen::toString);
        assertEquals(0, count(host, ModItems.OLD_BOOT) + count(host, ModItems.RUSTY_CAN));
        assertTrue(saw(host.act("/recycle"), "You don't have any trash to recycle"));
    }

    // Recycling 10 trash pays $6-9 when money comes; a rare treasure is named, not "Air".
    @Test
    void recycleRewardsFollowTheirRules() throws Exception {
        StandInHost host = Hosted.start();
        host.act("/spawnangler");
        boolean paid = false;
        String treasure = null;
        // Rewards are random, so rounds repeat until both a payment and a treasure have appeared,
        // giving up after 600. Each round gives ten fresh boots because recycling takes them all.
        for (int i = 0; i < 600 && (!paid || treasure == null); i++) {
            host.act("give juicefishingmod:old_boot 10");
            double before = balance();
            List<String> seen = host.act("/recycle");
            double gain = balance() - before;
            if (saw(seen, "Recycling bonus")) {
                paid = true;
                // A bonus must fall within 6 to 9 dollars. Without the bonus line, no money may
                // move at all.
                assertTrue(gain >= 6 && gain <= 9, "paid " + gain);
            } else {
                assertEquals(0.0, gain);
            }
            for (String s : seen) {
                // Keeps the last treasure line seen, which the final assertion matches against the
                // four allowed names.
                if (s.startsWith("✨ Rare treasure found: ")) {
                    treasure = s;
                }
            }
        }
        assertTrue(paid);
        assertTrue(treasure != null && treasure.matches("✨ Rare treasure found: (Echo Bobber|Glitter Lure|QuickSpin Reel|Rock Sinker)!"),
                String.valueOf(treasure));
    }

    // Job 10: /selltreasure near a Collector takes the treasure and pays its TreasureValues value per item.
    @Test
    void sellTreasurePaysItsValueNearACollector() throws Exception {
        StandInHost host = Hosted.start();
        host.act("give juicefishingmod:ancient_coin 2");
        host.act("give juicefishingmod:mermaid_scale");
        // The old boot is not a treasure, so it must survive the sale.
        host.act("give juicefishingmod:old_boot");
        double before = balance();
        assertTrue(saw(host.act("/selltreasure"), "You need to be near The Collector"));
        assertEquals(before, balance());

        host.act("/spawncollector");
        // 2 coins at 15000 plus 1 scale at 50000 gives the quoted 80000.
        assertTrue(saw(host.act("/selltreasure"), "I'll take all 3 treasure items for $80000.00"));
        assertEquals(before + 2 * 15000 + 50000, balance(), 1e-9);
        // Ties the fixed figures above to TreasureValues, so a price change there fails here
        // instead of passing silently.
        assertEquals(2 * TreasureValues.getValue(ModItems.ANCIENT_COIN) + TreasureValues.getValue(ModItems.MERMAID_SCALE), 80000.0);
        assertEquals(0, count(host, ModItems.ANCIENT_COIN) + count(host, ModItems.MERMAID_SCALE));
        assertEquals(1, count(host, ModItems.OLD_BOOT));
        assertTrue(saw(host.act("/selltreasure"), "You don't have any treasures to sell"));
    }

    // Job 12: the three NPCs spawn, talk with their links when interacted with, and greet a nearby player once.
    @Test
    void npcsSpawnTalkAndGreet() throws Exception {
        StandInHost host = Hosted.start();
        PlayerFishData.clearFish(ME);
        // Times the two NPC spawn commands together; they must finish within half a second.
        long spawning = System.nanoTime();
        assertTrue(saw(host.act("/spawnangler"), "The Angler has been spawned"));
        assertTrue(saw(host.act("/spawncollector"), "The Collector has been spawned"));
        assertTrue(System.nanoTime() - spawning < 500_000_000L, "spawning keeps the server ticking");
        assertTrue(saw(host.act("/spawnguide achelous"), "Spawned Achelous Springs Guide"));
        // An unknown area is refused, so the count below expects the two spawns plus one accepted
        // guide.
        assertTrue(saw(host.act("/spawnguide atlantis"), "Invalid area"));
        assertEquals(3, host.world.entities.stream().filter(e -> e.method_5864() != null).count());

        // The first tick must bring a greeting line from both the Angler and the Collector.
        List<String> greet = host.act("tick 1");
        assertTrue(greet.stream().anyMatch(s -> s.startsWith("The Angler: ")), greet::toString);
        assertTrue(greet.stream().anyMatch(s -> s.startsWith("The Collector: ")), greet::toString);
        // Five more ticks bring nothing, which shows the greeting is said once rather than every
        // tick.
        assertTrue(host.act("tick 5").isEmpty());
        // After more than a second of wall-clock time, one more tick must bring the welcomes
        // naming the player. This wait is in real time, not ticks.
        Thread.sleep(1100);
        List<String> welcome = host.act("tick 1");
        assertTrue(saw(welcome, "Ahoy there, Steve!") && saw(welcome, "Greetings, Steve!"), welcome::toString);

        // With an empty bucket and no trash the Angler has nothing to offer. The fish, boot and
        // coin added next make its links appear.
        assertTrue(saw(host.act("interact juicefishingmod:angler"), "I don't see any fish or trash"));
        PlayerFishData.addFish(ME, new CaughtFish("Flare fish", 20, 2, "common"));
        host.act("give juicefishingmod:old_boot");
        host.act("give juicefishingmod:ancient_coin");
        List<String> angler = host.act("interact juicefishingmod:angler");
        assertTrue(saw(angler, "[SELL FISH] or [RECYCLE TRASH]"), angler::toString);
        assertTrue(saw(host.act("interact juicefishingmod:collector"), "[SELL TREASURES]"));
        List<String> guide = host.act("interact juicefishingmod:fishing_guide");
        // The guide must answer with exactly one line, which names Azelf. An immediate second
        // interaction gets the repeat reply instead.
        assertTrue(guide.size() == 1 && guide.get(0).startsWith("Achelous Springs Guide: ") && guide.get(0).contains("Azelf"), guide::toString);
        assertTrue(saw(host.act("interact juicefishingmod:fishing_guide"), "I just shared those legends"));
    }

    // Job 19: a Pokemon fished by the player is refused to anyone else, and allowed to its catcher.
    @Test
    void fishedPokemonIsLockedToItsCatcher() throws Exception {
        StandInHost host = Hosted.start();
        // Marks the achelous zone corners at (0,60,0) and (20,70,20), then stands at (10,64,10)
        // inside the zone holding a deluxe rod.
        for (String a : new String[] {"tp 0 60 0", "/setfishingzone achelous pos1", "tp 20 70 20", "/setfishingzone achelous pos2",
                "tp 10 64 10", "give juicefishingmod:deluxe_fishing_rod"}) {
            host.act(a);
        }
        PokemonEntity pokemon = null;
        // Each round casts, waits 400 ticks and reels in. It stops once a PokemonEntity is in the
        // world, or after 150 rounds.
        for (int i = 0; i < 150 && pokemon == null; i++) {
            host.act("use");
            host.act("tick 400");
            host.act("use");
            pokemon = host.world.entities.stream().filter(e -> e instanceof PokemonEntity).map(e -> (PokemonEntity) e).findFirst().orElse(null);
        }
        assertTrue(pokemon != null, "no Pokemon caught");

        // A second player with a fresh random ID, who did not catch the Pokemon.
        class_3222 other = new class_3222(host.world, new GameProfile(UUID.randomUUID(), "Alex"));
        assertEquals(class_1269.field_5814, UseEntityCallback.EVENT.invoker().interact(other, host.world, class_1268.field_5808, pokemon, null));
        // Strips each § formatting pair from the last message before the text match.
        String refusal = other.messages.get(other.messages.size() - 1).replaceAll("§.", "");
        // Accepts 50 to 60 remaining seconds, allowing for time spent between the catch and this
        // check.
        assertTrue(refusal.matches("\\[action bar] This Pokémon is locked to another player for (5\\d|60) more seconds!"), refusal);
        // The catcher's own interaction must get a different result from the one the other player
        // received.
        assertEquals(class_1269.field_5811, UseEntityCallback.EVENT.invoker().interact(host.player, host.world, class_1268.field_5808, pokemon, null));
    }

    // Job 20: the Golden Lyre plays its note and sets a 10-tick cooldown; using it again meanwhile does nothing.
    @Test
    void goldenLyreCoolsDown() throws Exception {
        StandInHost host = Hosted.start();
        String note = "[sound] minecraft:block.note_block.guitar";
        host.act("give juicefishingmod:golden_lyre");
        assertTrue(host.act("use").contains(note));
        // Right after use the full 10-tick cooldown remains, so the cooldown fraction is 1.0.
        assertEquals(1.0F, host.player.method_7357().method_7905(ModItems.GOLDEN_LYRE, 0.0F));
        host.act("tick 5");
        assertFalse(host.act("use").contains(note));
        // Five of the ten ticks have passed, so 5/10 = 0.5 remains, and the second use played no
        // note.
        assertEquals(0.5F, host.player.method_7357().method_7905(ModItems.GOLDEN_LYRE, 0.0F));
        host.act("tick 5");
        // After all ten ticks the cooldown is 0.0, so the next use plays the note and restarts it
        // at 1.0.
        assertEquals(0.0F, host.player.method_7357().method_7905(ModItems.GOLDEN_LYRE, 0.0F));
        assertTrue(host.act("use").contains(note));
        assertEquals(1.0F, host.player.method_7357().method_7905(ModItems.GOLDEN_LYRE, 0.0F));
    }
}
