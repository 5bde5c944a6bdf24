package net.bratator.juicefishingmod.competition;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Timed competition ranking players by XP gained in one skill
 */
public class SkillsCompetition {
    private final SkillType skillType;
    private final LocalDateTime startTime;
    private final LocalDateTime endTime;
    private final Map<UUID, SkillCompetitionEntry> entries;
    private boolean active;

    public enum SkillType {
        FISHING("Fishing", "gain the most fishing XP!"),
        WOODCUTTING("Woodcutting", "gain the most woodcutting XP!"),
        FARMING("Farming", "gain the most farming XP!"),
        COMBAT("Combat", "gain the most combat XP!"),
        BATTLING("Battling", "gain the most battling XP!"),
        CATCHING("Catching", "gain the most catching XP!"),
        EXCAVATION("Excavation", "gain the most excavation XP!");

        private final String displayName;
        private final String description;

        SkillType(String displayName, String description) {
            this.displayName = displayName;
            this.description = description;
        }

        public String getDisplayName() { return displayName; }
        public String getFormattedName() { return displayName; }
        public String getDescription() { return description; }
    }

    public SkillsCompetition(SkillType skillType, int durationMinutes) {
        this.skillType = skillType;
        this.startTime = LocalDateTime.now();
        // The end time is fixed at construction. With zero or negative minutes, the competition is
        // already over and accepts no XP.
        this.endTime = startTime.plusMinutes(durationMinutes);
        this.entries = new HashMap<>();
        this.active = true;
    }

    /**
     * Add XP gain to the competition
     */
    public void addXpGain(UUID playerId, String playerName, double xpAmount) {
        LocalDateTime now = LocalDateTime.now();
        // The end time is exclusive, so a gain arriving exactly at endTime is rejected, as is any
        // gain once active is false.
        if (!active || now.isAfter(endTime) || now.isEqual(endTime)) {
            System.out.println("⚠️ Skills Competition: XP gain rejected - competition inactive or ended");
            return;
        }

        // The name is recorded only on a player's first gain, so later calls with a different name
        // do not change it.
        SkillCompetitionEntry entry = entries.computeIfAbsent(playerId,
                k -> new SkillCompetitionEntry(playerId, playerName));
        entry.addXp(xpAmount);
    }

    /**
     * Get rankings sorted by XP total (descending)
     */
    public List<SkillCompetitionEntry> getRankings() {
        // This builds a new sorted list on each call. The order of tied totals follows HashMap
        // iteration and is not defined.
        return entries.values().stream()
                .sorted((a, b) -> Double.compare(b.getTotalXp(), a.getTotalXp()))
                .collect(Collectors.toList());
    }

    /**
     * Get top players for display in chat or other contexts
     */
    public List<SkillCompetitionEntry> getTopPlayers(int count) {
        // A count of 0 gives an empty list, and a negative count makes Stream.limit throw
        // IllegalArgumentException.
        return getRankings().stream()
                .limit(count)
                .collect(Collectors.toList());
    }

    /**
     * Get player's current rank
     */
    public int getPlayerRank(UUID playerId) {
        // Rank is the 1-based position in getRankings, found by the name stored in the player's
        // entry. A player with no entry gets 0.
        List<SkillCompetitionEntry> rankings = getRankings();
        for (int i = 0; i < rankings.size(); i++) {
            if (rankings.get(i).getPlayerName().equals(getPlayerNameById(playerId))) {
                return i + 1; // 1-based ranking
            }
        }
        return 0; // Not ranked
    }

    /**
     * Get player's entry by UUID
     */
    public SkillCompetitionEntry getPlayerEntry(UUID playerId) {
        return entries.get(playerId);
    }

    /**
     * Helper method to get player name by UUID
     */
    private String getPlayerNameById(UUID playerId) {
        SkillCompetitionEntry entry = entries.get(playerId);
        return entry != null ? entry.getPlayerName() : "";
    }

    /**
     * Check if competition is active (and hasn't ended)
     */
    public boolean isActive() {
        LocalDateTime now = LocalDateTime.now();

        // Check if we should still be running based on time
        boolean timeValid = now.isBefore(endTime) && !now.isEqual(endTime);

        // If we're past end time but still marked active, force inactive
        if (!timeValid && active) {
            System.out.println("⚠️ FAILSAFE: Skills competition past end time, forcing inactive");
            System.out.println("Current time: " + now + ", End time: " + endTime);
            // Reading isActive after the end permanently clears the flag. Even setActive(true)
            // cannot reopen the competition, because timeValid stays false.
            active = false;
        }

        return active && timeValid;
    }

    /**
     * Set active status
     */
    public void setActive(boolean active) {
        this.active = active;
        if (!active) {
            System.out.println("✅ Skills competition marked as inactive");
        }
    }

    // Getters
    public SkillType getSkillType() { return skillType; }
    public LocalDateTime getEndTime() { return endTime; }
    /**
     * This returns the live map, so changes made by callers alter the rankings.
     */
    public Map<UUID, SkillCompetitionEntry> getEntries() { return entries; }

    /**
     * Get participant count
     */
    public int getParticipantCount() {
        return entries.size();
    }

    /**
     * Get time remaining in milliseconds
     */
    public long getTimeRemainingMs() {
        if (!isActive()) {
            return 0;
        }

        LocalDateTime now = LocalDateTime.now();
        // Time passes between the isActive call and this read, so the end is checked again here to
        // keep the result from going negative.
        if (now.isAfter(endTime) || now.isEqual(endTime)) {
            return 0;
        }

        return Duration.between(now, endTime).toMillis();
    }

    /**
     * Check if this is a fishing competition
     */
    public boolean isFishingCompetition() {
        return skillType == SkillType.FISHING;
    }
}
