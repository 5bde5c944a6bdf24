/*
 * Runs a server-side fishing competition from start to payout. A tick callback schedules each
 * competition, checks whether the running one has ended and, when it has, ranks the top three,
 * announces them and hands out prizes. Catches and trash are added to the current competition's
 * entries, and every change pushes a leaderboard packet to each listed player. The timing fields
 * and the active competition are saved to file and restored through CompetitionSaveData. All state
 * sits in one lazily created instance. initialize must run first, because it registers the payload
 * types that every send uses and the tick hook that supplies serverInstance.
 */
package net.bratator.juicefishingmod.competition;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.bratator.juicefishingmod.JuiceFishingMod;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.CompetitionSaveData;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.network.CompetitionEndPayload;
import net.bratator.juicefishingmod.network.CompetitionLeaderboardPayload;
import net.bratator.juicefishingmod.network.CompetitionStartPayload;
import net.bratator.juicefishingmod.util.BeconomyIntegration;

import org.slf4j.Logger;

/**
 * Singleton holder for the single fishing competition and its schedule; the static helpers and the
 * tick callback all act on the instance returned by getInstance.
 */
public class CompetitionManager {
    private static final Logger LOGGER = JuiceFishingMod.LOGGER;
    /**
     * Created on the first getInstance call and never replaced, so every caller shares the same
     * competition, schedule and server reference.
     */
    private static CompetitionManager instance;


    /**
     * Null when no competition exists; endCompetition resets it to null once results are handed
     * out, which the tick method reads as "free to schedule the next one".
     */
    private FishingCompetition currentCompetition;
    /**
     * Shared generator for the competition type and for the gaps between competitions.
     */
    private final Random random = new Random();
    /**
     * Tick number of the last throttled check; both the active (every 20 ticks) and the idle
     * (every CHECK_INTERVAL ticks) branches of tick read and update this one field.
     */
    private long lastTickCheck = 0;
    /**
     * Epoch milliseconds at which the next automatic competition may start; 0 means no schedule
     * exists yet, which shouldStartCompetition and hasScheduledCompetition both test for.
     */
    private long nextCompetitionTime = 0;
    /**
     * Measured in server ticks and compared against the difference of two currentTick values, not
     * against wall-clock time.
     */
    private final long CHECK_INTERVAL = 6000;
    /**
     * Stays null until the first tick callback runs; the packet senders, the queued backup sends
     * and broadcastLeaderboardUpdate depend on it.
     */
    private MinecraftServer serverInstance;
    /**
     * Re-entry guard for endCompetition, set for the length of one end pass and cleared in its
     * finally block.
     */
    private boolean isEnding = false;

    // Competition settings
    private static final int MIN_HOURS_BETWEEN = 4;
    /**
     * Upper bound is inclusive: the random draw uses MAX - MIN + 1 values, so gaps range from 4 to
     * 8 whole hours.
     */
    private static final int MAX_HOURS_BETWEEN = 8;
    /**
     * Competition length in minutes; it sets the FishingCompetition duration and the end time sent
     * to clients when a competition starts automatically.
     */
    private static final int COMPETITION_DURATION_MINUTES = 30;
    private long lastCompetitionEndTime = 0; // Track when competitions end

    // Prize amounts
    private static final Map<Integer, Double> PRIZE_MONEY = new HashMap<>();


    static {
        // Place to amount table keyed 1 to 3; the payout code further down uses its own literal
        // amounts.
        PRIZE_MONEY.put(1, 500.0);
        PRIZE_MONEY.put(2, 300.0);
        PRIZE_MONEY.put(3, 150.0);
    }

    /**
     * Lazily creates the instance with no locking, so the first call is expected on the server
     * thread, such as from initialize.
     */
    public static CompetitionManager getInstance() {
        if (instance == null) {
            instance = new CompetitionManager();
        }
        return instance;
    }

