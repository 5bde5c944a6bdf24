/*
 * Runs one timed fishing contest. Each player's catches go into a concurrent map keyed by player
 * ID, and entries are ranked by the score and sort direction that the chosen CompetitionType
 * selects. addCatch, addTrash and isActive all run under a shared read lock, and any of them ends
 * the contest as soon as the clock reaches endTime; setActive(false) and forceEnd end it on
 * demand. Every ending goes through endCompetition, which flips the state flags under the write
 * lock and then runs cleanup. Cleanup logs the top three entries and calls the optional end
 * handler.
 */
package net.bratator.juicefishingmod.competition;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import net.bratator.juicefishingmod.data.CaughtFish;

/**
 * Thread-safe fishing competition that ends itself once its end time is reached
 */
public class FishingCompetition {
    /**
     * The type picks both the score each entry is ranked by and whether smaller or larger scores
     * rank first in getRankingsInternal.
     */
    private final CompetitionType type;
    private final LocalDateTime startTime;
    private final LocalDateTime endTime;
    /**
     * Keyed by player UUID. An entry is created on a player's first catch or trash and is never
     * removed, so ended contests keep all their data.
     */
    private final Map<UUID, CompetitionEntry> entries;
    /**
     * False once the contest has ended, or while it is paused by setActive(false); catches are
     * rejected in both cases.
     */
    private volatile boolean active;
    /**
     * Set only inside endCompetition and never reset, so the ending sequence runs at most once per
     * contest.
     */
    private volatile boolean hasEnded; // Prevent multiple ending calls
    /**
     * Set in performCleanup after the reward step returns normally, so a later ensureCleanup skips
     * that step.
     */
    private volatile boolean rewardsGiven; // Track if rewards were distributed
    private volatile boolean hudCleared; // Track if HUD was cleared

    /**
     * Called from performCleanup on the thread that ended the contest, with the write lock still
     * held; any exception it throws is caught and logged.
     */
    public interface CompetitionEndHandler {
        void onCompetitionEnd(FishingCompetition competition, EndReason reason);
    }

    /**
     * The reason chosen by the ending path is stored in endReason and passed to the end handler.
     */
    public enum EndReason {
        TIME_EXPIRED("Time expired"),
        MANUAL_END("Manually ended"),
        FAILSAFE_TRIGGERED("Failsafe triggered"),
        FORCE_END("Force ended");

        private final String description;
        EndReason(String description) { this.description = description; }
        public String getDescription() { return description; }
    }

    public enum CompetitionType {
        LONGEST_FISH("Longest Fish", "catch the longest fish possible!"),
        SHORTEST_FISH("Shortest Fish", "catch the tiniest fish you can find!"),
        HEAVIEST_FISH("Heaviest Fish", "reel in the heaviest catch!"),
        LIGHTEST_FISH("Lightest Fish", "find the most delicate catch!"),
        MOST_FISH("Most Fish", "catch the highest quantity of fish!"),
        TOTAL_LENGTH("Total Length", "accumulate the most combined length!"),
        TOTAL_WEIGHT("Total Weight", "accumulate the most combined weight!"),
        TOTAL_VALUE("Total Value", "catch the most valuable haul!"),
        MOST_EXPENSIVE("Most Expensive", "catch the single most valuable fish!"),
        /**
         * MOST_TRASH is the only type for which an entry holding trash but no fish still counts in
         * rankings and participant counts.
         */
        MOST_TRASH("Most Trash", "collect the most trash while fishing!");

        private final String displayName;
        private final String description;

        CompetitionType(String displayName, String description) {
            this.displayName = displayName;
            this.description = description;
        }

        public String getDisplayName() { return displayName; }
        public String getDescription() { return description; }
    }

