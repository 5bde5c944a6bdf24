/*
 * An immutable leaderboard row that holds the raw score alongside a preformatted display string.
 * It is distinct from the record nested in CompetitionLeaderboardPayload and defines no codec of
 * its own.
 */
package net.bratator.juicefishingmod.network;

/**
 * Basic leaderboard entry for competition displays
 */
public class LeaderboardEntry {
    private final String playerName;
    private final double score;
    private final String formattedScore;
    
    public LeaderboardEntry(String playerName, double score, String formattedScore) {
        this.playerName = playerName;
        this.score = score;
        this.formattedScore = formattedScore;
    }
    
    public String getPlayerName() { return playerName; }
    public double getScore() { return score; }
    public String getFormattedScore() { return formattedScore; }
}
