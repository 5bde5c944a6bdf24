/*
 * Defines a custom network payload that carries a competition leaderboard: the top entries plus
 * the receiving player's own rank and score. ENTRY_CODEC serializes one entry, and CODEC wraps it
 * as a list codec ahead of the two player fields.
 */
package net.bratator.juicefishingmod.network;

import java.util.List;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

public record CompetitionLeaderboardPayload(
    List<CompetitionLeaderboardPayload.LeaderboardEntry> topPlayers,
    int playerRank,
    double playerScore
) implements class_8710 {
    public static final class_8710.class_9154<CompetitionLeaderboardPayload> ID = new class_8710.class_9154<>(class_2960.method_60655("juicefishingmod", "competition_leaderboard"));
    
    /**
     * Fields are written and read in argument order (name, score, rank) and then passed to the
     * record constructor, so both sides must share this order.
     */
    public static final class_9139<class_9129, LeaderboardEntry> ENTRY_CODEC = class_9139.method_56436(
        class_9135.field_48554, LeaderboardEntry::playerName,
        class_9135.field_48553, LeaderboardEntry::score,
        class_9135.field_48550, LeaderboardEntry::rank,
        LeaderboardEntry::new
    );
    
    /**
     * The entry list comes first on the wire, followed by playerRank as an int and playerScore as
     * a double.
     */
    public static final class_9139<class_9129, CompetitionLeaderboardPayload> CODEC = class_9139.method_56436(
        ENTRY_CODEC.method_56433(class_9135.method_56363()), CompetitionLeaderboardPayload::topPlayers,
        class_9135.field_48550, CompetitionLeaderboardPayload::playerRank,
        class_9135.field_48553, CompetitionLeaderboardPayload::playerScore,
        CompetitionLeaderboardPayload::new
    );
    
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
    
    public record LeaderboardEntry(String playerName, double score, int rank) {}
}
