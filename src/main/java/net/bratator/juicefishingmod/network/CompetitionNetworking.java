/*
 * Static entry points that a competition system calls at start, on leaderboard changes and at end,
 * with separate skills and general variants. Each one only prints a console line and sends no
 * packet. The methods share no state, so they can be called in any order.
 */
package net.bratator.juicefishingmod.network;

import java.util.List;

/**
 * Server-side networking for fishing competition system.
 * Currently only logs the events to the console.
 */
public class CompetitionNetworking {
    
    public static void sendSkillsCompetitionStart(String competitionName, String skillName, long durationMs) {
        System.out.println("\ud83d\udce1 [NETWORKING] Skills competition start: " + competitionName + " (" + skillName + ") for " + durationMs + "ms");
    }
    
    /**
     * The entries list must be non-null because its size is read for the log line. An empty list
     * logs 0 entries.
     */
    public static void sendSkillsLeaderboardUpdate(List<CompetitionLeaderboardPayload.LeaderboardEntry> entries) {
        System.out.println("\ud83d\udce1 [NETWORKING] Leaderboard update with " + entries.size() + " entries");
    }
    
    public static void sendSkillsCompetitionEnd() {
        System.out.println("\ud83d\udce1 [NETWORKING] Skills competition ended");
    }
    
    public static void sendCompetitionStart(String competitionName, String skillName, long durationMs) {
        System.out.println("\ud83d\udce1 [NETWORKING] Competition start: " + competitionName + " (" + skillName + ") for " + durationMs + "ms");
    }
    
    public static void sendLeaderboardUpdate() {
        System.out.println("\ud83d\udce1 [NETWORKING] General leaderboard update");
    }
    
    public static void sendCompetitionEnd() {
        System.out.println("\ud83d\udce1 [NETWORKING] Competition ended");
    }
}
