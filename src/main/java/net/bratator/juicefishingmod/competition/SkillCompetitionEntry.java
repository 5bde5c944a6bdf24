/*
 * Accumulates one player's XP gains for a skills contest. Each positive gain updates the total,
 * the count, the log of timestamped gains and the largest and smallest gain together, so the
 * getters can derive averages and display strings without rescanning the list.
 */
package net.bratator.juicefishingmod.competition;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Skills competition entry that tracks player's XP gains
 */
public class SkillCompetitionEntry {
    /**
     * Null when the entry was built with the name-only constructor.
     */
    private final UUID playerId;
    private final String playerName;
    private double totalXp;
    private final List<XpGain> xpGains;
    private int xpGainCount;
    private double largestSingleGain;
    /**
     * Starts at Double.MAX_VALUE so that the first gain always replaces it.
     */
    private double smallestSingleGain;

    public static class XpGain {
        public final double amount;
        public final LocalDateTime timestamp;

        public XpGain(double amount) {
            this.amount = amount;
            this.timestamp = LocalDateTime.now();
        }
    }

    // Primary constructor with both UUID and String parameters
    public SkillCompetitionEntry(UUID playerId, String playerName) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.totalXp = 0.0;
        this.xpGains = new ArrayList<>();
        this.xpGainCount = 0;
        this.largestSingleGain = 0.0;
        this.smallestSingleGain = Double.MAX_VALUE;
    }

    // Constructor for name-only usage
    public SkillCompetitionEntry(String playerName) {
        this(null, playerName); // Set UUID to null when not provided
    }

    public void addXp(double xpAmount) {
        // Zero and negative amounts are ignored, so the count, the total and both extremes reflect
        // only positive gains.
        if (xpAmount <= 0) return;

        totalXp += xpAmount;
        xpGains.add(new XpGain(xpAmount));
        xpGainCount++;

        // Track largest and smallest gains
        if (xpAmount > largestSingleGain) {
            largestSingleGain = xpAmount;
        }
        if (xpAmount < smallestSingleGain) {
            smallestSingleGain = xpAmount;
        }
    }

    // Getters
    public UUID getPlayerId() { return playerId; }
    public String getPlayerName() { return playerName; }
    public double getTotalXp() { return totalXp; }
    public int getXpGainCount() { return xpGainCount; }
    public double getLargestSingleGain() { return largestSingleGain; }
    public double getSmallestSingleGain() {
        // Reports 0 until the first gain has replaced the starting value.
        return smallestSingleGain == Double.MAX_VALUE ? 0 : smallestSingleGain;
    }
    /**
     * Returns a copy of the list, so callers cannot add or remove gains; the XpGain objects have
     * only final fields.
     */
    public List<XpGain> getXpGains() { return new ArrayList<>(xpGains); }

    // Calculated properties
    public double getAverageXpPerGain() {
        // For example, three gains totalling 45.0 average 15.0; with no gains the result is 0
        // rather than a division by zero.
        return xpGainCount > 0 ? totalXp / xpGainCount : 0;
    }

    // Formatted display strings
    public String getFormattedTotalXp() {
        return String.format("%.1f XP", totalXp);
    }

    public String getFormattedLargestGain() {
        return String.format("%.1f XP", largestSingleGain);
    }
}
