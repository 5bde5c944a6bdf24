/*
 * Runs timed skill competitions on a Fabric server: a handler on the end of every server tick ends
 * an active competition once its wall-clock end time passes or a tick cap is hit, and otherwise
 * checks a random epoch-millisecond start time. Starting picks a random skill, messages every
 * online player, sends each a start packet and sets the next start 3 to 6 hours out. Ending ranks
 * the entries, announces and pays the top three who gained XP, then reschedules. Other systems
 * feed XP in through static methods, and each accepted gain resends the leaderboard to every
 * online player. All state lives in one lazily created shared instance, saved and restored
 * together with the fishing competition's data.
 */
package net.bratator.juicefishingmod.competition;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import net.bratator.juicefishingmod.JuiceFishingMod;
import net.bratator.juicefishingmod.data.CompetitionSaveData;
import net.bratator.juicefishingmod.network.CompetitionEndPayload;
import net.bratator.juicefishingmod.network.CompetitionLeaderboardPayload;
import net.bratator.juicefishingmod.network.CompetitionStartPayload;
import net.bratator.juicefishingmod.util.BeconomyIntegration;

import org.slf4j.Logger;

public class SkillsCompetitionManager {
    private static final Logger LOGGER = JuiceFishingMod.LOGGER;
    /**
     * Single shared instance, created on first use by getInstance; every static entry point works
     * through it.
     */
    private static SkillsCompetitionManager instance;

    /**
     * Null when no competition exists; set by a random start, a forced start or a restore, and
     * cleared only at the end of endCompetition.
     */
    private SkillsCompetition currentCompetition;
    private final Random random = new Random();
    /**
     * Tick value of the last scheduling check; tick() does nothing more until at least
     * CHECK_INTERVAL ticks have passed since it.
     */
    private long lastTickCheck = 0;
    /**
     * Epoch milliseconds of the next automatic start; 0 means unscheduled, which makes
     * shouldStartCompetition set a time instead of starting.
     */
    private long nextCompetitionTime = 0;
    private final long CHECK_INTERVAL = 20; // Check every second
    /**
     * Filled in by the tick handler, so entry points that need the server do nothing until at
     * least one tick has run.
     */
    private MinecraftServer serverInstance;
    /**
     * Tick at which tick() first saw the active competition; 0 means not yet recorded.
     */
    private long competitionStartTick = 0;
    /**
     * 20 × 60 × 15 = 18,000 ticks, the failsafe cap counted from competitionStartTick.
     */
    private static final long MAX_COMPETITION_DURATION_TICKS = 20 * 60 * 15;

    // Configurable constants
    private static final int MIN_HOURS_BETWEEN = 3;  // Minimum hours between competitions
    private static final int MAX_HOURS_BETWEEN = 6;  // Maximum hours between competitions
    /**
     * Used both for the competition object's length and for the epoch end time sent to clients: 15
     * × 60 × 1000 = 900,000 ms.
     */
    private static final int COMPETITION_DURATION_MINUTES = 15;  // How long competitions last

    // Available skills for competitions
    private static final SkillsCompetition.SkillType[] AVAILABLE_SKILLS = {
            SkillsCompetition.SkillType.WOODCUTTING,
            SkillsCompetition.SkillType.FARMING,
            SkillsCompetition.SkillType.COMBAT,
            SkillsCompetition.SkillType.BATTLING,
            SkillsCompetition.SkillType.CATCHING,
            SkillsCompetition.SkillType.EXCAVATION
    };

    /**
     * Creates the instance on the first call; later calls return that same object.
     */
    public static SkillsCompetitionManager getInstance() {
        if (instance == null) {
            instance = new SkillsCompetitionManager();
        }
        return instance;
    }

