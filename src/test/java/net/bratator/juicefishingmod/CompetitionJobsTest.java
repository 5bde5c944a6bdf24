package net.bratator.juicefishingmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import host.StandInHost;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import net.bratator.juicefishingmod.api.SkillsCompetitionAPI;
import net.bratator.juicefishingmod.competition.CompetitionEntry;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.SkillsCompetitionManager;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.item.ModItems;
import net.minecraft.class_1792;
import org.beconomy.api.BEconomy;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Jobs 13-16 (Angler's Bounty, Skill Surge, /fishcomp, restart) and the competition HUD (job 17), driven through the
 * stand-in host. The managers are static, as in a game process: each test ends the competitions it starts.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class CompetitionJobsTest {
    /**
     * The host's own player. Balances, rankings and bounty entries are all looked up under this
     * id.
     */
    private static final UUID STEVE = StandInHost.PLAYER_ID;

    /** A server with an Achelous zone under the player, the rod in hand and no competition left over from an earlier test. */
    static StandInHost fishingHost() throws Exception {
        StandInHost host = Hosted.start();
        // The zone's corners are taken from where the player stands, so each tp must come before
        // its pos command. The player then ends up at 10 64 10, inside the 0..20 box. The two end
        // commands clear anything an earlier test left in the static managers.
        for (String line : List.of("tp 0 60 0", "/setfishingzone achelous pos1", "tp 20 70 20", "/setfishingzone achelous pos2",
                "tp 10 64 10", "give juicefishingmod:deluxe_fishing_rod", "/bounty end", "/skillscompetition end")) {
            host.act(line);
        }
        return host;
    }

    /** Casts and reels until a text fish is caught. */
    static void catchFish(StandInHost host) {
        // Bounded, so a run of misses fails the test instead of looping. Only a text fish prints
        // "You caught a"; items and Pokemon keep the loop going.
        for (int i = 0; i < 40; i++) {
            host.act("use");
            host.act("tick 600");
            if (text(host.act("use")).contains("You caught a")) {
                return;
            }
        }
        fail("no fish caught in 40 casts");
    }

    static String text(List<String> seen) {
        return String.join("\n", seen);
    }

    private static double dollars() {
        // Balance in the "dollars" currency, read straight from BEconomy so the reward can be
        // measured as a difference.
        return BEconomy.INSTANCE.getAPI().getBalance(STEVE, "dollars").doubleValue();
    }

    private static int baitCount(StandInHost host) {
        // All four bait items count, whichever one the reward hands out.
        Set<class_1792> baits = Set.of(ModItems.WIGGLY_WORM, ModItems.SPOILED_MEAT, ModItems.BAIT_ITEM, ModItems.GOLDEN_GRUB);
        int count = 0;
        for (int slot = 0; slot < host.player.method_31548().method_5439(); slot++) {
            if (baits.contains(host.player.method_31548().method_5438(slot).method_7909())) {
                count += host.player.method_31548().method_5438(slot).method_7947();
            }
        }
        return count;
    }

    /** Writes a save whose next Skill Surge is due and loads it through the manager's own load path. */
    private static void skillSurgeDue() throws Exception {
        // The next surge is set one minute in the past, so it is already due. The file goes
        // through the manager's load path rather than its fields.
        Files.writeString(Path.of("config/juicefishing_competitions.json"),
                "{\"skillsNextCompetitionTime\": " + (System.currentTimeMillis() - 60_000) + "}");
        SkillsCompetitionManager.getInstance().loadCompetitionsFromFile();
    }

    // The scheduler starts an automatic surge when one is due, and again after the first has ended
    // (its checks then fall 1 tick past the multiples of 20). Runs second, while the manager's last check is tick 0.
    @Test
    @Order(2)
    void skillsSchedulerStartsASurgeEachTimeOneIsDue() throws Exception {
        StandInHost host = Hosted.start();
        skillSurgeDue();
        // 4000 ticks covers many scheduler checks, so a due surge has to start within it.
        assertTrue(text(host.act("tick 4000")).contains("SKILL SURGE STARTED!"));
        assertTrue(text(host.act("/skillscompetition end")).contains("Skills competition ended."));

        // The file is written again so a second surge is due, whatever time the first one's end
        // scheduled.
        skillSurgeDue();
        assertTrue(text(host.act("/skillcompnext")).contains("SKILLS: Starting soon..."));
        assertTrue(text(host.act("tick 4000")).contains("SKILL SURGE STARTED!"));
        assertTrue(text(host.act("/skillscompetition status")).contains("Active Skills Competition"));
        host.act("/skillscompetition end");
    }

    // Jobs 13 and 17: a Most Fish bounty scores a catch, the start/leaderboard/end payloads drive the HUD, and the
    // end pays the winner through BEconomy with bait.
    @Test
    void anglersBountyScoresACatchAndPaysTheWinner() throws Exception {
        StandInHost host = fishingHost();
        assertTrue(text(host.act("/bounty start most_fish")).contains("Started Angler's Bounty: Most Fish"));
        String hud = text(host.act("hud"));
        assertTrue(hud.contains("Anglers Bounty : Most Fish"), hud);
        // A 30-minute bounty seen within its first minute shows either 29m 0-59s or 30m 0s.
        assertTrue(hud.matches("(?s).*(29m [0-5]?\\d|30m 0)s remaining.*"), hud);

        catchFish(host);
        String standings = text(host.act("/bounty"));
        assertTrue(standings.contains("(1 fish caught)") && standings.contains("1st = Steve (1 fish)"), standings);
        hud = text(host.act("hud"));
        assertTrue(hud.contains("1ST PLACE • 1 fish") && hud.contains("1st : Steve • 1 fish"), hud);

        double before = dollars();
        int baitBefore = baitCount(host);
        String results = text(host.act("/bounty end"));
        assertTrue(results.contains("ANGLER'S BOUNTY RESULTS") && results.contains("1st: Steve"), results);
        // The winner's pay is 50,000 dollars. A small tolerance is used because the balance is a
        // double.
        assertEquals(50_000.0, dollars() - before, 0.001);
        // Three bait items come with the win.
        assertEquals(3, baitCount(host) - baitBefore);
        // No HUD lines at all once the bounty has ended.
        assertEquals(List.of(), host.act("hud"));
        assertTrue(text(host.act("/bounty")).contains("No Angler's Bounty is currently active."));
        // With nothing running, ending answers differently from the /bounty query above.
        assertTrue(text(host.act("/bounty end")).contains("No competition is currently active!"));
    }

    // Jobs 14 and 17: a Skill Surge counts XP fed through SkillsCompetitionAPI, shows on the HUD, is listed by
    // /skillcompnext and /lastcomp, and its end pays the winner. Runs first, before the manager has seen a server.
    @Test
    @Order(1)
    void skillSurgeCountsApiXpAndPaysTheWinner() throws Exception {
        StandInHost host = Hosted.start(); // the surge is the first action: the server has ticked before the player joined
        assertTrue(text(host.act("/skillscompetition start fishing")).contains("Started Skills Competition: Fishing"));
        // A second start while a surge runs is refused, not restarted.
        assertTrue(text(host.act("/skillscompetition start fishing")).contains("already active"));
        SkillsCompetitionAPI.updatePlayerScore(host.player, 25);
        // Index 0 of the rankings is first place.
        assertEquals(STEVE, SkillsCompetitionManager.getCurrentCompetition().getRankings().get(0).getPlayerId());
        assertTrue(text(host.act("/skillscompetition status")).contains("Steve - 25.0 XP"));
        String hud = text(host.act("hud"));
        assertTrue(hud.contains("Skill Surge : Fishing") && hud.contains("1ST PLACE • 25.0 XP") && hud.contains("1st : Steve • 25.0 XP"), hud);
        // A 15-minute surge reads 14m or 15m here.
        assertTrue(hud.matches("(?s).*1[45]m \\d+s remaining.*"), hud);
        assertTrue(text(host.act("/skillcompnext")).contains("SKILLS: ACTIVE (Fishing)"));
        assertTrue(text(host.act("/lastcomp")).contains("SKILL SURGE: ACTIVE NOW! (Fishing)"));

        double before = dollars();
        String results = text(host.act("/skillscompetition end"));
        assertTrue(results.contains("SKILL SURGE RESULTS") && results.contains("1st: Steve - 25 XP"), results);
        assertEquals(50_000.0, dollars() - before, 0.001);
        assertEquals(List.of(), host.act("hud"));
        // The surge ended moments ago, so the age rounds to 0 minutes.
        assertTrue(text(host.act("/lastcomp")).contains("SKILL SURGE: Last ended 0m ago"));
        // Only known skill types are accepted.
        assertTrue(text(host.act("/skillscompetition start sailing")).contains("Invalid skill type!"));
    }

    // Job 15: /fishcomp status | clearui | end answer, with and without a bounty.
    @Test
    void fishcompCommandsAnswer() throws Exception {
        StandInHost host = fishingHost();
        assertTrue(text(host.act("/fishcomp status")).contains("No active competition"));
        assertTrue(text(host.act("/fishcomp end")).contains("No active competition to end"));
        host.act("/bounty start most_trash");
        assertTrue(text(host.act("/fishcomp status")).contains("Active: Most Trash"));
        assertTrue(text(host.act("/fishcomp clearui")).contains("Force cleared competition UI for all players"));
        // clearui only empties the HUD. The bounty keeps running, as the end below shows.
        assertEquals(List.of(), host.act("hud"));
        assertTrue(text(host.act("/fishcomp end")).contains("Forced competition to end"));
        assertTrue(text(host.act("/fishcomp status")).contains("No active competition"));
    }

    // The rank and top three sent to the client follow the competition type (lower is better for
    // Shortest Fish; a tie goes to who got there first; trash counts in Most Trash).
    @Test
    void leaderboardPayloadRanksByCompetitionType() throws Exception {
        StandInHost host = fishingHost();
        CompetitionManager manager = CompetitionManager.getInstance();
        UUID alex = UUID.randomUUID();

        host.act("/bounty start shortest_fish");
        // Shortest Fish: Steve's 20 inches beats Alex's 30, even though Steve caught his fish
        // second.
        manager.onFishCaught(alex, "Alex", new CaughtFish("Mirror Carp", 30, 2, "Rare"));
        manager.onFishCaught(STEVE, "Steve", new CaughtFish("Flare fish", 20, 1, "Common"));
        String hud = text(host.act("hud"));
        assertTrue(hud.contains("1ST PLACE • 20.00 inches") && hud.contains("2nd : Alex • 30.00 inches"), hud);

        // A new start replaces the running bounty without an end, and its counts begin at zero.
        host.act("/bounty start most_fish");
        manager.onFishCaught(alex, "Alex", new CaughtFish("Flare fish", 12, 1, "Common"));
        // The pause puts Alex's catch strictly earlier, so the 1-1 tie goes to Alex.
        Thread.sleep(5);
        manager.onFishCaught(STEVE, "Steve", new CaughtFish("Flare fish", 12, 1, "Common"));
        hud = text(host.act("hud"));
        assertTrue(hud.contains("2ND PLACE • 1 fish") && hud.contains("1st : Alex • 1 fish"), hud);
        // Steve's second fish (2 against 1) overtakes the earlier tie.
        manager.onFishCaught(STEVE, "Steve", new CaughtFish("Flare fish", 12, 1, "Common"));
        assertTrue(text(host.act("hud")).contains("1ST PLACE • 2 fish"));

        host.act("/bounty start most_trash");
        // Catches of rarity "trash" count here: Alex 2, Steve 1.
        manager.onFishCaught(alex, "Alex", new CaughtFish("Old Boot", 0, 0, "trash"));
        manager.onFishCaught(alex, "Alex", new CaughtFish("Old Boot", 0, 0, "trash"));
        manager.onFishCaught(STEVE, "Steve", new CaughtFish("Old Boot", 0, 0, "trash"));
        hud = text(host.act("hud"));
        assertTrue(hud.contains("2ND PLACE • 1 trash") && hud.contains("1st : Alex • 2 trash"), hud);
        // Ended so the static manager holds no bounty for the next test.
        host.act("/bounty end");
    }

    // Job 16: both competitions, a catch's rarity, a trash count and the surge's end survive a stop and a
    // start of a new process (no manager instance). Runs last: the restart leaves a fresh manager beside the old one.
    @Test
    @Order(Integer.MAX_VALUE)
    void competitionsSurviveARestart() throws Exception {
        StandInHost host = fishingHost();
        host.act("/bounty start most_fish");
        host.act("/skillscompetition start fishing");
        catchFish(host);
        // A trash catch is added directly, so a nonzero trash count has to survive the restart.
        CompetitionManager.getInstance().onFishCaught(STEVE, "Steve", new CaughtFish("Old Boot", 0, 0, "trash"));
        SkillsCompetitionAPI.updatePlayerScore(host.player, 25);
        // Taken before the restart, to compare with the restored entry.
        String rarity = steveEntry().getCatches().get(0).rarity;
        LocalDateTime surgeEnd = SkillsCompetitionManager.getCurrentCompetition().getEndTime();

        // Stopped first, so the competitions are written out before the managers are dropped.
        host.stop();
        // Clearing each static "instance" field makes getInstance build a new manager that has
        // only the saved file to load from, as a new process would.
        for (Class<?> manager : List.of(CompetitionManager.class, SkillsCompetitionManager.class)) {
            var instance = manager.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        host = Hosted.restart();

        String hud = text(host.act("hud")); // the client got the restored competitions on joining
        assertTrue(hud.contains("Skill Surge : Fishing") && hud.matches("(?s).*1[45]m \\d+s remaining.*"), hud);
        String bounty = text(host.act("/bounty"));
        assertTrue(bounty.contains("Challenge: Most Fish") && bounty.contains("(1 fish caught)"), bounty);
        assertEquals(rarity, steveEntry().getCatches().get(0).rarity);
        assertEquals(1, steveEntry().getTrashCount());
        String surge = text(host.act("/skillscompetition status"));
        assertTrue(surge.contains("Skill: Fishing") && surge.contains("Steve - 25.0 XP"), surge);
        LocalDateTime restoredEnd = SkillsCompetitionManager.getCurrentCompetition().getEndTime();
        // The restored surge keeps its end time within a minute. It is not given a fresh 15
        // minutes.
        assertTrue(Duration.between(surgeEnd, restoredEnd).abs().toSeconds() < 60, surgeEnd + " vs " + restoredEnd);
        String last = text(host.act("/lastcomp"));
        assertTrue(last.contains("FISHING: ACTIVE NOW! (Most Fish)") && last.contains("SKILL SURGE: ACTIVE NOW! (Fishing)"), last);
    }

    // Job 18: each registered screen opens on its handler and draws its title (the tackle box only with the rod held).
    @Test
    void screensOpenAndDrawTheirTitles() throws Exception {
        StandInHost host = Hosted.start();
        // Without the rod in hand the tackle box is refused.
        assertTrue(text(host.act("/tacklebox")).contains("You must be holding a Deluxe Fishing Rod"));
        host.act("give juicefishingmod:deluxe_fishing_rod");
        assertTrue(text(host.act("/tacklebox")).contains("[screen] Tackle Box - Rod #"));
        // Each screen is closed before the next command opens another.
        host.act("close");
        assertTrue(text(host.act("/fishbucket")).contains("[screen] Fish Bucket"));
        host.act("close");
        assertTrue(text(host.act("/fishdex")).contains("[screen] Fish Dex"));
    }

    private static CompetitionEntry steveEntry() {
        // Entries are keyed by player id.
        return CompetitionManager.getInstance().getCurrentCompetition().getEntries().get(STEVE);
    }
}