    /**
     * Catches and queries take the read lock; ending and setActive take the write lock. Because
     * the lock is reentrant, setActive can call endCompetition while it already holds the write
     * lock.
     */
    private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Not guarded by the lock: it is written by setEndHandler and read during cleanup.
     */
    private CompetitionEndHandler endHandler;
    private EndReason endReason;
    /**
     * These three guards make a repeated call on the same thread return early while the matching
     * step is already in progress.
     */
    private volatile boolean isDistributingRewards = false;
    private volatile boolean isClearingHUD = false;
    private volatile boolean isEndingCompetition = false;

    /**
     * The end time is the creation time plus durationMinutes: for example, 30 minutes from 14:00
     * gives 14:30. A zero or negative duration makes shouldEnd true at once, so the first catch or
     * isActive call ends the contest.
     */
    public FishingCompetition(CompetitionType type, int durationMinutes) {
        this.type = type;
        this.startTime = LocalDateTime.now();
        this.endTime = startTime.plusMinutes(durationMinutes);
        this.entries = new ConcurrentHashMap<>();
        this.active = true;
        this.hasEnded = false;
        this.rewardsGiven = false;
        this.hudCleared = false;
        this.endReason = null;

        System.out.println("🏁 New Fishing Competition Created:");
        System.out.println("   Type: " + type.getDisplayName());
        System.out.println("   Start: " + startTime);
        System.out.println("   End: " + endTime);
        System.out.println("   Duration: " + durationMinutes + " minutes");
    }

    /**
     * Rebuilds a contest from stored start and end times with empty entries and fresh flags. If
     * endTime has already passed, the next catch or isActive call ends the contest immediately.
     */
    public FishingCompetition(CompetitionType type, LocalDateTime startTime, LocalDateTime endTime) {
        this.type = type;
        this.startTime = startTime;
        this.endTime = endTime;
        this.entries = new ConcurrentHashMap<>();
        this.active = true;
        this.hasEnded = false;
        this.rewardsGiven = false;
        this.hudCleared = false;
        this.endReason = null;

        System.out.println("🔄 Fishing Competition Restored:");
        System.out.println("   Type: " + type.getDisplayName());
        System.out.println("   Start: " + startTime);
        System.out.println("   End: " + endTime);
    }

    /**
     * Check if the end time has been reached
     */
    private boolean shouldEnd() {
        LocalDateTime now = LocalDateTime.now();
        // The end is inclusive: at exactly endTime the contest already counts as over.
        return now.isAfter(endTime) || now.equals(endTime);
    }

    /**
     * Centralized competition ending logic
     */
    private void endCompetition(EndReason reason) {
        // Prevent multiple ending calls
        if (isEndingCompetition) {
            // isEndingCompetition is true only while a thread is inside the locked section below.
            // A call made from cleanup or the handler on that same thread therefore returns here
            // instead of ending the contest again.
            System.out.println("⚠️ Already ending competition, skipping duplicate call");
            return;
        }

        // The write lock waits for every read-lock holder to finish, so no catch is half-recorded
        // while the state flips.
        lock.writeLock().lock();
        try {
            // Checked again under the lock, so a second caller that was waiting on the lock
            // returns without repeating the end.
            if (hasEnded) {
                System.out.println("⚠️ Competition already ended, skipping duplicate end call");
                return;
            }

            isEndingCompetition = true;
            // These flags are set before cleanup runs, so the end handler already sees hasEnded as
            // true and isActive as false.
            hasEnded = true;
            active = false;
            this.endReason = reason;

            System.out.println("✅ Fishing competition ENDED:");
            System.out.println("   Type: " + type.getDisplayName());
            System.out.println("   Reason: " + reason.getDescription());
            // getParticipantCount takes the read lock while this thread holds the write lock.
            // ReentrantReadWriteLock lets the write-lock owner do this.
            System.out.println("   Participants: " + getParticipantCount());
            System.out.println("   End time: " + endTime);
            System.out.println("   Actual end: " + LocalDateTime.now());

            // Do cleanup while still holding the lock to prevent race conditions
            performCleanup();

        } finally {
            // Cleared before unlocking, so later calls are judged only by hasEnded.
            isEndingCompetition = false;
            lock.writeLock().unlock();
        }
    }