    // Initialize using the server tick system
    public static void initialize() {
        SkillsCompetitionManager manager = getInstance();

        // The handler stores the ticking server before calling tick(), so serverInstance always
        // holds the server from the latest tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            manager.serverInstance = server; // Store reference
            manager.tick(server);
        });

        System.out.println("\u2705 SkillsCompetitionManager initialized with tick handler");
    }

    public long getNextCompetitionTime() {
        return nextCompetitionTime;
    }

    public boolean hasScheduledCompetition() {
        return nextCompetitionTime > 0;
    }

    /**
     * False while a fishing competition runs or while this manager holds an active skills
     * competition; a non-null but inactive one does not block.
     */
    public static boolean canStartSkillsCompetition() {
        // Check if fishing competition is active
        if (CompetitionManager.hasActiveCompetition()) {
            return false;
        }

        // Check if skills competition is active
        SkillsCompetitionManager manager = getInstance();
        return manager.currentCompetition == null || !manager.currentCompetition.isActive();
    }

    public static boolean hasActiveCompetition() {
        SkillsCompetitionManager manager = getInstance();
        return manager.currentCompetition != null && manager.currentCompetition.isActive();
    }

    /**
     * Can return null or a competition that is no longer active.
     */
    public static SkillsCompetition getCurrentCompetition() {
        SkillsCompetitionManager manager = getInstance();
        return manager.currentCompetition;
    }

    /**
     * While a competition is active this only decides whether to end it and then returns, so no
     * start is considered during one. Otherwise it runs at most once per CHECK_INTERVAL ticks and
     * considers starting only inside a short window of each 3600-tick cycle.
     */
    private void tick(MinecraftServer server) {
        long currentTick = server.method_3780(); // Server tick counter

        // Handle active competition ending
        if (currentCompetition != null && currentCompetition.isActive()) {
            // The first tick that sees the competition, including one restored from disk, records
            // its start tick, so the 18,000-tick cap counts from here.
            if (competitionStartTick == 0) {
                competitionStartTick = currentTick;
            }

            LocalDateTime now = LocalDateTime.now();
            LocalDateTime endTime = currentCompetition.getEndTime();

            // Multiple end condition checks
            boolean shouldEnd = false;
            String endReason = "";

            // Check if time has expired
            if (now.isAfter(endTime)) {
                // The time checks end the competition at or after its end time, or up to 500 ms
                // before it; e.g. 400 ms before the end, Duration.between gives 400, which is ≤
                // 500, so it ends on this tick.
                shouldEnd = true;
                endReason = "Time expired (after end time)";
            } else if (now.equals(endTime)) {
                shouldEnd = true;
                endReason = "Time expired (at end time)";
            } else if (Duration.between(now, endTime).toMillis() <= 500) {
                // Auto-end if within 500ms of end time
                shouldEnd = true;
                endReason = "Time expired (within 500ms of end)";
            }

            // Failsafe: Check absolute tick duration
            if (!shouldEnd && (currentTick - competitionStartTick) >= MAX_COMPETITION_DURATION_TICKS) {
                // Independent of the wall clock: once 18,000 ticks have passed since
                // competitionStartTick, the competition ends even if getEndTime still lies ahead.
                shouldEnd = true;
                endReason = "FAILSAFE: Maximum tick duration exceeded";
            }

            // Failsafe: Competition object says it's not active anymore
            if (!shouldEnd && !currentCompetition.isActive()) {
                shouldEnd = true;
                endReason = "FAILSAFE: Competition object reports inactive";
            }

            if (shouldEnd) {
                System.out.println("\ud83d\udea8 Skills competition ending NOW - Reason: " + endReason);
                System.out.println("Current time: " + now + ", End time: " + endTime);
                // endCompetition clears the competition and reschedules, and the return keeps this
                // tick from also running the start check.
                endCompetition(server);
                return;
            }

            // Don't check for new competitions while one is active
            return;
        }

        // Reset competition start tick when no active competition
        competitionStartTick = 0;

        // With CHECK_INTERVAL at 20, a check after one at tick 1000 next runs at tick 1020.
        if (currentTick - lastTickCheck < CHECK_INTERVAL) {
            return;
        }
        lastTickCheck = currentTick;

        // Debug logging and scheduling check every 3600 ticks (3 minutes)
        if (currentTick % 3600 < CHECK_INTERVAL) {
            // Reached only on ticks 0–19 of each 3600-tick cycle; with checks exactly 20 ticks
            // apart, one check falls there per cycle, so a due start can wait up to about 3600
            // ticks.
            System.out.println("\ud83c\udfaf Skills Competition Manager Check - Current time: " + System.currentTimeMillis());
            System.out.println("\ud83d\udd2e Next skills competition scheduled for: " + nextCompetitionTime);

            // Handle scheduling and starting
            if (currentCompetition == null && shouldStartCompetition()) {
                // Requires currentCompetition to be null; shouldStartCompetition may only set the
                // first schedule and return false.
                System.out.println("\ud83c\udfaf Starting new skills competition!");
                startRandomCompetition(server);
            }
        }
    }

    /**
     * Compares the wall clock in milliseconds with nextCompetitionTime; the very first call only
     * schedules.
     */
    private boolean shouldStartCompetition() {
        long currentTime = System.currentTimeMillis();

        // Initialize nextCompetitionTime on first run
        if (nextCompetitionTime == 0) {
            // Schedule first competition
            int randomHours = MIN_HOURS_BETWEEN + random.nextInt(MAX_HOURS_BETWEEN - MIN_HOURS_BETWEEN + 1);
            // nextInt(4) yields 0–3, so randomHours is 3–6; e.g. 2 gives 5 hours = 18,000,000 ms.
            nextCompetitionTime = currentTime + (randomHours * 60 * 60 * 1000);
            System.out.println("\ud83c\udfb2 First skills competition setup - next competition in " + randomHours + " hours");
            return false;
        }

        boolean shouldStart = currentTime >= nextCompetitionTime;
        if (shouldStart) {
            System.out.println("\u2705 Time to start skills competition! Current: " + currentTime + ", Scheduled: " + nextCompetitionTime);
        }

        return shouldStart;
    }

    /**
     * Called only when currentCompetition is null, so a refusal here comes from an active fishing
     * competition.
     */
    private void startRandomCompetition(MinecraftServer server) {
        // Don't start if fishing competition is active
        if (!canStartSkillsCompetition()) {
            System.out.println("\u274c Cannot start skills competition - fishing competition is active!");
            // Reschedule for later
            int randomMinutes = 45 + random.nextInt(60); // 45-104 minutes
            // nextInt(60) gives 0–59, so the retry is 45–104 minutes out; e.g. 15 gives 60 minutes
            // = 3,600,000 ms.
            nextCompetitionTime = System.currentTimeMillis() + (randomMinutes * 60 * 1000);
            return;
        }

        // Uniform pick among the six skills in AVAILABLE_SKILLS.
        SkillsCompetition.SkillType selectedSkill = AVAILABLE_SKILLS[random.nextInt(AVAILABLE_SKILLS.length)];

        currentCompetition = new SkillsCompetition(selectedSkill, COMPETITION_DURATION_MINUTES);
        // Epoch-millisecond end sent to clients, computed apart from the competition's own
        // LocalDateTime end.
        long endTime = System.currentTimeMillis() + (COMPETITION_DURATION_MINUTES * 60 * 1000);
        competitionStartTick = 0; // Reset for new competition

        // Schedule next competition immediately
        scheduleNextCompetition();

        String announcement = String.format(
                "\u00a75\u26a1 SKILL SURGE STARTED! \u00a7r\n" +
                        "\u00a7e\u26a1 Skill: \u00a7f%s \u00a7r\n" +
                        "\u00a77Goal: %s\n" +
                        "\u00a7aTime Limit: \u00a7f%d minutes \u00a7r\n" +
                        "\u00a7bPrizes: \u00a7e$50K \u00a77/ \u00a7e$25K \u00a77/ \u00a7e$10K",
                selectedSkill.getFormattedName(),
                selectedSkill.getDescription(),
                COMPETITION_DURATION_MINUTES
        );

        // Each player gets the chat text, the action-bar line and a start packet; a failed send is
        // caught inside sendCompetitionStartPacket, so the remaining players still get theirs.
        server.method_3760().method_14571().forEach(player -> {
            // Chat announcement
            player.method_7353(class_2561.method_43470(announcement), false);

            // Action bar
            player.method_7353(class_2561.method_43470("\u00a75\u26a1 Skill Surge: " + selectedSkill.getFormattedName()), true);

            // Send network packet
            sendCompetitionStartPacket(player, selectedSkill, endTime);
        });
    }
    /**
     * Epoch ms of the last endCompetition run; 0 until one ends, and saved and restored with the
     * schedule.
     */
    private long lastCompetitionEndTime = 0;

    public long getLastCompetitionEndTime() {
        return lastCompetitionEndTime;
    }

    /**
     * Winners and full rankings are read while the competition object still exists. Then it is
     * marked inactive, every online player gets an end packet and a cleared action bar, and
     * results are announced and paid. Only after that is currentCompetition nulled, since
     * announceWinners reads its skill type. Winners are the top three whose XP is above zero.
     * Finishes with a fresh 3–6 hour schedule from now, replacing the one set at the start.
     */
    private void endCompetition(MinecraftServer server) {
        // With no competition the call has no effect, so a repeated end does nothing.
        if (currentCompetition == null) return;

        System.out.println("\ud83c\udfc1 Ending skills competition: " +
                currentCompetition.getSkillType().getDisplayName());

        // Get winners before destroying competition
        List<SkillCompetitionEntry> winners = currentCompetition.getTopPlayers(3).stream()
                .filter(entry -> entry.getTotalXp() > 0) // Only players who gained XP
                .collect(Collectors.toList());

        // Mark as inactive first
        currentCompetition.setActive(false);

        // Track when we ended (for getLastCompetitionEndTime)
        lastCompetitionEndTime = System.currentTimeMillis();

        // Get all participants before clearing
        List<SkillCompetitionEntry> allRankings = currentCompetition.getRankings();

        // Double-check that it's safe to announce the end
        if (currentCompetition.isActive()) {
            System.out.println("\ud83d\udea8 WARNING: Competition still active after setActive(false) - forcing again");
            currentCompetition.setActive(false);
        }

        // Reset competition start tick
        competitionStartTick = 0;

        // Create player list and send end packets
        List<class_3222> allPlayers = new ArrayList<>(server.method_3760().method_14571());

        System.out.println("\ud83d\udce1 Sending end packets to " + allPlayers.size() + " players...");

        for (class_3222 player : allPlayers) {
            // The per-player try keeps one failed send from stopping the rest of the loop.
            try {
                // Send end packet
                sendCompetitionEndPacket(player);

                // Clear action bar
                player.method_7353(class_2561.method_43470(""), true);

                System.out.println("\u2705 End packet sent to: " + player.method_7334().getName());
            } catch (Exception e) {
                System.err.println("\u274c Failed to send end packet to " + player.method_7334().getName() + ": " + e.getMessage());
            }
        }

        // Small delay to ensure packets are processed
        try {
            // Pauses the calling thread for 100 ms between the end packets and the results; on
            // interrupt the interrupt flag is set again and the method carries on.
            Thread.sleep(100); // 100ms delay
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }

        // Only proceed with winners if there were participants
        if (!allRankings.isEmpty()) {
            // With participants but none above 0 XP, winners is empty: the results heading is
            // still broadcast and no prizes are given.
            System.out.println("\ud83c\udf89 Processing " + allRankings.size() + " participants, " + winners.size() + " winners");

            // Announce winners
            announceWinners(server, winners);

            // Distribute prizes to all top 3 players who gained XP
            distributePrizes(server, winners);
        } else {
            // Reached only when the competition had no entries at all.
            server.method_3760().method_43514(
                    class_2561.method_43470("\u00a77\ud83c\udfc6 The Skills Competition has ended with no participants!"), false);
            System.out.println("\ud83d\ude1e Skills competition ended with no participants");
        }

        // Clear the competition reference
        currentCompetition = null;

        // Schedule next competition
        scheduleNextCompetition();

        // Integer division truncates: a 5-hour schedule read a few milliseconds after it was set
        // prints 4.
        long hoursUntilNext = (nextCompetitionTime - System.currentTimeMillis()) / (60 * 60 * 1000);
        System.out.println("\u2705 Skills competition END SEQUENCE COMPLETE. Next in ~" + hoursUntilNext + " hours");
    }

    /**
     * Same 3–6 hour draw as the first schedule, measured from the current time and overwriting any
     * earlier value.
     */
    private void scheduleNextCompetition() {
        long now = System.currentTimeMillis();
        int randomHours = MIN_HOURS_BETWEEN + random.nextInt(MAX_HOURS_BETWEEN - MIN_HOURS_BETWEEN + 1);
        nextCompetitionTime = now + (randomHours * 60 * 60 * 1000);

        System.out.println("\u23f0 Next skills competition scheduled in " + randomHours + " hours");
    }

    /**
     * Each winner's index picks from three-element medal and colour arrays, which fits the at most
     * three winners endCompetition asks getTopPlayers for. The heading uses FARMING only when no
     * competition is set.
     */
    private void announceWinners(MinecraftServer server, List<SkillCompetitionEntry> winners) {
        SkillsCompetition.SkillType skillType = currentCompetition != null ?
                currentCompetition.getSkillType() : SkillsCompetition.SkillType.FARMING;

        StringBuilder announcement = new StringBuilder();
        announcement.append("\u00a75\u26a1 SKILL SURGE RESULTS \u00a7r\n");
        announcement.append("\u00a7eSkill: \u00a7f").append(skillType.getFormattedName()).append("\n\n");

        String[] medals = {"\ud83e\udd47", "\ud83e\udd48", "\ud83e\udd49"};
        String[] colors = {"\u00a76", "\u00a77", "\u00a7c"};

        for (int i = 0; i < winners.size(); i++) {
            SkillCompetitionEntry winner = winners.get(i);
            // %.0f rounds XP to a whole number, e.g. 1234.6 shows as 1235.
            announcement.append(String.format("%s %s%s: \u00a7f%s \u00a77- \u00a7b%.0f XP",
                    medals[i], colors[i], getPlaceText(i + 1), winner.getPlayerName(), winner.getTotalXp()));

            // Newline between winner lines, none after the last.
            if (i < winners.size() - 1) {
                announcement.append("\n");
            }
        }

        String finalAnnouncement = announcement.toString();
        server.method_3760().method_14571().forEach(player -> {
            player.method_7353(class_2561.method_43470(finalAnnouncement), false);
        });
    }

    /**
     * Prizes reach only winners who are online now. The name is matched to an online player to get
     * a UUID, that UUID is looked up, and a second name match runs if the lookup fails. A winner
     * not found is only logged. Places 1 to 3 each run a crate-key console command with the
     * player's name, a money deposit and a chat message.
     */
    private void distributePrizes(MinecraftServer server, List<SkillCompetitionEntry> winners) {
        for (int i = 0; i < winners.size(); i++) {
            SkillCompetitionEntry winner = winners.get(i);
            String playerName = winner.getPlayerName();
            UUID playerId = getPlayerUUIDFromName(server, playerName);
            int place = i + 1;

            // Multiple ways to find player
            class_3222 player = null;

            // Try by UUID first
            if (playerId != null) {
                player = server.method_3760().method_14602(playerId);
            }

            // If not found, try by name in online players
            if (player == null) {
                player = server.method_3760().method_14571().stream()
                        .filter(p -> p.method_7334().getName().equals(playerName))
                        .findFirst()
                        .orElse(null);
            }

            if (player != null) {
                switch (place) {
                    case 1:
                        // The command runs as the server's own command source with the winner's
                        // name appended at the end.
                        server.method_3734().method_44252(server.method_3739(),
                                "crate key give event_crate 2 " + playerName);
                        BeconomyIntegration.giveMoney(player, 50000.0, "1st Place Skills Competition");
                        player.method_7353(class_2561.method_43470("\u00a76\ud83c\udf89 1st Place Rewards: \u00a7e2 Event Keys, $50,000!"), false);
                        break;
                    case 2:
                        server.method_3734().method_44252(server.method_3739(),
                                "crate key give event_crate 1 " + playerName);
                        BeconomyIntegration.giveMoney(player, 25000.0, "2nd Place Skills Competition");
                        player.method_7353(class_2561.method_43470("\u00a7e\ud83e\udd48 2nd Place Rewards: \u00a7e1 Event Key, $25,000!"), false);
                        break;
                    case 3:
                        server.method_3734().method_44252(server.method_3739(),
                                "crate key give rusty_crate 1 " + playerName);
                        BeconomyIntegration.giveMoney(player, 10000.0, "3rd Place Skills Competition");
                        player.method_7353(class_2561.method_43470("\u00a7c\ud83e\udd49 3rd Place Rewards: \u00a7e1 Rusty Key, $10,000!"), false);
                        break;
                }
                System.out.println("\ud83c\udf81 Gave rewards to " + playerName + " for place " + place);
            } else {
                System.out.println("\u274c Could not find player " + playerName + " to give rewards");
            }
        }
    }


    // Helper method to find an online player's UUID from name
    private UUID getPlayerUUIDFromName(MinecraftServer server, String playerName) {
        // First online player whose profile name equals playerName exactly, case included; null if
        // none is online.
        class_3222 player = server.method_3760().method_14571().stream()
                .filter(p -> p.method_7334().getName().equals(playerName))
                .findFirst()
                .orElse(null);

        if (player != null) {
            return player.method_5667();
        }

        return null;
    }

    /**
     * Places 1–3 get their own suffixes; any other value gets "th", e.g. 4 gives "4th".
     */
    private String getPlaceText(int place) {
        switch (place) {
            case 1: return "1st";
            case 2: return "2nd";
            case 3: return "3rd";
            default: return place + "th";
        }
    }

    // Static methods for other systems to use

    // Method to add XP to competition from other systems
    public static void addXPToCompetition(class_3222 player,
                                          SkillsCompetition.SkillType skillType,
                                          double xpAmount) {
        // Ignores gains for any skill other than the running one and any gain while no competition
        // is active; each accepted gain sends the full leaderboard to every online player.
        SkillsCompetitionManager manager = getInstance();

        if (manager.currentCompetition != null &&
                manager.currentCompetition.isActive() &&
                manager.currentCompetition.getSkillType() == skillType) {

            manager.currentCompetition.addXpGain(
                    player.method_5667(),
                    player.method_7334().getName(),
                    xpAmount
            );
            // Broadcast leaderboard update when XP changes
            manager.broadcastLeaderboardUpdate();
        }
    }

    // Convenience method for starting competitions; always uses the standard duration
    public static void startSkillsCompetition(SkillsCompetition.SkillType skillType, int durationMinutes) {
        // Does nothing before the tick handler has stored a server; otherwise
        // forceStartCompetition ends any current competition first.
        SkillsCompetitionManager manager = getInstance();
        if (manager.serverInstance != null) {
            manager.forceStartCompetition(skillType, manager.serverInstance);
        }
    }

    // Records XP in the active competition regardless of skill type
    public static void recordXpGain(UUID playerId, String playerName, double xpAmount) {
        // Unlike addXPToCompetition there is no skill-type check, so any gain counts toward
        // whichever skill is running.
        SkillsCompetitionManager manager = getInstance();

        if (manager.currentCompetition != null && manager.currentCompetition.isActive()) {
            manager.currentCompetition.addXpGain(playerId, playerName, xpAmount);
            // Broadcast leaderboard update when XP changes
            manager.broadcastLeaderboardUpdate();
        }
    }

    public static void endSkillsCompetition() {
        SkillsCompetitionManager manager = getInstance();
        // A non-null competition is ended even if already inactive, but only after the server has
        // ticked at least once.
        if (manager != null && manager.currentCompetition != null && manager.serverInstance != null) {
            System.out.println("\ud83d\uded1 Manually ending skills competition");
            manager.endCompetition(manager.serverInstance);
        } else {
            System.out.println("\u274c No active skills competition to end");
        }
    }

    // Network methods
    private void sendCompetitionStartPacket(class_3222 player,
                                            SkillsCompetition.SkillType skillType,
                                            long endTime) {
        // The type string is "SKILLS_" plus the enum constant name, e.g. "SKILLS_FARMING";
        // failures are logged and swallowed so broadcast loops carry on.
        try {
            CompetitionStartPayload payload = new CompetitionStartPayload(
                    "SKILLS_" + skillType.name(),
                    endTime
            );

            ServerPlayNetworking.send(player, payload);
            System.out.println("\ud83d\udce1 Sent skills competition start packet: SKILLS_" + skillType.name());
        } catch (Exception e) {
            System.err.println("Failed to send skills competition start packet: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void sendCompetitionEndPacket(class_3222 player) {
        try {
            // The end payload carries no fields; clients get the same packet whatever the outcome.
            CompetitionEndPayload payload = new CompetitionEndPayload();
            ServerPlayNetworking.send(player, payload);
            System.out.println("\ud83d\udce1 Sent competition end packet to " + player.method_7334().getName());
        } catch (Exception e) {
            System.err.println("\u274c Failed to send competition end packet: " + e.getMessage());
            e.printStackTrace();
        }
    }

    // ===== PERSISTENCE METHODS =====

    /**
     * Save skills competitions to persistent storage
     */
    public void saveCompetitionsToFile() {
        // Writes fishing and skills state in one CompetitionSaveData call, so every skills save
        // also rewrites the fishing fields taken from CompetitionManager. With no skills
        // competition, null and an empty entry map are passed. Any exception is logged by its
        // message only.
        try {
            // Get current competition entries
            Map<UUID, SkillCompetitionEntry> currentEntries = new HashMap<>();
            if (currentCompetition != null) {
                currentEntries = currentCompetition.getEntries();
            }

            CompetitionSaveData.saveCompetitions(
                    // Fishing competition parameters
                    CompetitionManager.getInstance().getCurrentCompetition(),  // fishingCompetition
                    CompetitionManager.getInstance().getNextCompetitionTime(),     // fishingNextCompetitionTime
                    CompetitionManager.getInstance().getLastCompetitionEndTime(),     // fishingLastCompetitionEndTime
                    CompetitionManager.getInstance().getCurrentCompetition() != null ? CompetitionManager.getInstance().getCurrentCompetition().getEntriesCopy() : new HashMap<>(),  // fishingEntries

                    // Skills competition parameters
                    currentCompetition,  // skillsCompetition
                    nextCompetitionTime, // skillsNextCompetitionTime
                    lastCompetitionEndTime, // skillsLastCompetitionEndTime
                    currentEntries       // skillsEntries
            );

            LOGGER.info("\ud83d\udcaa Skills competitions saved successfully");
        } catch (Exception e) {
            LOGGER.error("\u274c Failed to save skills competitions: {}", e.getMessage());
        }
    }



    /**
     * Load skills competitions from persistent storage
     */
    public void loadCompetitionsFromFile() {
        try {
            // Get the full SaveData object
            CompetitionSaveData.SaveData saveData = CompetitionSaveData.loadCompetitions();

            // Null means nothing was loaded; all fields keep their current values.
            if (saveData == null) {
                LOGGER.info("\ud83d\udcc2 No saved fishing competitions found - starting fresh");
                return;
            }

            // Restore schedule from the saved skills fields
            nextCompetitionTime = saveData.skillsNextCompetitionTime;
            // The schedule fields are restored even when the competition itself is not; a saved
            // nextCompetitionTime of 0 makes the next check schedule afresh.
            lastCompetitionEndTime = saveData.skillsLastCompetitionEndTime;

            // Restore the skills competition if it is still restorable
            if (saveData.skillsCompetition != null &&
                    CompetitionSaveData.shouldRestoreCompetition(saveData.skillsCompetition.endTime)) {

                // Only when shouldRestoreCompetition accepts the saved epoch end time.
                restoreSkillsCompetition(saveData.skillsCompetition);

                // Integer division, e.g. 90,500 ms left logs 90 seconds.
                long remainingSeconds = (saveData.skillsCompetition.endTime - System.currentTimeMillis()) / 1000;
                LOGGER.info("\ud83c\udfa3 Restored active fishing competition: {} ({}s remaining)",
                        saveData.skillsCompetition.skillType, remainingSeconds);
            }

            LOGGER.info("\u2705 Fishing competition data loaded successfully");
        } catch (Exception e) {
            LOGGER.error("\u274c Failed to load fishing competitions: {}", e.getMessage());
        }
    }
    private void restoreSkillsCompetition(CompetitionSaveData.SkillsCompetitionSave saveComp) {
        // The remaining time is rounded to whole minutes to build a new competition, so its own
        // end can differ from the saved one by up to 30 seconds: 7.4 minutes left gives 7, 7.6
        // gives 8. An unknown skill name makes valueOf throw, and the catch clears
        // currentCompetition.
        try {
            SkillsCompetition.SkillType skillType = SkillsCompetition.SkillType.valueOf(saveComp.skillType);

            int durationMinutes = (int) Math.round((saveComp.endTime - System.currentTimeMillis()) / (60 * 1000.0));
            currentCompetition = new SkillsCompetition(skillType, durationMinutes);

            // Reset so that tick() records a fresh start tick and the 18,000-tick cap counts from
            // the restore.
            competitionStartTick = 0;

            // Restore entries
            for (Map.Entry<String, CompetitionSaveData.SkillsCompetitionSave.PlayerSkillsEntry> entry : saveComp.playerEntries.entrySet()) {
                UUID playerId = UUID.fromString(entry.getKey());
                CompetitionSaveData.SkillsCompetitionSave.PlayerSkillsEntry saveEntry = entry.getValue();
                // Each saved total is replayed as one addXpGain call.
                restorePlayerSkillsEntry(playerId, saveEntry);
            }

            // serverInstance is null before the first tick, and then no packets go out here;
            // sendCurrentCompetitionToPlayer can send them later.
            if (serverInstance != null) {
                for (class_3222 player : serverInstance.method_3760().method_14571()) {
                    // Clients get the saved epoch end, not the end rounded to whole minutes.
                    sendCompetitionStartPacket(player, skillType, saveComp.endTime);
                    sendLeaderboardUpdate(player);
                }
            }

        } catch (Exception e) {
            LOGGER.error("\u274c Failed to restore skills competition: {}", e.getMessage());
            currentCompetition = null;
        }
    }

    private void restorePlayerSkillsEntry(UUID playerId, CompetitionSaveData.SkillsCompetitionSave.PlayerSkillsEntry saveEntry) {
        // The per-entry catch keeps one bad entry from dropping the rest of the restore loop.
        try {
            // Restore XP gains
            currentCompetition.addXpGain(playerId, saveEntry.playerName, saveEntry.totalXp);
        } catch (Exception e) {
            LOGGER.error("\u274c Failed to restore player skills entry for {}: {}", saveEntry.playerName, e.getMessage());
        }
    }

    /**
     * Save immediately
     */
    public void forceSave() {
        saveCompetitionsToFile();
    }
    // Broadcast leaderboard updates to all players when XP changes
    private void broadcastLeaderboardUpdate() {
        // Does nothing before the first tick has stored the server.
        if (currentCompetition == null || serverInstance == null) return;

        // Send update to all online players
        for (class_3222 player : serverInstance.method_3760().method_14571()) {
            sendLeaderboardUpdate(player);
        }
    }

    // Send leaderboard update to a specific player
    private void sendLeaderboardUpdate(class_3222 player) {
        if (currentCompetition == null) return;

        try {
            // Top three ranked 1–3 by list position, plus the receiving player's own rank and XP.
            List<SkillCompetitionEntry> topPlayers = currentCompetition.getTopPlayers(3);
            List<CompetitionLeaderboardPayload.LeaderboardEntry> leaderboard = new ArrayList<>();

            for (int i = 0; i < topPlayers.size(); i++) {
                SkillCompetitionEntry entry = topPlayers.get(i);
                leaderboard.add(new CompetitionLeaderboardPayload.LeaderboardEntry(
                        entry.getPlayerName(),
                        entry.getTotalXp(),
                        i + 1
                ));
            }

            int playerRank = currentCompetition.getPlayerRank(player.method_5667());
            double playerXP = 0;

            // Get player's current XP
            SkillCompetitionEntry playerEntry = currentCompetition.getPlayerEntry(player.method_5667());
            // A player with no entry is sent 0 XP.
            if (playerEntry != null) {
                playerXP = playerEntry.getTotalXp();
            }

            CompetitionLeaderboardPayload payload = new CompetitionLeaderboardPayload(
                    leaderboard,
                    playerRank,
                    playerXP
            );

            ServerPlayNetworking.send(player, payload);
        } catch (Exception e) {
            System.err.println("Error sending skills leaderboard update: " + e.getMessage());
        }
    }


    // Send current competition status to a player
    public void sendCurrentCompetitionToPlayer(class_3222 player) {
        if (currentCompetition != null && currentCompetition.isActive()) {
            // Calculate endTime from Duration
            LocalDateTime competitionEnd = currentCompetition.getEndTime();
            // Turns the LocalDateTime end into epoch milliseconds by adding the remaining time to
            // the current clock, e.g. 90 s left gives now + 90,000.
            long remainingMillis = Duration.between(LocalDateTime.now(), competitionEnd).toMillis();
            long endTime = System.currentTimeMillis() + remainingMillis;

            sendCompetitionStartPacket(player, currentCompetition.getSkillType(), endTime);
            sendLeaderboardUpdate(player);
        }
    }
    /**
     * An existing competition is ended in full first, with results, prizes and a reschedule. The
     * new one runs the standard 15 minutes without consulting canStartSkillsCompetition, and the
     * automatic schedule is reset to 3–6 hours from now. Unlike startRandomCompetition it sends no
     * action-bar line.
     */
    public void forceStartCompetition(SkillsCompetition.SkillType skillType, MinecraftServer server) {
        // End current competition if active
        if (currentCompetition != null) {
            endCompetition(server);
        }

        // Start new competition with specific skill
        currentCompetition = new SkillsCompetition(skillType, COMPETITION_DURATION_MINUTES);
        // Same epoch-end computation as a random start: now plus 900,000 ms.
        long endTime = System.currentTimeMillis() + (COMPETITION_DURATION_MINUTES * 60 * 1000);

        // Reset to new random time
        scheduleNextCompetition();

        class_2561 startMessage = class_2561.method_43470(
                "\u00a75\u26a1 \u00a7lSKILL SURGE \u00a7r\u00a75has begun! \u00a7f" + skillType.getDisplayName() + " \u00a75competition! \u00a77(" + COMPETITION_DURATION_MINUTES + " minutes) \u00a75\u26a1"
        );

        server.method_3760().method_14571().forEach(player -> {
            player.method_7353(startMessage, false);
            sendCompetitionStartPacket(player, skillType, endTime);
        });
    }

    public void forceEndCompetition(MinecraftServer server) {
        // With no competition nothing happens and nothing is logged.
        if (currentCompetition != null) {
            System.out.println("\ud83d\uded1 Force ending skills competition by admin command");
            endCompetition(server);
        }
    }
}
