/*
 * Checks the rules that need no player: zone box membership and the zone file, competition ranking
 * by type, ties and ended competitions, fish prices and the market's fall with sales, reloading
 * the price file, and the competition save file. The host is started once for the whole class, so
 * all tests share one config folder and one market. The zone test therefore works around (1000, 0,
 * 1000), the price-file test ends by restoring the default prices, and the market test ends with a
 * reset. Values are checked against the price formula: base price by rarity, plus 0.1 per inch and
 * 0.15 per kg, times the market factor.
 */
package net.bratator.juicefishingmod;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.bratator.juicefishingmod.competition.CompetitionEntry;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.FishingCompetition.CompetitionType;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.CompetitionSaveData;
import net.bratator.juicefishingmod.data.FishingZoneManager;
import net.bratator.juicefishingmod.data.FishingZoneName;
import net.bratator.juicefishingmod.fish.FishMarket;
import net.bratator.juicefishingmod.fish.FishPriceConfig;
import net.bratator.juicefishingmod.fish.FishPricing;
import net.minecraft.class_2338;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: zone boxes, competition scoring, fish prices and the competition save file. */
class RulesTest {
    /**
     * Three random player IDs, new on each run, so no data saved under an ID can carry over from
     * an earlier run.
     */
    private static final UUID ANN = UUID.randomUUID(), BEN = UUID.randomUUID(), CID = UUID.randomUUID();

    @BeforeAll
    static void cleanServer() throws Exception {
        Hosted.start();
    }

    // positions relative to (1000, 0, 1000), clear of the zones other tests make near the origin
    private static FishingZoneName zoneAt(int x, int y, int z) {
        // The first argument is null, so here the zone is chosen from the position alone.
        return FishingZoneManager.getZoneForPosition(null, new class_2338(1000 + x, y, 1000 + z));
    }

    /** The market's bonus on a fish not sold yet: +2% for each of the ten sales still missing. */
    private static final double UNSOLD = 1.2;

    /**
     * Every value uses the name Minnow, which this class never sells, so each result carries the
     * full UNSOLD factor.
     */
    private static double value(String rarity, double length, double weight) {
        return FishPricing.calculateFishValue(new CaughtFish("Minnow", length, weight, rarity));
    }

    private static List<String> ranking(FishingCompetition competition) {
        return competition.getRankings().stream().map(CompetitionEntry::getPlayerName).toList();
    }

    @Test
    void zoneBoxMembershipAndZoneFile() {
        // The corners are given in mixed order: x 1010 then 1000, y 70 then 60, z 995 then 1005.
        // The box is taken to span x 0 to 10, y 60 to 70 and z -5 to 5 relative to the base point.
        FishingZoneManager.setPos(FishingZoneName.NAIADS, new class_2338(1010, 70, 995), 0);
        FishingZoneManager.setPos(FishingZoneName.NAIADS, new class_2338(1000, 60, 1005), 1);
        for (int pass = 0; pass < 2; pass++) {
            // The box edges count as inside: x 10, y 60 and z -5 all match.
            assertEquals(FishingZoneName.NAIADS, zoneAt(5, 65, 0));
            assertEquals(FishingZoneName.NAIADS, zoneAt(10, 60, -5));
            assertEquals(FishingZoneName.NAIADS, zoneAt(0, 70, 5));
            // One step past an edge is outside: x 11, y 59 and z 6 match no zone.
            assertNull(zoneAt(11, 65, 0));
            assertNull(zoneAt(5, 59, 0));
            assertNull(zoneAt(5, 65, 6));
            FishingZoneManager.loadZones(); // second pass: the same box read back from the file
        }
        // a zone with one corner set matches nothing and does not stop the others being saved
        FishingZoneManager.setPos(FishingZoneName.HALIEIA, new class_2338(1005, 65, 1000), 0);
        assertEquals(FishingZoneName.NAIADS, zoneAt(5, 65, 0));
        FishingZoneManager.deleteZone(FishingZoneName.NAIADS);
        assertNull(zoneAt(5, 65, 0));
        // Reloading proves that the file, and not only the in-memory map, no longer holds NAIADS.
        FishingZoneManager.loadZones();
        assertNull(zoneAt(5, 65, 0), "a deleted zone stays deleted in the file");
    }

