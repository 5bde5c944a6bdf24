/*
 * Builds a chat report on the fishing and skills competitions for whoever runs the lastcomp
 * command. One handler checks each manager's current competition in turn: an active one reports
 * its type and countdown, and otherwise the last end time is turned into an "ago" line. Each line
 * goes back to the command's source as its own message. One flag, set by either active branch,
 * picks which footer tip is shown.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.SkillsCompetition;
import net.bratator.juicefishingmod.competition.SkillsCompetitionManager;

public class LastCompCommand {

        /**
         * Registers the literal "lastcomp" with no arguments, so any run of it goes straight to
         * showLastCompetitions.
         */
        public static void register(CommandDispatcher<class_2168> dispatcher) {
                dispatcher.register(class_2170.method_9247("lastcomp")
                                .executes(LastCompCommand::showLastCompetitions));
        }

        /**
         * Always sends a header, one fishing line or pair, one skills line or pair, a footer and a
         * tip, in that order.
         */
        private static int showLastCompetitions(CommandContext<class_2168> context) {
                // Header
                context.getSource().method_45068(class_2561.method_43470("§6📊 LAST COMPETITIONS 📊"));
                context.getSource().method_45068(class_2561.method_43470("\u00a77\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));

                // Read once so both "ago" figures are measured from the same instant.
                long currentTime = System.currentTimeMillis();
                // Set by either active branch and read only when choosing the footer tip.
                boolean hasActiveCompetitions = false;

                // Check fishing competition
                CompetitionManager fishingManager = CompetitionManager.getInstance();
                FishingCompetition currentFishingComp = fishingManager.getCurrentCompetition();

                // A null competition and an inactive one are handled the same way, by falling
                // through to the last-end-time report.
                if (currentFishingComp != null && currentFishingComp.isActive()) {
                        long timeRemaining = currentFishingComp.getTimeRemainingMs();
                        // Integer division truncates: 125,500 ms remaining gives 2 minutes and
                        // (125,500 % 60,000) / 1000 = 5 seconds, shown as "2m 5s".
                        long minutesLeft = timeRemaining / 60000;
                        long secondsLeft = (timeRemaining % 60000) / 1000;

                        context.getSource()
                                        .method_45068(class_2561
                                                        .method_43470("§6🎣 FISHING: §aACTIVE NOW! §7("
                                                                        + currentFishingComp.getType()
                                                                                        .getDisplayName()
                                                                        + ")"));
                        context.getSource().method_45068(class_2561
                                        .method_43470("§7  └─ Ends in: §f" + minutesLeft + "m " + secondsLeft + "s"));
                        hasActiveCompetitions = true;
                } else {
                        // Only consulted when nothing is active, so an active competition never
                        // shows an "ago" line.
                        long lastFishingEnd = fishingManager.getLastCompetitionEndTime();
                        // Any end time of zero or less counts as no past competition.
                        if (lastFishingEnd > 0) {
                                // With 5,400,000 ms elapsed, hoursAgo is 1 and minutesAgo is
                                // (5,400,000 % 3,600,000) / 60,000 = 30, giving "1h 30m ago".
                                long hoursAgo = (currentTime - lastFishingEnd) / 3600000;
                                long minutesAgo = ((currentTime - lastFishingEnd) % 3600000) / 60000;

                                // Under an hour the hour part is dropped, so 45 seconds elapsed
                                // prints "0m ago".
                                if (hoursAgo > 0) {
                                        context.getSource().method_45068(
                                                        class_2561.method_43470("§6🎣 FISHING: §7Last ended §f" + hoursAgo
                                                                        + "h " + minutesAgo + "m §7ago"));
                                } else {
                                        context.getSource().method_45068(
                                                        class_2561.method_43470("§6🎣 FISHING: §7Last ended §f" + minutesAgo
                                                                        + "m §7ago"));
                                }
                        } else {
                                context.getSource().method_45068(
                                                class_2561.method_43470("§6🎣 FISHING: §7No recent competitions"));
                        }
                }

                // Check skills competition
                SkillsCompetitionManager skillsManager = SkillsCompetitionManager.getInstance();
                // The current competition is read through a static call, while the skillsManager
                // instance is used only for the end time below.
                SkillsCompetition currentSkillsComp = SkillsCompetitionManager.getCurrentCompetition();

                // Same logic as the fishing block; only the colour, label and the type accessor
                // differ.
                if (currentSkillsComp != null && currentSkillsComp.isActive()) {
                        long timeRemaining = currentSkillsComp.getTimeRemainingMs();
                        // Same truncating split: 59,999 ms shows as "0m 59s".
                        long minutesLeft = timeRemaining / 60000;
                        long secondsLeft = (timeRemaining % 60000) / 1000;

                        context.getSource()
                                        .method_45068(class_2561
                                                        .method_43470("§5⚡ SKILL SURGE: §aACTIVE NOW! §7("
                                                                        + currentSkillsComp.getSkillType()
                                                                                        .getDisplayName()
                                                                        + ")"));
                        context.getSource().method_45068(class_2561
                                        .method_43470("§7  └─ Ends in: §f" + minutesLeft + "m " + secondsLeft + "s"));
                        hasActiveCompetitions = true;
                } else {
                        // Zero or negative again means no recorded skills competition.
                        long lastSkillsEnd = skillsManager.getLastCompetitionEndTime();
                        if (lastSkillsEnd > 0) {
                                // Elapsed time is split the same way as fishing, with whole hours
                                // first and leftover minutes second.
                                long hoursAgo = (currentTime - lastSkillsEnd) / 3600000;
                                long minutesAgo = ((currentTime - lastSkillsEnd) % 3600000) / 60000;

                                if (hoursAgo > 0) {
                                        context.getSource().method_45068(
                                                        class_2561.method_43470("§5⚡ SKILL SURGE: §7Last ended §f"
                                                                        + hoursAgo + "h " + minutesAgo + "m §7ago"));
                                } else {
                                        context.getSource().method_45068(
                                                        class_2561.method_43470("§5⚡ SKILL SURGE: §7Last ended §f"
                                                                        + minutesAgo + "m §7ago"));
                                }
                        } else {
                                context.getSource().method_45068(
                                                class_2561.method_43470("§5⚡ SKILL SURGE: §7No recent competitions"));
                        }
                }

                // Footer
                context.getSource().method_45068(class_2561.method_43470("\u00a77\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550"));
                // One active competition of either kind is enough for the join tip, and the other
                // tip shows only when neither is active.
                if (hasActiveCompetitions) {
                        context.getSource().method_45068(
                                        class_2561.method_43470("§a💡 Tip: Join active competitions for rewards!"));
                } else {
                        context.getSource().method_45068(
                                        class_2561.method_43470("§7💡 Tip: Use /skillcompnext to see upcoming competitions"));
                }

                // Returns 1 on every path; the handler has no branch that reports failure.
                return 1;
        }
}
