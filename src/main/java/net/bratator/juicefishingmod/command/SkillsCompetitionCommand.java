/*
 * Gives operators (permission level 2) control over skills competitions and a combined schedule
 * view. The skillscompetition command branches into start, end, status and list, and each branch
 * is handled by one method here that queries or drives SkillsCompetitionManager, through both its
 * static methods and its single instance. A separate skillcompnext command reads both
 * SkillsCompetitionManager and the fishing CompetitionManager. It prints either the time left in
 * an active competition or the time until the next one. Skill type names are shown in lower case
 * and uppercased on input so they map to SkillType constants.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.SkillCompetitionEntry;
import net.bratator.juicefishingmod.competition.SkillsCompetition;
import net.bratator.juicefishingmod.competition.SkillsCompetitionManager;

public class SkillsCompetitionCommand {

    /**
     * Two separate roots are registered. skillscompetition has no executes of its own, so it only
     * runs with one of its four subcommands, and skilltype takes a single word or a quoted string.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("skillscompetition")
                .requires(source -> source.method_9259(2)) // Require OP level 2
                .then(class_2170.method_9247("start")
                        .then(class_2170.method_9244("skilltype", StringArgumentType.string())
                                .executes(SkillsCompetitionCommand::startCompetition)))
                .then(class_2170.method_9247("end")
                        .executes(SkillsCompetitionCommand::endCompetition))
                .then(class_2170.method_9247("status")
                        .executes(SkillsCompetitionCommand::getStatus))
                .then(class_2170.method_9247("list")
                        .executes(SkillsCompetitionCommand::listSkillTypes))
        );
        dispatcher.register(class_2170.method_9247("skillcompnext")
                .requires(source -> source.method_9259(2))
                .executes(SkillsCompetitionCommand::getNextCompetitions));
    }

    private static int getNextCompetitions(CommandContext<class_2168> context) {
        context.getSource().method_45068(class_2561.method_43470("§6⏰ COMPETITION SCHEDULE ⏰"));
        context.getSource().method_45068(class_2561.method_43470("§7═══════════════════════════"));

        long currentTime = System.currentTimeMillis();

        // Skills Competition - check if one is currently active
        SkillsCompetitionManager skillsManager = SkillsCompetitionManager.getInstance();
        SkillsCompetition currentSkillsComp = SkillsCompetitionManager.getCurrentCompetition();
        if (currentSkillsComp != null && currentSkillsComp.isActive()) {
            // Competition is active - show time remaining
            long timeRemaining = currentSkillsComp.getTimeRemainingMs();
            // Division truncates. For 125000 ms, 125000 / 60000 gives 2 minutes and (125000 %
            // 60000) / 1000 gives 5 seconds, shown as "2m 5s"; fractions of a second are dropped.
            long minutesLeft = timeRemaining / 60000;
            long secondsLeft = (timeRemaining % 60000) / 1000;
            context.getSource().method_45068(class_2561.method_43470("§5⚡ SKILLS: §aACTIVE §7(" + currentSkillsComp.getSkillType().getDisplayName() + ")"));
            context.getSource().method_45068(class_2561.method_43470("§7  └─ Ends in: §f" + minutesLeft + "m " + secondsLeft + "s"));
        } else {
            // No active competition - show next scheduled
            long nextSkillsTime = skillsManager.getNextCompetitionTime();
            // A next time at or before now shows "Starting soon..." instead of a zero or negative
            // countdown.
            if (nextSkillsTime > currentTime) {
                // For 5400000 ms ahead this gives 1 hour, and (5400000 % 3600000) / 60000 gives 30
                // minutes, shown as "1h 30m"; leftover seconds are dropped, so under a minute
                // reads "0h 0m".
                long hoursUntil = (nextSkillsTime - currentTime) / 3600000;
                long minutesUntil = ((nextSkillsTime - currentTime) % 3600000) / 60000;
                context.getSource().method_45068(class_2561.method_43470("§5⚡ SKILLS: §7Next in §f" + hoursUntil + "h " + minutesUntil + "m"));
            } else {
                context.getSource().method_45068(class_2561.method_43470("§5⚡ SKILLS: §eStarting soon..."));
            }
        }

        // Fishing Competition
        CompetitionManager fishingManager = CompetitionManager.getInstance();
        FishingCompetition currentFishingComp = fishingManager.getCurrentCompetition();
        // The fishing section uses the same layout, but for an active competition it shows no
        // countdown, only a pointer to the HUD.
        if (currentFishingComp != null && currentFishingComp.isActive()) {
            context.getSource().method_45068(class_2561.method_43470("§6🎣 FISHING: §aACTIVE §7(" + currentFishingComp.getType().getDisplayName() + ")"));
            context.getSource().method_45068(class_2561.method_43470("§7  └─ Check HUD for exact time"));
        } else {
            long nextFishingTime = fishingManager.getNextCompetitionTime();
            if (nextFishingTime > currentTime) {
                long hoursUntil = (nextFishingTime - currentTime) / 3600000;
                long minutesUntil = ((nextFishingTime - currentTime) % 3600000) / 60000;
                context.getSource().method_45068(class_2561.method_43470("§6🎣 FISHING: §7Next in §f" + hoursUntil + "h " + minutesUntil + "m"));
            } else {
                context.getSource().method_45068(class_2561.method_43470("§6🎣 FISHING: §eStarting soon..."));
            }
        }

        context.getSource().method_45068(class_2561.method_43470("§7═══════════════════════════"));
        context.getSource().method_45068(class_2561.method_43470("§8Note: Times are approximate"));

        return 1;
    }

    /**
     * The skill type is parsed before the active-competition check, so a bad name is reported as
     * invalid even while a competition is running. Returns 1 only when a new competition has been
     * started.
     */
    private static int startCompetition(CommandContext<class_2168> context) {
        try {
            // Uppercasing lets the lower-case names printed by list match the enum constants;
            // valueOf throws IllegalArgumentException for any other name.
            String skillTypeStr = StringArgumentType.getString(context, "skilltype").toUpperCase();
            SkillsCompetition.SkillType skillType = SkillsCompetition.SkillType.valueOf(skillTypeStr);

            if (SkillsCompetitionManager.hasActiveCompetition()) {
                context.getSource().method_45068(class_2561.method_43470("§c❌ A skills competition is already active! Use '/skillscompetition end' first."));
                return 0;
            }

            // The 15 passed here is the duration that the confirmation message below reports as 15
            // minutes.
            SkillsCompetitionManager.startSkillsCompetition(skillType, 15);

            context.getSource().method_45068(class_2561.method_43470("§a✅ Started Skills Competition: §f" + skillType.getDisplayName() + " §7(Duration: 15 minutes)"));
            return 1;

        } catch (IllegalArgumentException e) {
            // This handler also catches any IllegalArgumentException thrown by the start call
            // itself, which is then reported as an invalid skill type as well.
            context.getSource().method_45068(class_2561.method_43470("§cInvalid skill type!"));
            context.getSource().method_45068(class_2561.method_43470("§7Available types: " + getAvailableSkillTypes()));
            return 0;
        }
    }

    /**
     * Checks for an active competition through the static method before asking the manager
     * instance to force an end, passing a value taken from the command source. Returns 0 when
     * nothing is running.
     */
    private static int endCompetition(CommandContext<class_2168> context) {
        SkillsCompetitionManager manager = SkillsCompetitionManager.getInstance();

        if (!SkillsCompetitionManager.hasActiveCompetition()) {
            context.getSource().method_45068(class_2561.method_43470("§c❌ No active skills competition to end."));
            return 0;
        }

        manager.forceEndCompetition(context.getSource().method_9211());
        context.getSource().method_45068(class_2561.method_43470("§a✅ Skills competition ended."));
        return 1;
    }

    private static int getStatus(CommandContext<class_2168> context) {
        SkillsCompetition currentCompetition = SkillsCompetitionManager.getCurrentCompetition();

        if (currentCompetition != null && currentCompetition.isActive()) {
            String skillName = currentCompetition.getSkillType().getDisplayName();
            // The participant count is the size of the current rankings list.
            int participantCount = currentCompetition.getRankings().size();
            long timeRemaining = currentCompetition.getTimeRemainingMs();
            long minutesRemaining = timeRemaining / 60000;
            long secondsRemaining = (timeRemaining % 60000) / 1000;

            context.getSource().method_45068(class_2561.method_43470("§a🏆 Active Skills Competition:"));
            context.getSource().method_45068(class_2561.method_43470("§7  Skill: §f" + skillName));
            context.getSource().method_45068(class_2561.method_43470("§7  Participants: §f" + participantCount));
            context.getSource().method_45068(class_2561.method_43470("§7  Time Remaining: §f" + minutesRemaining + "m " + secondsRemaining + "s"));

            // Show top 3 players
            List<SkillCompetitionEntry> topPlayers = currentCompetition.getTopPlayers(3);
            if (!topPlayers.isEmpty()) {
                context.getSource().method_45068(class_2561.method_43470("§7  Top Players:"));
                for (int i = 0; i < topPlayers.size(); i++) {
                    SkillCompetitionEntry entry = topPlayers.get(i);
                    // Rank labels come from the loop index plus one. The first three get medal
                    // symbols, and any later entry gets a plain number such as "4.".
                    String rankIcon = switch (i + 1) {
                        case 1 -> "🥇";
                        case 2 -> "🥈";
                        case 3 -> "🥉";
                        default -> "§7" + (i + 1) + ".";
                    };
                    // XP is printed with one decimal place, so 12.345 shows as 12.3.
                    context.getSource().method_45068(class_2561.method_43470("§7    " + rankIcon + " §f" + entry.getPlayerName() + " §7- §a" +
                            String.format("%.1f", entry.getTotalXp()) + " XP"));
                }
            }
        } else {
            context.getSource().method_45068(class_2561.method_43470("§7No active skills competition."));
        }

        return 1;
    }

    /**
     * Prints each SkillType constant's lower-case name and description in declaration order; these
     * names are the spellings that start accepts.
     */
    private static int listSkillTypes(CommandContext<class_2168> context) {
        context.getSource().method_45068(class_2561.method_43470("§a📋 Available Skill Types:"));

        for (SkillsCompetition.SkillType skillType : SkillsCompetition.SkillType.values()) {
            String description = skillType.getDescription();
            context.getSource().method_45068(class_2561.method_43470("§7  • §f" + skillType.name().toLowerCase() + " §7- " + description));
        }

        context.getSource().method_45068(class_2561.method_43470("§7Usage: §f/skillscompetition start <skilltype>"));
        return 1;
    }

    /**
     * Joins the lower-case names of all skill types with ", " for the hint shown after an invalid
     * start.
     */
    private static String getAvailableSkillTypes() {
        return Arrays.stream(SkillsCompetition.SkillType.values())
                .map(type -> type.name().toLowerCase())
                .collect(Collectors.joining(", "));
    }
}