    @Test
    void competitionScoringAndRankingPerType() {
        // Worked through the catches below: the first player lands 10 and 30 inches, the second 20
        // inches. That puts the first player ahead for longest and for shortest, the second ahead
        // for heaviest at 5 kg against 2, and the first ahead for lightest at 1 kg and for most
        // fish with two catches against one. The trash catcher must not appear in any of these
        // rankings.
        Map<CompetitionType, List<String>> expected = Map.of(
                CompetitionType.LONGEST_FISH, List.of("Ann", "Ben"),
                CompetitionType.SHORTEST_FISH, List.of("Ann", "Ben"),
                CompetitionType.HEAVIEST_FISH, List.of("Ben", "Ann"),
                CompetitionType.LIGHTEST_FISH, List.of("Ann", "Ben"),
                CompetitionType.MOST_FISH, List.of("Ann", "Ben"),
                CompetitionType.TOTAL_VALUE, List.of("Ben", "Ann"));
        for (CompetitionType type : CompetitionType.values()) {
            FishingCompetition competition = new FishingCompetition(type, 10);
            competition.addCatch(ANN, "Ann", new CaughtFish("Perch", 10, 2, "Common"));
            competition.addCatch(BEN, "Ben", new CaughtFish("Koi", 20, 5, "Legendary"));
            competition.addCatch(ANN, "Ann", new CaughtFish("Perch", 30, 1, "Common"));
            // The trash rarity is written "trash" here and "Trash" on the next catch, and
            // MOST_TRASH still counts both, giving a score of 2.
            competition.addCatch(CID, "Cid", new CaughtFish("Old Boot", 0, 0, "trash"));
            competition.addCatch(CID, "Cid", new CaughtFish("Tin Can", 0, 0, "Trash"));
            List<String> ranking = ranking(competition);
            if (type == CompetitionType.MOST_TRASH) {
                assertEquals("Cid", ranking.get(0));
                assertEquals(2, competition.getRankings().get(0).getScoreFor(type));
            } else if (expected.containsKey(type)) {
                assertEquals(expected.get(type), ranking, type.name());
            }
            if (type == CompetitionType.TOTAL_VALUE) {
                // The Legendary catch is worth 100 + 20 × 0.1 + 5 × 0.15 = 102.75, and with the
                // unsold factor 102.75 × 1.2 = 123.3.
                assertEquals((100 + 20 * 0.1 + 5 * 0.15) * UNSOLD, competition.getEntries().get(BEN).getScoreFor(type), 1e-9);
            }
        }
    }

    @Test
    void equalScoresGoToTheFirstCatcherAndAnEndedCompetitionTakesNoCatches() throws Exception {
        for (CompetitionType type : List.of(CompetitionType.LONGEST_FISH, CompetitionType.SHORTEST_FISH)) {
            for (boolean annFirst : new boolean[] {true, false}) {
                FishingCompetition competition = new FishingCompetition(type, 10);
                competition.addCatch(annFirst ? ANN : BEN, annFirst ? "Ann" : "Ben", new CaughtFish("Perch", 15, 1, "Common"));
                // The short sleep gives the two equal catches different times, so the tie can be
                // broken by who caught first.
                Thread.sleep(5);
                competition.addCatch(annFirst ? BEN : ANN, annFirst ? "Ben" : "Ann", new CaughtFish("Perch", 15, 1, "Common"));
                assertEquals(annFirst ? List.of("Ann", "Ben") : List.of("Ben", "Ann"), ranking(competition), type.name());
                competition.forceEnd();
                // The competition has ended, so this catch is dropped and there are still only two
                // entries.
                competition.addCatch(CID, "Cid", new CaughtFish("Perch", 99, 9, "Common"));
                assertEquals(2, competition.getTotalEntryCount());
                assertFalse(competition.isActive());
            }
        }
    }

    @Test
    void fishPriceGrowsWithRarityAndSizeAndFallsWithSales() {
        // Worked example: 5 + 20 × 0.1 + 3 × 0.15 = 7.45, and 7.45 × 1.2 = 8.94.
        assertEquals((5 + 20 * 0.1 + 3 * 0.15) * UNSOLD, value("Common", 20, 3), 1e-9);
        assertTrue(value("Rare", 20, 3) > value("Uncommon", 20, 3));
        assertTrue(value("Uncommon", 20, 3) > value("common", 20, 3));
        assertTrue(value("Common", 40, 3) > value("Common", 20, 3));
        assertTrue(value("Common", 20, 6) > value("Common", 20, 3));

        CaughtFish herring = new CaughtFish("Herring", 20, 3, "Common");
        double unsold = FishPricing.calculateFishValue(herring);
        // Index 0 is left unused, so adjustments[n] holds the factor after n sales.
        double[] adjustments = new double[101];
        for (int sales = 1; sales <= 100; sales++) {
            FishPricing.recordFishSale(herring);
            adjustments[sales] = FishMarket.getMarketAdjustment("HERRING");
        }
        // The factor must fall with each checked step up to 51 sales, including the step from 50
        // to 51.
        assertTrue(adjustments[1] > adjustments[10] && adjustments[10] > adjustments[30] && adjustments[30] > adjustments[49]
                && adjustments[49] > adjustments[50] && adjustments[50] > adjustments[51], "oversupply lowers the price on");
        assertTrue(adjustments[60] < 1.0);
        // After 100 sales the factor is 0.7. It replaces the 1.2 bonus rather than stacking on it,
        // so the herring is worth 7.45 × 0.7 = 5.215.
        assertEquals(0.7, adjustments[100], 1e-9);
        assertEquals(unsold / UNSOLD * 0.7, FishPricing.calculateFishValue(herring), 1e-9);
        FishMarket.resetMarket();
        // Resetting the market brings back the unsold value of 8.94.
        assertEquals(unsold, FishPricing.calculateFishValue(herring), 1e-9);
    }

