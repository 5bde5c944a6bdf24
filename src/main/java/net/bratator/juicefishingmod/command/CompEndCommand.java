/*
 * Registers a "fishcomp" command tree with three subcommands (clearui, end, status) and routes
 * each one to a static handler that works through the singleton CompetitionManager. Each
 * subcommand is gated by a requires predicate that calls method_9259(2) on the source. Handlers
 * reply to the source with method_45068 text messages, where the leading § code sets the colour.
 * They return 1 on success and 0 on failure, or when there is nothing to do, as Brigadier command
 * results. Exceptions from the manager are caught and shown as messages rather than passed on.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.FishingCompetition;

public class CompEndCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // All three literals hang off one "fishcomp" root, so this single register call installs
        // the whole tree. The bare root has no executes, so it cannot be run on its own without a
        // subcommand.
        dispatcher.register(
                class_2170.method_9247("fishcomp")
                        .then(class_2170.method_9247("clearui")
                                .requires(source -> source.method_9259(2))
                                .executes(CompEndCommand::clearUI))
                        .then(class_2170.method_9247("end")
                                .requires(source -> source.method_9259(2))
                                .executes(CompEndCommand::endCompetition))
                        .then(class_2170.method_9247("status")
                                .requires(source -> source.method_9259(2))
                                .executes(CompEndCommand::getStatus))
        );
    }


    /**
     * Passes the value of the source's method_9211 to forceClearAllPlayersUI. Success is reported
     * only if that call returns without throwing.
     */
    private static int clearUI(CommandContext<class_2168> context) {
        try {
            CompetitionManager.getInstance().forceClearAllPlayersUI(context.getSource().method_9211());
            context.getSource().method_45068(class_2561.method_43470("§aForce cleared competition UI for all players"));
            return 1;
        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§cError clearing UI: " + e.getMessage()));
            return 0;
        }
    }

    private static int endCompetition(CommandContext<class_2168> context) {
        try {
            CompetitionManager manager = CompetitionManager.getInstance();
            // The null check on the current competition decides between forcing the end and
            // replying that nothing is active. The second branch returns 0, so the command counts
            // as not done.
            if (manager.getCurrentCompetition() != null) {
                manager.forceEndCompetition(context.getSource().method_9211());
                context.getSource().method_45068(class_2561.method_43470("§aForced competition to end"));
                return 1;
            } else {
                context.getSource().method_45068(class_2561.method_43470("§cNo active competition to end"));
                return 0;
            }
        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§cError ending competition: " + e.getMessage()));
            return 0;
        }
    }

    private static int startCompetition(CommandContext<class_2168> context) {
        try {
            FishingCompetition.CompetitionType type = context.getArgument("type", FishingCompetition.CompetitionType.class);
            CompetitionManager.getInstance().forceStartCompetition(type, context.getSource().method_9211());
            context.getSource().method_45068(class_2561.method_43470("§aStarted " + type.getDisplayName() + " competition"));
            return 1;
        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§cError starting competition: " + e.getMessage()));
            return 0;
        }
    }

    /**
     * Returns 1 whenever no manager call throws, including when no competition is active, because
     * a status query with nothing running is still a valid answer.
     */
    private static int getStatus(CommandContext<class_2168> context) {
        try {
            CompetitionManager manager = CompetitionManager.getInstance();
            if (manager.getCurrentCompetition() == null) {
                context.getSource().method_45068(class_2561.method_43470("§7No active competition"));

                // Show next scheduled time if available
                if (manager.hasScheduledCompetition()) {
                    long nextTime = manager.getNextCompetitionTime();
                    long remainingMs = nextTime - System.currentTimeMillis();
                    // Integer division by 60000 truncates the millisecond gap toward zero. A time
                    // 150000 ms away prints 2 minutes, and one 59999 ms away prints 0. If the
                    // scheduled time has already passed, the gap is negative and a negative count
                    // is printed.
                    long remainingMinutes = remainingMs / 60000;
                    context.getSource().method_45068(class_2561.method_43470("§7Next competition in: " + remainingMinutes + " minutes"));
                }
            } else {
                // The current competition is fetched again rather than reusing the earlier
                // null-checked call. The three messages below read whatever the manager holds at
                // this point.
                FishingCompetition comp = manager.getCurrentCompetition();
                context.getSource().method_45068(class_2561.method_43470("§aActive: " + comp.getType().getDisplayName()));
                context.getSource().method_45068(class_2561.method_43470("§7Time remaining: " + comp.getFormattedTimeRemaining()));
                context.getSource().method_45068(class_2561.method_43470("§7Participants: " + comp.getParticipantCount()));
            }
            return 1;
        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§cError getting status: " + e.getMessage()));
            return 0;
        }
    }
}
