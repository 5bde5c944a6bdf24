/*
 * Connects callers to the skills competition manager and the competition network messages. Each
 * server-side method changes manager state first and then sends the matching message. The
 * client-prefixed methods only print a log line, and only when the loader reports the client
 * environment.
 */
package net.bratator.juicefishingmod.api;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.competition.SkillsCompetition;
import net.bratator.juicefishingmod.competition.SkillsCompetitionManager;
import net.bratator.juicefishingmod.network.CompetitionNetworking;
import net.bratator.juicefishingmod.network.LeaderboardEntry;

public class SkillsCompetitionAPI {
    
    public static void startSkillCompetition(String competitionName, String skillName, long durationMs) {
        // Integer division truncates, so 90000 ms gives 1 minute and anything under 60000 ms gives
        // 0.
        int durationMinutes = (int) (durationMs / 60000);
        try {
            // Upper-casing lets a lowercase skill name match a constant. An
            // IllegalArgumentException from this lookup or from the manager returns before the
            // start message is sent.
            SkillsCompetition.SkillType skillType = SkillsCompetition.SkillType.valueOf(skillName.toUpperCase());
            SkillsCompetitionManager.startSkillsCompetition(skillType, durationMinutes);
        } catch (IllegalArgumentException e) {
            System.err.println("Unknown skill type: " + skillName);
            return;
        }
        // The exact millisecond duration goes to clients, while the manager got whole minutes.
        CompetitionNetworking.sendCompetitionStart(competitionName, skillName, durationMs);
    }

    public static void updatePlayerScore(class_3222 player, double score) {
        // The score is passed on as an XP gain, and a leaderboard update is sent after every call.
        SkillsCompetitionManager.recordXpGain(player.method_5667(), player.method_7334().getName(), score);
        CompetitionNetworking.sendLeaderboardUpdate();
    }

    public static void endCompetition() {
        SkillsCompetitionManager.endSkillsCompetition();
        CompetitionNetworking.sendCompetitionEnd();
    }

    /**
     * On a dedicated server this does nothing.
     */
    public static void clientStartCompetition(String name, String skill, long endTime) {
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            System.out.println("🖥️ [CLIENT] Skills competition started: " + name + " (" + skill + ")");
        }
    }

    public static void clientUpdateLeaderboard(List<LeaderboardEntry> entries, int playerRank, double playerScore) {
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            System.out.println("🖥️ [CLIENT] Leaderboard updated - Player rank: " + playerRank + ", score: " + playerScore);
        }
    }

    public static void clientEndCompetition() {
        if (FabricLoader.getInstance().getEnvironmentType() == EnvType.CLIENT) {
            System.out.println("🖥️ [CLIENT] Skills competition ended");
        }
    }
}