    /**
     * Initialize the competition system
     */
    public static void initialize() {
        // Builds the instance before any callback can run, so later static calls find the same
        // object.
        getInstance();

        // Register packet types
        PayloadTypeRegistry.playS2C().register(CompetitionStartPayload.ID, CompetitionStartPayload.CODEC);
        // Every payload type sent from this class is registered here for server-to-client play
        // traffic; sending one before this registration would fail.
        PayloadTypeRegistry.playS2C().register(CompetitionEndPayload.ID, CompetitionEndPayload.CODEC);
        PayloadTypeRegistry.playS2C().register(CompetitionLeaderboardPayload.ID, CompetitionLeaderboardPayload.CODEC);

        // Register server tick event
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The callback re-reads the singleton on every tick and stores the server before
            // ticking, so serverInstance is always set by the time tick and the senders it calls
            // run.
            CompetitionManager instance = getInstance();
            instance.serverInstance = server; // Store server instance
            instance.tick(server);
        });
    }


    /**
     * Returns false when the skills manager's current competition is a fishing one, or when this
     * manager already has an active competition; otherwise true.
     */
    public static boolean canStartFishingCompetition() {
        // Check if skills fishing competition is active
        if (SkillsCompetitionManager.hasActiveCompetition()) {
            SkillsCompetition currentSkillsComp = SkillsCompetitionManager.getCurrentCompetition();
            if (currentSkillsComp != null && currentSkillsComp.isFishingCompetition()) {
                return false;
            }
        }

        // Check if fishing competition is already active
        CompetitionManager manager = getInstance();
        // A competition object that exists but is marked inactive counts as free here.
        return manager.currentCompetition == null || !manager.currentCompetition.isActive();
    }

    /**
     * Meant for manual recovery: each listed player gets five end-packet calls, and each call
     * queues its own backup send, so ten end packets per player plus three blank true-flag
     * messages and one chat confirmation.
     */
    public void forceClearAllPlayersUI(MinecraftServer server) {
        System.out.println("\ud83d\udd27 Force clearing competition UI for all players");
        for (class_3222 player : server.method_3760().method_14571()) {
            // Send end packet multiple times
            for (int i = 0; i < 5; i++) {
                sendCompetitionEndPacket(player);
            }

            // Clear action bar multiple times
            for (int i = 0; i < 3; i++) {
                player.method_7353(class_2561.method_43470(""), true);
            }

            // Send a regular chat message to confirm
            player.method_7353(class_2561.method_43470("\u00a7cUI Force Cleared"), false);
        }
    }

    /**
     * True only when a competition object exists and reports itself active; this is the same test
     * as isCompetitionActive, exposed statically.
     */
    public static boolean hasActiveCompetition() {
        CompetitionManager manager = getInstance();
        return manager.currentCompetition != null && manager.currentCompetition.isActive();
    }

    /**
     * Main tick method for competition scheduling
     */
    private void tick(MinecraftServer server) {
        // Throttles all work: while a competition runs, the end check happens at most once per 20
        // ticks; while none runs, the start check happens at most once per CHECK_INTERVAL ticks.
        long currentTick = server.method_3780();

        // Check for competition end more frequently
        if (currentCompetition != null && currentCompetition.isActive()) {
            // Check every 20 ticks (1 second) for ending competitions
            if (currentTick - lastTickCheck >= 20) {
                // Updated before the end checks, so a competition that does not end yet is checked
                // again only after another 20 ticks.
                lastTickCheck = currentTick;

                // Wall-clock LocalDateTime is compared with the competition's LocalDateTime end,
                // so both sides use the system default zone.
                LocalDateTime now = LocalDateTime.now();
                LocalDateTime endTime = currentCompetition.getEndTime();
                long remainingMs = currentCompetition.getTimeRemainingMs();

                // The four tests are tried in order and the first match sets the reason; together
                // they end the competition up to one second early, for example with 800 ms left
                // the third test fires even though now is still before endTime.
                boolean shouldEnd = false;
                String endReason = "";

                // Multiple conditions to ensure competition ends
                if (now.isAfter(endTime)) {
                    shouldEnd = true;
                    endReason = "Time expired (now after end time)";
                } else if (now.isEqual(endTime)) {
                    shouldEnd = true;
                    endReason = "Time expired (exact end time)";
                } else if (remainingMs <= 1000) { // Less than 1 second
                    shouldEnd = true;
                    endReason = "Less than 1 second remaining";
                } else if (Duration.between(now, endTime).toMillis() <= 500) { // Double-check with 500ms buffer
                    shouldEnd = true;
                    endReason = "Less than 500ms remaining";
                }

                // The reason and times are printed to the console before ending, which helps trace
                // early or late endings.
                if (shouldEnd) {
                    System.out.println("\u23f0 Competition end detected: " + endReason);
                    System.out.println("   Current time: " + now);
                    System.out.println("   End time: " + endTime);
                    System.out.println("   Remaining MS: " + remainingMs);
                    // endCompetition nulls currentCompetition on success and on error, so the next
                    // idle-branch pass can schedule again.
                    endCompetition(server);
                    // Returning here skips the start check below on the tick the competition
                    // ended.
                    return; // Important: return immediately after ending
                }
            }
        } else {
            // Only check every 6000 ticks (5 minutes) when no competition is active
            if (currentTick - lastTickCheck < CHECK_INTERVAL) {
                // Up to CHECK_INTERVAL - 1 ticks after the previous idle check, nothing else runs.
                return;
            }
            // Reached only when no competition is active and a full interval has passed since
            // lastTickCheck.
            lastTickCheck = currentTick;
        }

        // Check if we should start a new competition (only if no competition is active)
        if (currentCompetition == null && shouldStartCompetition()) {
            // Requires a null competition, so the branch that just checked a running competition
            // that has not yet ended never starts a new one.
            System.out.println("\ud83c\udfc6 Starting new competition!");
            // startRandomCompetition may still refuse and reschedule if the skills manager is
            // running a fishing competition.
            startRandomCompetition(server);
        }
    }

    /**
     * Check if we should start a new competition based on timing
     */
    private boolean shouldStartCompetition() {
        // Epoch milliseconds, the same unit used for nextCompetitionTime.
        long currentTime = System.currentTimeMillis();

        // Initialize next competition time if not set
        if (nextCompetitionTime == 0) {
            // First time setup - start after 4-8 hours
            int randomHours = MIN_HOURS_BETWEEN + random.nextInt(MAX_HOURS_BETWEEN - MIN_HOURS_BETWEEN + 1);
            // Example: nextInt(5) returning 2 gives 6 hours, so the first competition is due 6 ×
            // 3,600,000 = 21,600,000 ms from now.
            nextCompetitionTime = currentTime + (randomHours * 60L * 60L * 1000L); // Convert hours to milliseconds
            System.out.println("\ud83c\udfb2 First time setup - next competition in " + randomHours + " hours");
            // The first pass only sets the schedule and never starts a competition, even right
            // after load if the saved next time was 0.
            return false;
        }

        // Once the scheduled time passes, this stays true on every idle check until a start
        // replaces nextCompetitionTime.
        boolean shouldStart = currentTime >= nextCompetitionTime;
        if (shouldStart) {
            System.out.println("\u2705 Time to start competition! Current: " + currentTime + ", Scheduled: " + nextCompetitionTime);
        }
        return shouldStart;
    }

    /**
     * Start a random type of competition
     */

    private void startRandomCompetition(MinecraftServer server) {
        // The blocking case is the skills manager running a fishing competition; this manager's
        // own competition is already null when the tick calls here.
        if (!canStartFishingCompetition()) {
            System.out.println("\u274c Cannot start fishing competition - skills fishing competition is active!");

            // Reschedule to try again later
            int randomMinutes = 30 + random.nextInt(60); // 30-89 minutes
            // Short retry instead of the normal 4 to 8 hours: nextInt(60) gives 0 to 59, so a draw
            // of 15 retries in 45 minutes, or 2,700,000 ms.
            nextCompetitionTime = System.currentTimeMillis() + (randomMinutes * 60L * 1000L);
            return;
        }
        // Every enum constant has an equal chance; adding a new CompetitionType automatically adds
        // it to the draw.
        FishingCompetition.CompetitionType[] types = FishingCompetition.CompetitionType.values();
        // A new type also needs a case in formatScore, because that switch expression has no
        // default and must cover every constant.
        FishingCompetition.CompetitionType selectedType = types[random.nextInt(types.length)];

        // The competition computes its own end time from the duration; the value sent to clients
        // is computed separately below.
        currentCompetition = new FishingCompetition(selectedType, COMPETITION_DURATION_MINUTES);

        // Epoch-millisecond end time for the client packets: now plus 30 × 60,000 = 1,800,000 ms.
        long endTime = System.currentTimeMillis() + (COMPETITION_DURATION_MINUTES * 60L * 1000L);

        // Schedule next competition (after this one ends + 4-8 hours)
        long competitionEndTime = System.currentTimeMillis() + (COMPETITION_DURATION_MINUTES * 60L * 1000L);
        // The next start is measured from this competition's end, so with a 5-hour draw it falls
        // 5.5 hours, or 19,800,000 ms, after now.
        int randomHours = MIN_HOURS_BETWEEN + random.nextInt(MAX_HOURS_BETWEEN - MIN_HOURS_BETWEEN + 1);
        // Setting this now means the idle check cannot fire again while this competition runs,
        // even if the end path is delayed.
        nextCompetitionTime = competitionEndTime + (randomHours * 60L * 60L * 1000L);

        System.out.println("\ud83d\udcc5 Next competition scheduled for: " + (randomHours + 0.5) + " hours from now");

        // Formatted once and shared by every recipient; only the type name, description and
        // duration vary.
        String announcement = String.format(
                "\u00a76\ud83c\udfc6 ANGLER'S BOUNTY STARTED! \u00a7r\n\u00a7e\u26a1 Challenge: \u00a7f%s \u00a7r\n\u00a77Goal: %s\n\u00a7aTime Limit: \u00a7f%d minutes \u00a7r\n\u00a7bPrizes: \u00a7e$50,000 \u00a77/ \u00a7e$30,000 \u00a77/ \u00a7e$10,000",
                selectedType.getDisplayName(),
                selectedType.getDescription(),
                COMPETITION_DURATION_MINUTES
        );

        // Each listed player gets the chat announcement, the short true-flag message and the start
        // packet with the epoch end time.
        server.method_3760().method_14571().forEach(player -> {
            player.method_7353(class_2561.method_43470(announcement), false);
            player.method_7353(class_2561.method_43470("\u00a76\ud83c\udfa3 Angler's Bounty: " + selectedType.getDisplayName()), true);
            sendCompetitionStartPacket(player, selectedType, endTime);
        });
    }

    /**
     * Epoch milliseconds of the most recent end, or the restored value after
     * loadCompetitionsFromFile; 0 until one of those runs.
     */
    public long getLastCompetitionEndTime() {
        return lastCompetitionEndTime;
    }

    /**
     * Ends the current competition: ranks the winners, marks the competition inactive, clears
     * client UI, announces and pays out, then drops the competition.
     */
    private void endCompetition(MinecraftServer server) {
        // A null competition or an end pass already in progress makes the call a no-op, so ending
        // twice in a row does nothing the second time.
        if (currentCompetition == null || isEnding) {
            return;
        }

        // Must be set before any work that could lead back here, such as packet sends.
        isEnding = true; // Prevent multiple calls

        // Any exception drops the competition without paying out the remaining places, and the
        // finally block still clears the guard.
        try {
            System.out.println("\ud83c\udfc1 Ending competition: " + currentCompetition.getType().getDisplayName());

            // Get results safely
            List<Map.Entry<UUID, CompetitionEntry>> winners = new ArrayList<>();
            // Winners are ranked before the competition is marked inactive, and inactive status
            // blocks addCatchToCompetition and onFishCaught from changing entries while results
            // are handed out.
            if (currentCompetition.getEntries() != null) {
                winners = getWinners(currentCompetition);
            }

            // Mark competition as inactive FIRST
            currentCompetition.setActive(false);

            // Record when this competition ended
            lastCompetitionEndTime = System.currentTimeMillis();

            // Clear UI for ALL players before doing anything else
            for (class_3222 player : server.method_3760().method_14571()) {
                // The end packet and a blank true-flag message go out before the results, so the
                // results reach players after their competition display has been told to close.
                sendCompetitionEndPacket(player);
                player.method_7353(class_2561.method_43470(""), true);
            }

            // Announce winners and distribute prizes
            if (!winners.isEmpty()) {
                // announceWinners reads currentCompetition.getType(), so the competition may only
                // be nulled after this call; distributePrizes then pays by list position.
                announceWinners(server, winners);
                distributePrizes(server, winners);
            } else {
                // With no qualifying entries, a single broadcast replaces both the announcement
                // and the payout.
                server.method_3760().method_43514(
                        class_2561.method_43470("\u00a77\ud83c\udfc6 Competition ended with no participants!"), false
                );
            }

            // Clear competition reference
            currentCompetition = null;

        } catch (Exception e) {
            // The competition is nulled here too, so a failing end still frees the scheduler for
            // the next start.
            System.err.println("Error ending competition: " + e.getMessage());
            // Force clear even if there's an error
            currentCompetition = null;
        } finally {
            // Always cleared, whether the end pass succeeded or threw, so a later end can proceed.
            isEnding = false;
        }
    }

    /**
     * Sends the end packet (with its queued backup) and then four true-flag messages in a row, the
     * last one a "Competition ended" note.
     */
    private void clearCompetitionUIForPlayer(class_3222 player) {
        try {
            // Send the end packet
            sendCompetitionEndPacket(player);

            // Clear action bar multiple times to ensure it's gone
            player.method_7353(class_2561.method_43470(""), true);
            // Each later true-flag call replaces what the previous one sent, so the fourth message
            // is the one that remains.
            player.method_7353(class_2561.method_43470(" "), true);
            player.method_7353(class_2561.method_43470("\u00a7r"), true);
            player.method_7353(class_2561.method_43470("\u00a77Competition ended"), true);

            // Send delayed clear attempts
            serverInstance.execute(() -> {
                // Runs later through the server's task queue and skips the extra blank message
                // when player.method_14239() is true.
                if (player != null && !player.method_14239()) {
                    player.method_7353(class_2561.method_43470(""), true);
                }
            });

        } catch (Exception e) {
            // Failures are logged with the player's name and do not stop the caller.
            System.err.println("Failed to clear UI for player " + player.method_7334().getName() + ": " + e.getMessage());
        }
    }

    /**
     * Static method to add catches to competition
     */
    public static void addCatchToCompetition(class_3222 player, CaughtFish fish) {
        // Static entry point for catches; does nothing unless a competition exists and is active.
        CompetitionManager manager = getInstance();

        // Between the isActive check and use, endCompetition cannot interleave only when both run
        // on the server thread.
        if (manager.currentCompetition != null && manager.currentCompetition.isActive()) {
            System.out.println("\ud83d\udc1f Adding catch to competition: " + fish.name + " (rarity: " + fish.rarity + ")");

            // The entry is keyed by the player's UUID, and the name from player.method_7334() is
            // stored with it.
            manager.currentCompetition.addCatch(player.method_5667(), player.method_7334().getName(), fish);
            // Every catch triggers a full re-sort and one leaderboard packet per listed player.
            manager.broadcastLeaderboardUpdate();

            // Special notification for trash in MOST_TRASH competitions
            if ("Trash".equals(fish.rarity) && manager.currentCompetition.getType() == FishingCompetition.CompetitionType.MOST_TRASH) {
                // Only trash catches in a MOST_TRASH competition get this true-flag note; other
                // catches update the leaderboard silently.
                player.method_7353(class_2561.method_43470("\u00a77+1 trash collected! Competition progress updated."), true);
            }
        }
    }

    /**
     * Get competition winners sorted by performance
     */
    private List<Map.Entry<UUID, CompetitionEntry>> getWinners(FishingCompetition competition) {
        // Null input yields an empty list, which endCompetition treats as a competition with no
        // participants.
        if (competition == null || competition.getEntries() == null) {
            return new ArrayList<>();
        }

        try {
            // The type is read once and captured by both the filter and the comparator.
            FishingCompetition.CompetitionType type = competition.getType();

            // Filters, sorts and keeps at most three entries: MOST_TRASH needs at least one trash
            // item, every other type at least one catch, so entrants with nothing to show never
            // place.
            return competition.getEntries().entrySet().stream()
                    .filter(entry -> {
                        if (type == FishingCompetition.CompetitionType.MOST_TRASH) {
                            return entry.getValue().getTrashCount() > 0;
                        } else {
                            return entry.getValue().getCatches().size() > 0;
                        }
                    })
                    .sorted((a, b) -> {
                        // Scores come from the entry per type, so the same entry can rank
                        // differently in different competition types.
                        double scoreA = a.getValue().getScoreFor(type);
                        double scoreB = b.getValue().getScoreFor(type);

                        // For "lowest" competitions, sort ascending (lower is better)
                        int scoreComparison;
                        // Only SHORTEST_FISH and LIGHTEST_FISH rank ascending; example: scores 9.0
                        // and 12.5 put 9.0 first, while under LONGEST_FISH 20.0 beats 15.0.
                        if (type == FishingCompetition.CompetitionType.SHORTEST_FISH ||
                                type == FishingCompetition.CompetitionType.LIGHTEST_FISH) {
                            // Handle Double.MAX_VALUE for no catches
                            if (scoreA == Double.MAX_VALUE && scoreB == Double.MAX_VALUE) {
                                // MAX_VALUE acts as a sentinel that sorts after every real score,
                                // so entries that carry it never take a place ahead of a real
                                // result.
                                scoreComparison = 0;
                            } else if (scoreA == Double.MAX_VALUE) {
                                scoreComparison = 1; // A goes after B
                            } else if (scoreB == Double.MAX_VALUE) {
                                scoreComparison = -1; // A goes before B
                            } else {
                                // Double.compare also orders NaN consistently, so the comparator
                                // never contradicts itself.
                                scoreComparison = Double.compare(scoreA, scoreB); // ascending
                            }
                        } else {
                            // For "highest" competitions, sort descending (higher is better)
                            scoreComparison = Double.compare(scoreB, scoreA); // descending
                        }

                        // If scores are equal, use timestamp (first to achieve wins)
                        if (scoreComparison == 0) {
                            // Tie-breaker: the lower achievement timestamp ranks first, so with
                            // equal scores of 10.0 at 1000 and 2000 the entry at 1000 wins.
                            long timestampA = a.getValue().getAchievementTimestamp(type);
                            long timestampB = b.getValue().getAchievementTimestamp(type);
                            // If timestamps are also equal, the stream sort is stable, so map
                            // iteration order decides.
                            return Long.compare(timestampA, timestampB);
                        }

                        return scoreComparison;
                    })
                    .limit(3)
                    .collect(Collectors.toList());
        } catch (Exception e) {
            System.err.println("Error getting winners: " + e.getMessage());
            return new ArrayList<>();
        }
    }

    /**
     * Announce competition winners
     */
    private void announceWinners(MinecraftServer server, List<Map.Entry<UUID, CompetitionEntry>> winners) {
        // currentCompetition must still be non-null here; endCompetition calls this before
        // clearing it.
        FishingCompetition.CompetitionType type = currentCompetition.getType();

        StringBuilder announcement = new StringBuilder("\u00a76\ud83c\udfc6 ANGLER'S BOUNTY RESULTS \u00a7r\n");
        announcement.append("\u00a7eChallenge: \u00a7f").append(type.getDisplayName()).append("\n\n");

        // Both arrays have three slots and are indexed by list position, which relies on
        // getWinners limiting the list to three.
        String[] medals = {"\ud83e\udd47", "\ud83e\udd48", "\ud83e\udd49"};
        String[] colors = {"\u00a76", "\u00a77", "\u00a7c"};

        // Example: two winners produce two lines joined by one newline, with no trailing newline
        // after the last.
        for (int i = 0; i < winners.size(); i++) {
            Map.Entry<UUID, CompetitionEntry> winner = winners.get(i);
            CompetitionEntry entry = winner.getValue();
            double score = entry.getScoreFor(type);

            // Position i becomes place i + 1 for the text, so index 0 prints "1st".
            announcement.append(String.format("%s %s%s: \u00a7f%s \u00a77- ",
                    medals[i], colors[i], getPlaceText(i + 1), entry.getPlayerName()));

            // Format score based on competition type
            String scoreText = formatScore(score, type);
            announcement.append(scoreText);

            // Newlines go only between lines, keeping the single chat message free of a trailing
            // blank line.
            if (i < winners.size() - 1) {
                announcement.append("\n");
            }
        }

        String finalAnnouncement = announcement.toString();
        server.method_3760().method_14571().forEach(player ->
                player.method_7353(class_2561.method_43470(finalAnnouncement), false)
        );
    }

    /**
     * Distribute competition prizes
     */
    private void distributePrizes(MinecraftServer server, List<Map.Entry<UUID, CompetitionEntry>> winners) {
        // Place comes from list order, so prizes follow the ranking computed by getWinners.
        for (int i = 0; i < winners.size(); i++) {
            Map.Entry<UUID, CompetitionEntry> winner = winners.get(i);
            UUID playerId = winner.getKey();
            String playerName = winner.getValue().getPlayerName();
            // Place is 1-based to match the switch cases; list order already holds the tie-break
            // result.
            int place = i + 1;

            // When the UUID lookup returns null, that place receives nothing, and the loop moves
            // on to the next winner.
            class_3222 player = server.method_3760().method_14602(playerId);
            // Each place gets three rewards in a fixed order: a crate key command run from the
            // server's command source, random bait, then money, followed by a chat summary.
            if (player != null) {
                // Give crate keys
                switch (place) {
                    // The crate command string is built from the stored entry name, not from the
                    // looked-up player object.
                    case 1:
                        // Give 2 Event Crate keys
                        server.method_3734().method_44252(server.method_3739(), "crate key give event_crate 2 " + playerName);
                        // Give 3 random bait items
                        giveRandomBait(player, 3);
                        // Give $50,000
                        BeconomyIntegration.giveMoney(player, 50000.0, "1st Place Fishing Competition");
                        // The reward text is fixed and is not derived from the calls above, so a
                        // changed amount must be edited in both places.
                        player.method_7353(class_2561.method_43470("\u00a76\ud83c\udf89 1st Place Rewards: \u00a7e2 Event Keys, 3 Random Bait, $50,000!"), false);
                        break;
                    case 2:
                        // Give 1 Event Crate key
                        server.method_3734().method_44252(server.method_3739(), "crate key give event_crate 1 " + playerName);
                        // Give 2 random bait items
                        giveRandomBait(player, 2);
                        // Give $30,000
                        BeconomyIntegration.giveMoney(player, 30000.0, "2nd Place Fishing Competition");
                        player.method_7353(class_2561.method_43470("\u00a7e\ud83e\udd48 2nd Place Rewards: \u00a7e1 Event Key, 2 Random Bait, $30,000!"), false);
                        break;
                    case 3:
                        // Give 1 Rusty Crate key
                        server.method_3734().method_44252(server.method_3739(), "crate key give rusty_crate 1 " + playerName);
                        // Give 1 random bait item
                        giveRandomBait(player, 1);
                        // Give $10,000
                        BeconomyIntegration.giveMoney(player, 10000.0, "3rd Place Fishing Competition");
                        player.method_7353(class_2561.method_43470("\u00a7c\ud83e\udd49 3rd Place Rewards: \u00a7e1 Rusty Key, 1 Random Bait, $10,000!"), false);
                        break;
                }
            }
        }
    }

    /**
     * Give random bait items to a player
     */
    private void giveRandomBait(class_3222 player, int amount) {
        // The four bait items are equally likely, and a player can receive the same one more than
        // once.
        class_1792[] baitItems = {
                ModItems.WIGGLY_WORM,
                ModItems.SPOILED_MEAT,
                ModItems.BAIT_ITEM,
                ModItems.GOLDEN_GRUB
        };

        // A local generator, separate from the manager's shared one.
        Random random = new Random();
        for (int i = 0; i < amount; i++) {
            // Each item is drawn independently, so amount 3 can yield three identical stacks of
            // one item each.
            class_1792 randomBait = baitItems[random.nextInt(baitItems.length)];
            class_1799 baitStack = new class_1799(randomBait);

            // Try to add to inventory, drop if full
            if (!player.method_31548().method_7394(baitStack)) {
                // Runs only when the inventory insert returns false; the same one-item stack is
                // then dropped.
                player.method_7328(baitStack, false);
            }
        }
    }

    /**
     * Format score for display
     */
    private String formatScore(double score, FishingCompetition.CompetitionType type) {
        // Exhaustive switch expression over CompetitionType; length types show inches, weight
        // types lb, counts use no decimals, for example 7.0 becomes "7 fish".
        return switch (type) {
            case LONGEST_FISH, SHORTEST_FISH -> String.format("\u00a7b%.2f inches", score);
            case HEAVIEST_FISH, LIGHTEST_FISH -> String.format("\u00a7d%.2f lb", score);
            case TOTAL_LENGTH -> String.format("\u00a7b%.1f total inches", score);
            case TOTAL_WEIGHT -> String.format("\u00a7d%.2f total lb", score);
            case MOST_FISH -> String.format("\u00a7a%.0f fish", score);
            case TOTAL_VALUE, MOST_EXPENSIVE -> String.format("\u00a7e$%.2f", score);
            case MOST_TRASH -> String.format("\u00a7c%.0f pieces of trash", score);
        };
    }

    /**
     * Get readable place text
     */
    private String getPlaceText(int place) {
        // Only 1 to 3 reach here from announceWinners; any other number gets a "th" suffix, for
        // example 4 becomes "4th".
        return switch (place) {
            case 1 -> "1st";
            case 2 -> "2nd";
            case 3 -> "3rd";
            // The default branch keeps the switch expression total over int.
            default -> place + "th";
        };
    }

    /**
     * Send competition start packet to a player
     */
    private void sendCompetitionStartPacket(class_3222 player, FishingCompetition.CompetitionType type, long endTime) {
        // Failures are logged with a stack trace and swallowed, so one failing player does not
        // stop a broadcast loop.
        try {
            // Clients receive the enum constant name and an epoch-millisecond end time.
            CompetitionStartPayload payload = new CompetitionStartPayload(type.toString(), endTime);
            ServerPlayNetworking.send(player, payload);
            System.out.println("\ud83d\udce1 Sent fishing competition start packet: " + type.toString());
        } catch (Exception e) {
            System.err.println("Failed to send fishing competition start packet: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Send competition end packet to a player
     */
    private void sendCompetitionEndPacket(class_3222 player) {
        try {
            // One payload object is reused for the immediate send and for the queued backup.
            CompetitionEndPayload payload = new CompetitionEndPayload();
            ServerPlayNetworking.send(player, payload);

            // The console line is printed only if the first send did not throw.
            System.out.println("\ud83d\udce1 Sent competition end packet to " + player.method_7334().getName());

            // Send it again as a backup on the server thread
            serverInstance.execute(() -> {
                // The queued task has its own try block, because it runs later, outside the outer
                // catch.
                try {
                    // The backup is skipped when player.method_14239() is true at the time the
                    // queued task runs.
                    if (player != null && !player.method_14239()) {
                        ServerPlayNetworking.send(player, payload);
                        System.out.println("\ud83d\udce1 Sent backup competition end packet to " + player.method_7334().getName());
                    }
                } catch (Exception e) {
                    System.err.println("\u274c Failed to send backup competition end packet: " + e.getMessage());
                }
            });

        } catch (Exception e) {
            System.err.println("\u274c Failed to send competition end packet: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Send current competition info to a specific player
     */
    public void sendCurrentCompetitionToPlayer(class_3222 player) {
        // Does nothing without an active competition, so calling it for every player who joins is
        // harmless.
        if (currentCompetition != null && currentCompetition.isActive()) {
            LocalDateTime competitionEnd = currentCompetition.getEndTime();
            Instant now = Instant.now();
            // The stored end is a LocalDateTime, so it is read in the system default zone,
            // matching how restoreFishingCompetition built it.
            Instant endInstant = competitionEnd.atZone(ZoneId.systemDefault()).toInstant();
            long remainingMillis = Duration.between(now, endInstant).toMillis();
            // Rebuilds an epoch end from the remaining time, for example with 10 minutes left: now
            // + 600,000 ms, the same form the start packet always carries.
            long endTime = System.currentTimeMillis() + remainingMillis;

            sendCompetitionStartPacket(player, currentCompetition.getType(), endTime);
            sendLeaderboardUpdate(player);
        }
    }

    /**
     * Add a fish to the current competition entry (called when fish is caught)
     */
    public void addFishToCompetition(class_3222 player, CaughtFish fish) {
        // Delegates to the static method to avoid duplication
        addCatchToCompetition(player, fish);
    }

    /**
     * Broadcast leaderboard update to all players
     */
    private void broadcastLeaderboardUpdate() {
        // Sends nothing before the first tick has stored serverInstance, for example during load.
        if (currentCompetition == null || serverInstance == null) return;

        System.out.println("\ud83d\udcca Broadcasting leaderboard update to all players");

        for (class_3222 player : serverInstance.method_3760().method_14571()) {
            sendLeaderboardUpdate(player);
        }
    }

    /**
     * Send leaderboard update to a specific player
     */
    public void sendLeaderboardUpdate(class_3222 player) {
        // Works for an inactive but non-null competition too; only a null competition is skipped.
        if (currentCompetition == null) return;

        try {
            // The sort below matches getWinners' ordering but keeps every entry, including ones
            // that do not qualify to win.
            FishingCompetition.CompetitionType type = currentCompetition.getType();

            // Sort all entries by standing
            List<Map.Entry<UUID, CompetitionEntry>> sortedEntries = currentCompetition.getEntries().entrySet()
                    .stream()
                    .sorted((a, b) -> {
                        double scoreA = a.getValue().getScoreFor(type);
                        double scoreB = b.getValue().getScoreFor(type);

                        int scoreComparison;
                        if (type == FishingCompetition.CompetitionType.SHORTEST_FISH ||
                                type == FishingCompetition.CompetitionType.LIGHTEST_FISH) {
                            if (scoreA == Double.MAX_VALUE && scoreB == Double.MAX_VALUE) {
                                scoreComparison = 0;
                            } else if (scoreA == Double.MAX_VALUE) {
                                scoreComparison = 1;
                            } else if (scoreB == Double.MAX_VALUE) {
                                scoreComparison = -1;
                            } else {
                                scoreComparison = Double.compare(scoreA, scoreB); // ascending
                            }
                        } else {
                            scoreComparison = Double.compare(scoreB, scoreA); // descending
                        }

                        if (scoreComparison == 0) {
                            long timestampA = a.getValue().getAchievementTimestamp(type);
                            long timestampB = b.getValue().getAchievementTimestamp(type);
                            return Long.compare(timestampA, timestampB);
                        }

                        return scoreComparison;
                    })
                    .collect(Collectors.toList());

            // Convert to leaderboard entries (top 3 only)
            List<CompetitionLeaderboardPayload.LeaderboardEntry> topPlayers = new ArrayList<>();
            // At most three leaders are sent; with only two entries the list holds two.
            for (int i = 0; i < Math.min(3, sortedEntries.size()); i++) {
                Map.Entry<UUID, CompetitionEntry> entry = sortedEntries.get(i);
                CompetitionEntry competitionEntry = entry.getValue();
                double score = competitionEntry.getScoreFor(type);

                // Skip entries with Double.MAX_VALUE for shortest/lightest competitions
                if ((type == FishingCompetition.CompetitionType.SHORTEST_FISH ||
                        type == FishingCompetition.CompetitionType.LIGHTEST_FISH) &&
                        score == Double.MAX_VALUE) {
                    // Sentinel scores sort to the end, so the first one marks the end of real
                    // results, and break stops the loop there.
                    break; // No more valid entries after this
                }

                // Rank in the payload is the 1-based sorted position.
                topPlayers.add(new CompetitionLeaderboardPayload.LeaderboardEntry(
                        competitionEntry.getPlayerName(),
                        score,
                        i + 1
                ));
            }

            // Get player's rank and score
            UUID playerId = player.method_5667();
            // 0 means unranked: the requesting player has no entry or holds the sentinel score.
            int playerRank = 0;
            double playerScore = 0.0;

            // Linear scan over the sorted list to find this player; example: third of five entries
            // gives rank 3 with its score.
            for (int i = 0; i < sortedEntries.size(); i++) {
                if (sortedEntries.get(i).getKey().equals(playerId)) {
                    CompetitionEntry entry = sortedEntries.get(i).getValue();
                    double score = entry.getScoreFor(type);

                    // Skip MAX_VALUE scores for shortest/lightest
                    if ((type == FishingCompetition.CompetitionType.SHORTEST_FISH ||
                            type == FishingCompetition.CompetitionType.LIGHTEST_FISH) &&
                            score == Double.MAX_VALUE) {
                        // A player with only the sentinel is reported as unranked with score 0
                        // instead of showing MAX_VALUE.
                        playerRank = 0;
                        playerScore = 0.0;
                    } else {
                        playerRank = i + 1;
                        playerScore = score;
                    }
                    break;
                }
            }

            // Each recipient gets the same top three but their own rank and score.
            CompetitionLeaderboardPayload payload = new CompetitionLeaderboardPayload(topPlayers, playerRank, playerScore);
            ServerPlayNetworking.send(player, payload);

            System.out.println("\ud83d\udce6 Sent leaderboard update to " + player.method_7334().getName() + " (Rank: " + playerRank + ")");

        } catch (Exception e) {
            System.err.println("Error sending leaderboard update to " + player.method_7334().getName() + ": " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Handle fish catch for competition tracking
     */
    public void onFishCaught(UUID playerId, String playerName, CaughtFish fish) {
        // Same effect as addCatchToCompetition, keyed by UUID and name instead of a player object,
        // with debug standings printed before the broadcast.
        if (currentCompetition != null && currentCompetition.isActive()) {
            System.out.println("\ud83d\udc1f Adding fish to competition: " + fish.name + " by " + playerName);

            // Catches from players with no entry yet create one; the ranking code then decides
            // whether it qualifies.
            currentCompetition.addCatch(playerId, playerName, fish);

            System.out.println("\ud83d\udcca Leaderboard after " + playerName + "'s catch:");
            // Prints the full sorted standings to the console on every catch.
            debugLeaderboard(); // Debug current standings

            // Broadcast leaderboard update to all players
            broadcastLeaderboardUpdate();
        }
    }

    /**
     * Counts a trash item toward a MOST_TRASH competition; for any other type, or when no
     * competition is active, it does nothing.
     */
    public static void addTrashToCompetition(class_3222 player, class_1799 trashItem) {
        CompetitionManager manager = CompetitionManager.getInstance();

        // getInstance never returns null, so in practice only the activity check decides here.
        if (manager != null && manager.isCompetitionActive()) {
            FishingCompetition competition = manager.getCurrentCompetition();

            // Rechecks the fetched competition, which keeps the method correct even if the
            // manager-level check and this read disagree.
            if (competition != null && competition.isActive()) {
                // Only process if this is a MOST_TRASH competition
                if (competition.getType() == FishingCompetition.CompetitionType.MOST_TRASH) {
                    // UUID keys the entry; the name is only used when the entry is first created.
                    UUID playerId = player.method_5667();
                    String playerName = player.method_7334().getName();

                    // Get or create competition entry
                    CompetitionEntry entry = competition.getEntries().computeIfAbsent(
                            playerId, k -> new CompetitionEntry(playerName));

                    // Add trash to count
                    entry.addTrash();

                    // Log the addition
                    System.out.println("\ud83d\uddd1\ufe0f Trash added to MOST_TRASH competition:");
                    System.out.println("   Player: " + playerName);
                    // The item's name is only logged; any trash item counts as one toward the
                    // total.
                    System.out.println("   Trash Item: " + trashItem.method_7909().method_7848().getString());
                    System.out.println("   Total Trash Count: " + entry.getTrashCount());
                    System.out.println("   Achievement Timestamp: " + entry.getAchievementTimestamp(FishingCompetition.CompetitionType.MOST_TRASH));

                    // Debug the leaderboard after adding trash
                    System.out.println("\ud83d\udcca Leaderboard after " + playerName + "'s trash:");
                    // Runs after the trash is added, so the printed standings include it.
                    manager.debugLeaderboard();

                    // Broadcast the updated leaderboard to all players
                    manager.broadcastLeaderboardUpdate();

                }
            }
        }
    }

    /**
     * Get current competition status
     */
    public boolean isCompetitionActive() {
        // Instance form of hasActiveCompetition, used by addTrashToCompetition.
        return currentCompetition != null && currentCompetition.isActive();
    }

    /**
     * Get current competition (for commands)
     */
    public FishingCompetition getCurrentCompetition() {
        return currentCompetition;
    }

    /**
     * Force start a competition (for admin commands)
     */
    public void forceStartCompetition(FishingCompetition.CompetitionType type, MinecraftServer server) {
        // Any existing competition goes through the full end path first, winners paid included,
        // before being replaced.
        if (currentCompetition != null) {
            endCompetition(server);
        }

        // Does not consult canStartFishingCompetition, so a forced start runs even while the
        // skills manager has a fishing competition.
        currentCompetition = new FishingCompetition(type, COMPETITION_DURATION_MINUTES);

        LocalDateTime competitionEnd = currentCompetition.getEndTime();
        // Derives the epoch end from the competition's own end time, for example 1,800,000 ms
        // ahead plus the current epoch milliseconds.
        long endTime = ChronoUnit.MILLIS.between(LocalDateTime.now(), competitionEnd) + System.currentTimeMillis();

        // Schedule next competition (after this one ends + 4-8 hours)
        long competitionEndTime = System.currentTimeMillis() + (COMPETITION_DURATION_MINUTES * 60L * 1000L);
        // Rescheduling matches the random start, so a forced competition also pushes the next
        // automatic one 4 to 8 hours past its end.
        int randomHours = MIN_HOURS_BETWEEN + random.nextInt(MAX_HOURS_BETWEEN - MIN_HOURS_BETWEEN + 1);
        nextCompetitionTime = competitionEndTime + (randomHours * 60L * 60L * 1000L);

        // Players get this shorter admin announcement instead of the full one from the random
        // start.
        String announcement = String.format(
                "\u00a7c[ADMIN] \u00a76Angler's Bounty Started: \u00a7f%s",
                type.getDisplayName()
        );

        // Sent to every listed player in the same way as the random start.
        server.method_3760().method_14571().forEach(player -> {
            player.method_7353(class_2561.method_43470(announcement), false);
            sendCompetitionStartPacket(player, type, endTime);
        });
    }



    /**
     * Load fishing competitions from save data
     */
    public void loadCompetitionsFromFile() {
        // Any failure is logged and loading stops there, so the timing fields may already be
        // restored while the competition is not.
        try {
            CompetitionSaveData.SaveData saveData = CompetitionSaveData.loadCompetitions();
            // A null save leaves the fresh defaults in place, with nextCompetitionTime still 0.
            if (saveData == null) {
                JuiceFishingMod.LOGGER.info("\ud83d\udcc2 No saved fishing competitions found - starting fresh");
                return;
            }

            // Restore scheduling data
            this.nextCompetitionTime = saveData.fishingNextCompetitionTime;
            // Both timing fields come back before the competition, so scheduling resumes even when
            // the saved competition is not restored.
            this.lastCompetitionEndTime = saveData.fishingLastCompetitionEndTime;

            // Restore active competition if valid
            if (saveData.fishingCompetition != null && CompetitionSaveData.shouldRestoreCompetition(saveData.fishingCompetition.endTime)) {
                // Restored only when the save helper accepts the saved epoch end time; the logged
                // remaining seconds follow from it, for example 90,000 ms ahead gives 90.
                restoreFishingCompetition(saveData.fishingCompetition);
                JuiceFishingMod.LOGGER.info("\ud83c\udfa3 Restored active fishing competition: {} ({}s remaining)",
                        saveData.fishingCompetition.competitionType,
                        (saveData.fishingCompetition.endTime - System.currentTimeMillis()) / 1000);
            }

            JuiceFishingMod.LOGGER.info("\u2705 Fishing competition data loaded successfully");

        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("\u274c Failed to load fishing competitions: {}", e.getMessage());
        }
    }

    /**
     * Restore fishing competition from save data
     */
    private void restoreFishingCompetition(CompetitionSaveData.FishingCompetitionSave saveComp) {
        try {
            // valueOf throws on an unknown name; the catch below then leaves no competition in
            // place.
            FishingCompetition.CompetitionType type = FishingCompetition.CompetitionType.valueOf(saveComp.competitionType);

            // Recreate the competition with its saved start and end times
            currentCompetition = new FishingCompetition(type, LocalDateTime.ofInstant(Instant.ofEpochMilli(saveComp.startTime), ZoneId.systemDefault()), LocalDateTime.ofInstant(Instant.ofEpochMilli(saveComp.endTime), ZoneId.systemDefault()));

            // Restore player entries
            for (Map.Entry<String, CompetitionSaveData.FishingCompetitionSave.PlayerFishingEntry> entry : saveComp.playerEntries.entrySet()) {
                // Keys are saved as UUID strings; a malformed one throws and, through the outer
                // catch, drops the whole restored competition.
                UUID playerId = UUID.fromString(entry.getKey());
                CompetitionSaveData.FishingCompetitionSave.PlayerFishingEntry saveEntry = entry.getValue();
                // The competition must already be assigned, because this call reaches the entries
                // through currentCompetition.
                restorePlayerFishingEntry(playerId, saveEntry);
            }

            // Send current competition to all online players
            if (serverInstance != null) {
                // At load time, before any tick, serverInstance is null, so no packets are sent
                // from here.
                for (class_3222 player : serverInstance.method_3760().method_14571()) {
                    sendCompetitionStartPacket(player, type, saveComp.endTime);
                    sendLeaderboardUpdate(player);
                }
            }

        } catch (Exception e) {
            // The message is logged and the half-built competition is discarded so a broken save
            // cannot leave partial state.
            JuiceFishingMod.LOGGER.error("\u274c Failed to restore fishing competition: {}", e.getMessage());
            // With no competition, the next idle tick can schedule as usual from the restored
            // nextCompetitionTime.
            currentCompetition = null;
        }
    }

    /**
     * Restore player fishing entry from save data
     */
    private void restorePlayerFishingEntry(UUID playerId, CompetitionSaveData.FishingCompetitionSave.PlayerFishingEntry saveEntry) {
        try {
            // computeIfAbsent reuses an existing entry, so a player appearing twice in the save
            // merges into one entry.
            CompetitionEntry entry = getCurrentCompetitionEntries().computeIfAbsent(
                    playerId, k -> new CompetitionEntry(saveEntry.playerName));

            // Restore fish catches
            for (CompetitionSaveData.FishingCompetitionSave.PlayerFishingEntry.FishCatchData fishData : saveEntry.catches) {
                // Catch times are stored as epoch milliseconds and rebuilt as "yyyy-MM-dd
                // HH:mm:ss" text in the system default zone.
                CaughtFish fish = new CaughtFish(fishData.fishName, fishData.lengthInches, fishData.weightKg, fishData.rarity,
                        LocalDateTime.ofInstant(Instant.ofEpochMilli(fishData.caughtAt), ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                entry.addFish(fish);
            }
            // Trash is replayed one call at a time, for example a count of 4 makes four addTrash
            // calls.
            for (int i = 0; i < saveEntry.trashCount; i++) entry.addTrash();

        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("Failed to restore player fishing entry for {}: {}",
                    saveEntry.playerName, e.getMessage());
        }
    }

    /**
     * Get current competition entries for modification
     */
    private Map<UUID, CompetitionEntry> getCurrentCompetitionEntries() {
        // With no competition, a fresh empty map is returned, so writes into it are lost.
        return currentCompetition != null ? currentCompetition.getEntries() : new HashMap<>();
    }

    /**
     * Save current fishing competitions to file
     */
    public void saveCompetitionsToFile() {
        // Save failures are logged and swallowed, leaving the previous file contents to whatever
        // the helper left.
        try {
            // Get current fishing competition data
            Map<UUID, CompetitionEntry> fishingEntries = currentCompetition != null ?
                    currentCompetition.getEntriesCopy() : new HashMap<>();

            // Save with the skills competition data
            CompetitionSaveData.saveCompetitions(
                    currentCompetition, nextCompetitionTime, lastCompetitionEndTime, fishingEntries,
                    SkillsCompetitionManager.getCurrentCompetition(), SkillsCompetitionManager.getInstance().getNextCompetitionTime(), SkillsCompetitionManager.getInstance().getLastCompetitionEndTime(), SkillsCompetitionManager.getCurrentCompetition() != null ? SkillsCompetitionManager.getCurrentCompetition().getEntries() : new HashMap<>()
            );

            // Logged only after the save helper returns without throwing.
            JuiceFishingMod.LOGGER.info("\u2705 Fishing competitions saved successfully");

        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("\u274c Failed to save fishing competitions: {}", e.getMessage());
        }
    }

    /**
     * Force save fishing competitions
     */
    public void forceSave() {
        // Same as saveCompetitionsToFile; kept as a separate entry point.
        saveCompetitionsToFile();
    }

    /**
     * Get save info for debugging
     */
    public String getSaveInfo() {
        // Delegates entirely to the save helper.
        return CompetitionSaveData.getSaveInfo();
    }



    /**
     * Force end current competition (for testing/admin commands)
     */
    public void forceEndCompetition(MinecraftServer server) {
        // Ends through the normal path, so winners are announced and paid exactly as on a timed
        // end.
        if (currentCompetition != null) {
            endCompetition(server);
        }
    }

    /**
     * Print debug info about current competition leaderboard
     */
    public void debugLeaderboard() {
        // Prints to the console only; nothing is sent to players.
        if (currentCompetition == null) {
            System.out.println("\u274c No active competition for debugging");
            return;
        }

        FishingCompetition.CompetitionType type = currentCompetition.getType();
        System.out.println("\ud83d\udd0d DEBUGGING LEADERBOARD FOR: " + type.getDisplayName());
        System.out.println("\ud83d\udcca Current Standings:");

        // Same comparator as getWinners and sendLeaderboardUpdate, without filtering or limiting,
        // so it shows every entry.
        List<Map.Entry<UUID, CompetitionEntry>> sortedEntries = currentCompetition.getEntries().entrySet()
                .stream()
                .sorted((a, b) -> {
                    double scoreA = a.getValue().getScoreFor(type);
                    double scoreB = b.getValue().getScoreFor(type);

                    int scoreComparison;
                    if (type == FishingCompetition.CompetitionType.SHORTEST_FISH ||
                            type == FishingCompetition.CompetitionType.LIGHTEST_FISH) {
                        if (scoreA == Double.MAX_VALUE && scoreB == Double.MAX_VALUE) {
                            scoreComparison = 0;
                        } else if (scoreA == Double.MAX_VALUE) {
                            scoreComparison = 1;
                        } else if (scoreB == Double.MAX_VALUE) {
                            scoreComparison = -1;
                        } else {
                            scoreComparison = Double.compare(scoreA, scoreB);
                        }
                    } else {
                        scoreComparison = Double.compare(scoreB, scoreA);
                    }

                    if (scoreComparison == 0) {
                        long timestampA = a.getValue().getAchievementTimestamp(type);
                        long timestampB = b.getValue().getAchievementTimestamp(type);
                        return Long.compare(timestampA, timestampB);
                    }

                    return scoreComparison;
                })
                .collect(Collectors.toList());

        for (int i = 0; i < sortedEntries.size(); i++) {
            Map.Entry<UUID, CompetitionEntry> entry = sortedEntries.get(i);
            CompetitionEntry competitionEntry = entry.getValue();
            double score = competitionEntry.getScoreFor(type);
            long achievementTime = competitionEntry.getAchievementTimestamp(type);
            long firstCatch = competitionEntry.getFirstCatchTimestamp();

            // The sentinel score prints as text instead of a huge number; real scores get two
            // decimals.
            String scoreDisplay = (score == Double.MAX_VALUE) ? "No valid score" : String.format("%.2f", score);

            System.out.printf("   %d. %s - Score: %s, Achievement: %d, First: %d%n",
                    i + 1, competitionEntry.getPlayerName(), scoreDisplay, achievementTime, firstCatch);

            // Debug all achievement types
            System.out.println("      Achievement timestamps:");
            // Each entry's per-type timestamps are printed under its line, which helps explain
            // tie-breaks.
            competitionEntry.debugAchievements();
        }
    }

    /**
     * Get time of next scheduled competition
     */
    public long getNextCompetitionTime() {
        // Epoch milliseconds; 0 before the first scheduling pass.
        return nextCompetitionTime;
    }

    /**
     * Check if competitions are being scheduled
     */
    public boolean hasScheduledCompetition() {
        // True once any scheduling pass, start or load has set a non-zero next time.
        return nextCompetitionTime > 0;
    }
}