    @Test
    void priceConfigIsReadFromTheEditedFile() throws Exception {
        Path file = Path.of("config/juicefishing/fish_prices.json");
        // Only Rare is set in base_prices, and length_multiplier becomes 1. A rare catch of 10
        // inches and 2 kg is then worth (40 + 10 + 0.3) × 1.2 = 60.36.
        Files.writeString(file, "{\"base_prices\": {\"Rare\": 40}, \"default_base_price\": 7, \"length_multiplier\": 1}");
        FishPriceConfig.reloadConfig();
        // The key was written "Rare" but is looked up as "rare", so the lookup ignores case.
        assertEquals((40 + 10 + 2 * 0.15) * UNSOLD, value("rare", 10, 2), 1e-9);
        assertEquals((5 + 10 + 2 * 0.15) * UNSOLD, value("Common", 10, 2), 1e-9); // missing keys keep their defaults
        assertEquals((7 + 10 + 2 * 0.15) * UNSOLD, value("Mythic", 10, 2), 1e-9); // unknown rarity: default_base_price

        Files.writeString(file, "{ broken");
        // reloadConfig throws on a file it cannot parse, and the prices read before stay in use.
        assertThrows(Exception.class, FishPriceConfig::reloadConfig);
        assertEquals((40 + 10 + 2 * 0.15) * UNSOLD, value("rare", 10, 2), 1e-9, "a broken file keeps the last good prices");

        Files.delete(file);
        // Reloading with the file missing writes a new one. The defaults come back, rare at 25 and
        // 0.1 per inch: (25 + 1 + 0.3) × 1.2.
        FishPriceConfig.reloadConfig();
        assertTrue(Files.exists(file));
        assertEquals((25 + 1 + 2 * 0.15) * UNSOLD, value("rare", 10, 2), 1e-9);
    }

    @Test
    void competitionSaveDataRoundTrip() throws Exception {
        FishingCompetition competition = new FishingCompetition(CompetitionType.HEAVIEST_FISH, 30);
        competition.addCatch(ANN, "Ann", new CaughtFish("Koi", 12.5, 3.25, "Rare"));
        competition.addCatch(ANN, "Ann", new CaughtFish("Old Boot", 0, 0, "trash"));
        competition.addCatch(ANN, "Ann", new CaughtFish("Tin Can", 0, 0, "trash"));
        // The fishing times 111 and 222 and the skills times 333 and 444 are saved next to a
        // skills competition left as null.
        CompetitionSaveData.saveCompetitions(competition, 111, 222, competition.getEntriesCopy(), null, 333, 444, new HashMap<>());

        CompetitionSaveData.SaveData data = CompetitionSaveData.loadCompetitions();
        assertEquals("HEAVIEST_FISH", data.fishingCompetition.competitionType);
        assertEquals(epochMillis(competition.getStartTime()), data.fishingCompetition.startTime);
        assertEquals(epochMillis(competition.getEndTime()), data.fishingCompetition.endTime);
        assertEquals(List.of(111L, 222L, 333L, 444L), List.of(data.fishingNextCompetitionTime,
                data.fishingLastCompetitionEndTime, data.skillsNextCompetitionTime, data.skillsLastCompetitionEndTime));
        assertNull(data.skillsCompetition);
        var entry = data.fishingCompetition.playerEntries.get(ANN.toString());
        assertEquals("Ann", entry.playerName);
        // The two trash catches are saved only as a count; the catch list keeps just the Koi.
        assertEquals(2, entry.trashCount);
        assertEquals(1, entry.catches.size());
        var fish = entry.catches.get(0);
        assertEquals(List.of("Koi", "Rare", 12.5, 3.25), List.of(fish.fishName, fish.rarity, fish.lengthInches, fish.weightKg));

        // a corrupted save gives nothing and is moved aside
        Path save = Path.of("config/juicefishing_competitions.json");
        Files.writeString(save, "{not json");
        assertNull(CompetitionSaveData.loadCompetitions());
        assertFalse(Files.exists(save));
        assertEquals(1, new File("config").list((dir, name) -> name.startsWith("juicefishing_competitions_corrupted_")).length);
    }

    /**
     * Uses the system default zone to turn the competition's times into epoch milliseconds, so the
     * equality checks show the save stores times the same way.
     */
    private static long epochMillis(LocalDateTime time) {
        return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }
}