    /**
     * Cleanup when competition ends
     */
    private void performCleanup() {
        // Any exception from these steps is logged and swallowed, so endCompetition still reaches
        // its finally block and releases the lock. If distributeRewards throws, rewardsGiven stays
        // false and the HUD step is skipped, which lets ensureCleanup retry both.
        try {
            // 1. Distribute rewards (only if not already done)
            if (!rewardsGiven) {
                distributeRewards();
                // Set even when distributeRewards returned early with no participants, because
                // that early return is a normal return.
                rewardsGiven = true;
            }

            // 2. Clear HUD (only if not already done)
            if (!hudCleared) {
                clearHUD();
                hudCleared = true;
            }

            // 3. Trigger competition end handler if set
            if (endHandler != null) {
                try {
                    // When performCleanup is rerun by ensureCleanup, the handler is called again
                    // with the same stored reason.
                    endHandler.onCompetitionEnd(this, endReason);
                } catch (Exception e) {
                    System.err.println("❌ Error in competition end handler: " + e.getMessage());
                    e.printStackTrace();
                }
            }

            System.out.println("🧹 Competition cleanup completed:");
            System.out.println("   Rewards given: " + rewardsGiven);
            System.out.println("   HUD cleared: " + hudCleared);
            System.out.println("   End handler notified: " + (endHandler != null));

        } catch (Exception e) {
            System.err.println("❌ Error during competition cleanup: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Reward distribution; logs the final top three
     */
    private void distributeRewards() {
        // This guard makes a nested call on the same thread return here instead of logging the
        // rankings twice.
        if (isDistributingRewards) {
            System.out.println("⚠️ Already distributing rewards, skipping to prevent recursion");
            return;
        }

        isDistributingRewards = true;
        try {
            System.out.println("🎁 Distributing competition rewards...");

            // The internal version is called rather than getRankings, because the caller already
            // holds the write lock.
            List<CompetitionEntry> rankings = getRankingsInternal();
            if (rankings.isEmpty()) {
                System.out.println("   No participants to reward");
                return;
            }

            // Log final rankings
            System.out.println("   Final Rankings:");
            // Logs at most three places: with two ranked entries only places 1 and 2 are printed.
            for (int i = 0; i < Math.min(rankings.size(), 3); i++) {
                CompetitionEntry entry = rankings.get(i);
                double score = entry.getScoreFor(type);
                // A score equal to Double.MAX_VALUE is printed as having no valid entries rather
                // than as a number.
                System.out.println("   " + (i + 1) + ". " + entry.getPlayerName() +
                        " - Score: " + (score == Double.MAX_VALUE ? "No valid entries" : String.format("%.2f", score)));
            }

            System.out.println("✅ Rewards distributed successfully");

        } finally {
            isDistributingRewards = false;
        }
    }

    /**
     * HUD clearing with recursion protection
     */
    private void clearHUD() {
        // The step itself only writes log lines; the flag blocks a nested call on the same thread.
        if (isClearingHUD) {
            System.out.println("⚠️ Already clearing HUD, skipping to prevent recursion");
            return;
        }

        isClearingHUD = true;
        try {
            System.out.println("🖥️ Clearing competition HUD...");

            System.out.println("✅ HUD cleared successfully");

        } finally {
            isClearingHUD = false;
        }
    }

    /**
     * THREAD-SAFE: Add fish catch
     */
    public void addCatch(UUID playerId, String playerName, CaughtFish fish) {
        // Many catches can be recorded at once under the shared read lock. The concurrent map's
        // computeIfAbsent makes sure each player gets a single entry.
        lock.readLock().lock();
        // The checks run in this order: already ended, then time up, then paused. A catch that
        // arrives at or after endTime ends the contest and is discarded rather than counted.
        try {
            // Check if competition should be ended before processing
            if (hasEnded) {
                System.out.println("⚠️ Fishing Competition: Catch rejected - competition has ended");
                return;
            }

            if (shouldEnd()) {
                // Release the read lock so the write lock can be taken to end the competition
                lock.readLock().unlock();
                endCompetition(EndReason.TIME_EXPIRED);
                lock.readLock().lock();
                System.out.println("⚠️ Fishing Competition: Catch rejected - competition just ended");
                return;
            }

            // A paused contest that has not ended only drops the catch; it does not end anything.
            if (!active) {
                System.out.println("⚠️ Fishing Competition: Catch rejected - competition marked inactive");
                return;
            }

            // Continue with normal processing (still under read lock)
            CompetitionEntry entry = entries.computeIfAbsent(playerId, k -> new CompetitionEntry(playerName));

            // Check if this is a trash item
            if ("trash".equalsIgnoreCase(fish.rarity)) {
                // A catch whose rarity equals "trash", ignoring case, only raises the trash count
                // and is not added as a fish. The entry keeps the player name from the first call
                // that created it.
                entry.addTrash();
                System.out.println("✅ Trash added to competition:");
                System.out.println("   Player: " + playerName);
                System.out.println("   Item: " + fish.name);
                System.out.println("   Current trash count: " + entry.getTrashCount());
            } else {
                entry.addFish(fish);
                System.out.println("✅ Fish added to competition:");
                System.out.println("   Player: " + playerName);
                System.out.println("   Fish: " + fish.name);
                System.out.println("   Length: " + fish.lengthInches + " inches");
                System.out.println("   Weight: " + fish.weightKg + " lb");
            }

        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * THREAD-SAFE: Add trash catch
     */
    public void addTrash(UUID playerId, String playerName) {
        lock.readLock().lock();
        try {
            // The same three checks as addCatch, combined into one test. Only time running out on
            // a contest that has not ended calls endCompetition; in every other failing case the
            // trash is dropped without a message.
            if (hasEnded || !active || shouldEnd()) {
                if (shouldEnd() && !hasEnded) {
                    lock.readLock().unlock();
                    // The read lock is released first and taken back afterwards, for the same
                    // reason as in addCatch.
                    endCompetition(EndReason.TIME_EXPIRED);
                    lock.readLock().lock();
                }
                return;
            }

            CompetitionEntry entry = entries.computeIfAbsent(playerId, k -> new CompetitionEntry(playerName));
            entry.addTrash();
            System.out.println("✅ Trash added to competition:");
            System.out.println("   Player: " + playerName);
            System.out.println("   Current trash count: " + entry.getTrashCount());

        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * THREAD-SAFE: Get rankings
     */
    public List<CompetitionEntry> getRankings() {
        lock.readLock().lock();
        try {
            return getRankingsInternal();
        } finally {
            lock.readLock().unlock();
        }
    }

    private List<CompetitionEntry> getRankingsInternal() {
        // Keeps entries with at least one fish, or with trash in a MOST_TRASH contest, so
        // trash-only entries drop out of every other ranking. Each call returns a new list.
        return entries.values().stream()
                .filter(entry -> !entry.getCatches().isEmpty() ||
                        (type == CompetitionType.MOST_TRASH && entry.getTrashCount() > 0))
                .sorted((a, b) -> {
                    double scoreA = a.getScoreFor(type);
                    double scoreB = b.getScoreFor(type);

                    // Special handling for shortest/lightest where smaller is better
                    if (type == CompetitionType.SHORTEST_FISH || type == CompetitionType.LIGHTEST_FISH) {
                        // Handle MAX_VALUE (no valid entries) - these should go to the bottom
                        if (scoreA == Double.MAX_VALUE && scoreB == Double.MAX_VALUE) {
                            return 0; // Both invalid, equal
                        }
                        // Double.MAX_VALUE marks an entry with no valid score, so such entries
                        // sink below every real score in the ascending sort.
                        if (scoreA == Double.MAX_VALUE) {
                            return 1; // A is invalid, goes after B
                        }
                        if (scoreB == Double.MAX_VALUE) {
                            return -1; // B is invalid, goes after A
                        }

                        // Both valid, smaller score wins (ascending order)
                        int scoreComparison = Double.compare(scoreA, scoreB);

                        // If scores are equal, first fisher wins (earlier timestamp)
                        if (scoreComparison == 0) {
                            return Long.compare(a.getFirstCatchTimestamp(), b.getFirstCatchTimestamp());
                        }
                        // For SHORTEST_FISH, scores 2.8 and 3.2 compare as -1, so 2.8 ranks first.
                        // Two entries at 2.8 are ordered by the earlier first-catch timestamp.
                        return scoreComparison;
                    } else {
                        // For all other types, higher score is better (descending order)
                        int scoreComparison = Double.compare(scoreB, scoreA);

                        // If scores are equal, first fisher wins (earlier timestamp)
                        if (scoreComparison == 0) {
                            return Long.compare(a.getFirstCatchTimestamp(), b.getFirstCatchTimestamp());
                        }
                        return scoreComparison;
                    }
                })
                .collect(Collectors.toList());
    }

    /**
     * Check if competition is active, ending it once time has run out
     */
    public boolean isActive() {
        // Besides reporting state, this ends a contest whose time is up, recording
        // FAILSAFE_TRIGGERED rather than TIME_EXPIRED.
        lock.readLock().lock();
        try {
            if (hasEnded) {
                return false;
            }

            if (!active) {
                return false;
            }

            if (!shouldEnd()) {
                return true;
            }

            // Time-based ending - release the read lock so the write lock can be taken
            lock.readLock().unlock();
            // The read lock was released on the line above so that endCompetition can take the
            // write lock. It is taken back before returning so the finally block's unlock matches.
            endCompetition(EndReason.FAILSAFE_TRIGGERED);
            lock.readLock().lock();
            return false;

        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Manual end
     */
    public void setActive(boolean active) {
        // The write lock is held for the whole change; endCompetition takes it again reentrantly.
        lock.writeLock().lock();
        try {
            boolean wasActive = this.active;

            // Only a change from true to false on a contest that has not ended runs the full
            // ending. Setting true after the contest has ended sets active, but hasEnded stays
            // true, so isActive still returns false and catches are still rejected.
            if (!active && wasActive && !hasEnded) {
                // Manually ending - trigger proper ending sequence
                endCompetition(EndReason.MANUAL_END);
            } else {
                // Just a state change
                this.active = active;

                if (wasActive != active) {
                    if (!active) {
                        System.out.println("✅ Fishing competition manually marked as INACTIVE");
                        System.out.println("   Type: " + type.getDisplayName());
                        System.out.println("   Participants: " + entries.size());
                        System.out.println("   End time was: " + endTime);
                    } else {
                        System.out.println("🔄 Fishing competition marked as ACTIVE");
                    }
                }
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Force end competition (bypasses time check)
     */
    public void forceEnd() {
        // Skips the time check; has no effect if the contest has already ended.
        endCompetition(EndReason.FORCE_END);
    }

    /**
     * Set end handler for when competition ends
     */
    public void setEndHandler(CompetitionEndHandler handler) {
        // A handler set after the contest has ended is called only if ensureCleanup runs
        // afterwards.
        this.endHandler = handler;
    }

    /**
     * Run cleanup again if the competition has ended
     */
    public void ensureCleanup() {
        // Reruns performCleanup. The reward and HUD steps are skipped once their flags are set,
        // but the end handler is called again on every call.
        lock.writeLock().lock();
        try {
            if (hasEnded) {
                performCleanup();
            }
        } finally {
            lock.writeLock().unlock();
        }
    }

    /**
     * Time remaining
     */
    public long getTimeRemainingMs() {
        // Reads the volatile flags without taking the lock.
        if (hasEnded || !active) return 0;

        LocalDateTime now = LocalDateTime.now();
        if (shouldEnd()) return 0;

        Duration remaining = Duration.between(now, endTime);
        // The duration is clamped at zero, so callers never see a negative remaining time.
        return Math.max(0, remaining.toMillis());
    }

    /**
     * THREAD-SAFE: Get participant count
     */
    public int getParticipantCount() {
        lock.readLock().lock();
        try {
            // Uses the same filter as getRankingsInternal, so the count equals the length of the
            // rankings list.
            return (int) entries.values().stream()
                    .filter(entry -> !entry.getCatches().isEmpty() ||
                            (type == CompetitionType.MOST_TRASH && entry.getTrashCount() > 0))
                    .count();
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Get total entry count
     */
    public int getTotalEntryCount() {
        // Counts every entry, including trash-only entries that rankings leave out.
        return entries.size();
    }

    /**
     * Check if competition has started
     */
    public boolean hasStarted() {
        LocalDateTime now = LocalDateTime.now();
        // The start is inclusive. With the duration constructor the start is the creation time, so
        // this is true at once.
        return now.isAfter(startTime) || now.equals(startTime);
    }

    /**
     * Check if competition has ended
     */
    public boolean hasEnded() {
        return hasEnded;
    }

    /**
     * Check if rewards have been distributed
     */
    public boolean areRewardsGiven() {
        return rewardsGiven;
    }

    /**
     * Check if HUD has been cleared
     */
    public boolean isHudCleared() {
        return hudCleared;
    }

    /**
     * Get the reason why competition ended
     */
    public EndReason getEndReason() {
        return endReason;
    }

    /**
     * DEBUG: Print cleanup status
     */
    public void debugCleanupStatus() {
        lock.readLock().lock();
        try {
            System.out.println("=== COMPETITION CLEANUP STATUS ===");
            System.out.println("Type: " + type.getDisplayName());
            System.out.println("Has ended: " + hasEnded);
            System.out.println("End reason: " + (endReason != null ? endReason.getDescription() : "N/A"));
            System.out.println("Rewards given: " + rewardsGiven);
            System.out.println("HUD cleared: " + hudCleared);
            System.out.println("End handler set: " + (endHandler != null));
            System.out.println("Current time: " + LocalDateTime.now());
            System.out.println("End time: " + endTime);
            System.out.println("Should end: " + shouldEnd());
            System.out.println("Is distributing rewards: " + isDistributingRewards);
            System.out.println("Is clearing HUD: " + isClearingHUD);
            System.out.println("Is ending competition: " + isEndingCompetition);
            System.out.println("==================================");
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * The share of the contest that has elapsed. For example, with start 10:00, end 10:30 and now
     * 10:15, the result is 900000 / 1800000 = 0.5.
     */
    public double getProgress() {
        LocalDateTime now = LocalDateTime.now();
        if (now.isBefore(startTime)) return 0.0;
        // An ended contest reports 1.0 even if it was ended early.
        if (hasEnded || shouldEnd()) return 1.0;

        Duration total = Duration.between(startTime, endTime);
        Duration elapsed = Duration.between(startTime, now);

        // A zero-length contest would divide by zero, so it reports full progress instead.
        if (total.toMillis() == 0) return 1.0;
        return Math.min(1.0, (double) elapsed.toMillis() / total.toMillis());
    }

    public String getFormattedTimeRemaining() {
        long remainingMs = getTimeRemainingMs();
        if (remainingMs <= 0) return "ENDED";

        // For example, 125000 ms becomes 125 s, which is 2 minutes and 5 seconds and formats as
        // "02:05"; 45000 ms formats as "0:45".
        long totalSeconds = remainingMs / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;

        if (minutes > 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("0:%02d", seconds);
        }
    }

    public CompetitionType getType() { return type; }
    public LocalDateTime getStartTime() { return startTime; }
    public LocalDateTime getEndTime() { return endTime; }
    /**
     * A new map is built under the read lock, but the CompetitionEntry objects in it are the same
     * shared instances.
     */
    public Map<UUID, CompetitionEntry> getEntriesCopy() {
        lock.readLock().lock();
        try {
            return new HashMap<>(entries);
        } finally {
            lock.readLock().unlock();
        }
    }

    /**
     * Get all competition entries
     */
    public Map<UUID, CompetitionEntry> getEntries() { return entries; }
}
