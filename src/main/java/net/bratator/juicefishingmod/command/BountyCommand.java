/*
 * Builds the bounty command tree and answers each of its branches. The bare command reports the
 * running competition to the calling player, while the start, end and info branches, each gated by
 * source.method_9259(2), act on the CompetitionManager singleton. No handler keeps state of its
 * own: each one reads CompetitionManager.getInstance() afresh, so every call sees the current
 * competition. Shared helpers turn a place into ordinal text, a score into a unit string for its
 * CompetitionType, and the enum into the comma list shown in help and error output.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.time.LocalDateTime;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.competition.CompetitionEntry;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.FishingCompetition.CompetitionType;

public class BountyCommand {

    /**
     * Child literals hang off the root through then. The "start" node has no executes of its own,
     * so it only runs once a type argument follows it, while the bare "bounty" runs
     * showBountyInfo.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
                class_2170.method_9247("bounty")
                        .executes(BountyCommand::showBountyInfo)
                        .then(class_2170.method_9247("start")
                                .requires(source -> source.method_9259(2))
                                .then(class_2170.method_9244("type", StringArgumentType.string())
                                        .suggests((context, builder) -> {
                                            // Suggest all competition types
                                            for (CompetitionType type : CompetitionType.values()) {
                                                // Suggestions are lowercased enum names, and
                                                // startCompetition upper-cases the input again
                                                // before valueOf, so suggested text always parses
                                                // back to a constant.
                                                builder.suggest(type.toString().toLowerCase());
                                            }
                                            return builder.buildFuture();
                                        })
                                        .executes(BountyCommand::startCompetition)))
                        .then(class_2170.method_9247("end")
                                .requires(source -> source.method_9259(2))
                                .executes(BountyCommand::endCompetition))
                        .then(class_2170.method_9247("info")
                                .requires(source -> source.method_9259(2))
                                .executes(BountyCommand::showAdminInfo))
        );
    }

    /**
     * Show bounty information to players
     */
    private static int showBountyInfo(CommandContext<class_2168> context) {
        class_3222 player = context.getSource().method_44023();

        if (player == null) {
            // When method_44023 yields null, nothing is sent and 0 is returned, since every reply
            // below goes through the player object.
            return 0;
        }

        CompetitionManager manager = CompetitionManager.getInstance();

        if (!manager.isCompetitionActive()) {
            player.method_7353(class_2561.method_43470("§7🎣 No Angler's Bounty is currently active."), false);
            player.method_7353(class_2561.method_43470("§7Check back later for the next competition!"), false);
            // The inactive case still returns 1: the informational reply counts as success.
            return 1;
        }

        // Get current competition
        FishingCompetition competition = manager.getCurrentCompetition();
        // getCurrentCompetition is dereferenced without a null check, relying on the
        // isCompetitionActive test above.
        LocalDateTime endTime = competition.getEndTime();
        LocalDateTime now = LocalDateTime.now();

        // Calculate remaining time
        long minutesLeft = ChronoUnit.MINUTES.between(now, endTime);
        // ChronoUnit.between truncates, and now is read once so both values agree. For example,
        // 125 seconds left gives 2 minutes and 125 % 60 = 5, shown as "2m 5s". With 45 seconds
        // left minutesLeft is 0, so "45s" is shown. At or past the end time both values are zero
        // or negative, which falls through to "Ending soon!".
        long secondsLeft = ChronoUnit.SECONDS.between(now, endTime) % 60;

        String timeLeftText;
        if (minutesLeft > 0) {
            timeLeftText = String.format("%dm %ds", minutesLeft, secondsLeft);
        } else if (secondsLeft > 0) {
            timeLeftText = String.format("%ds", secondsLeft);
        } else {
            timeLeftText = "Ending soon!";
        }

        // Get player position
        UUID playerId = player.method_5667();
        // Place is index + 1 in the order getRankings returns, and the first entry whose stored
        // name equals the player's current name wins. The UUID is used only for the entry lookup
        // further down.
        List<CompetitionEntry> rankings = competition.getRankings();
        int playerRank = 0;
        String playerRankText = "Not participating";

        for (int i = 0; i < rankings.size(); i++) {
            if (rankings.get(i).getPlayerName().equals(player.method_5477().getString())) {
                playerRank = i + 1;
                playerRankText = getPlaceText(playerRank);
                break;
            }
        }

        // Show main competition info with 3-prize system
        player.method_7353(class_2561.method_43470(String.format(
                "§6🏆 ANGLER'S BOUNTY ACTIVE §r\n" +
                        "§eChallenge: §f%s\n" +
                        "§7Goal: %s\n" +
                        "§aTime Left: §f%s\n" +
                        "§dYour Place: §f%s\n" +
                        "§bPrizes: §e$500 §7/ §e$300 §7/ §e$150",
                competition.getType().getDisplayName(),
                competition.getType().getDescription(),
                timeLeftText,
                playerRankText
        )), false);

        // Show player's score if they have one
        CompetitionEntry playerEntry = competition.getEntries().get(playerId);

        // The entry is looked up by UUID in getEntries. The score line and the leaderboard are
        // shown only to players who already have an entry.
        if (playerEntry != null) {
            double playerScore = playerEntry.getScoreFor(competition.getType());
            String formattedScore = formatScore(playerScore, competition.getType());
            player.method_7353(class_2561.method_43470(String.format(
                    "§a🎯 Your Score: §f%s §7(%d fish caught)",
                    formattedScore,
                    playerEntry.getCatches().size()
            )), false);

            // Show top 3
            if (!rankings.isEmpty()) {
                player.method_7353(class_2561.method_43470("§6📊 Current Leaderboard:"), false);
                // Math.min keeps the loop within bounds when fewer than three entries exist. With
                // two ranked players, for example, only the gold and silver lines print.
                for (int i = 0; i < Math.min(3, rankings.size()); i++) {
                    CompetitionEntry entry = rankings.get(i);
                    double score = entry.getScoreFor(competition.getType());
                    String formatted = formatScore(score, competition.getType());
                    String medal = switch(i + 1) {
                        case 1 -> "🥇";
                        case 2 -> "🥈";
                        case 3 -> "🥉";
                        default -> "📍";
                    };
                    player.method_7353(class_2561.method_43470(String.format(
                            "§f%s %s = %s (%s)",
                            medal,
                            getPlaceText(i + 1),
                            entry.getPlayerName(),
                            formatted
                    )), false);
                }
            }
        } else {
            player.method_7353(class_2561.method_43470("§7You haven't participated yet - go fishing!"), false);
        }

        return 1;
    }

    private static String getPlaceText(int place) {
        // Places whose tens digit is 1 are forced to selector 0 and so get "th". For example, 112
        // gives 112 % 100 / 10 = 1, hence "112th". 22 gives tens digit 2 and selector 2, hence
        // "22nd". 101 gives tens digit 0 and selector 1, hence "101st".
        return switch(place % 100 / 10 == 1 ? 0 : place % 10) {
            case 1 -> place + "st";
            case 2 -> place + "nd";
            case 3 -> place + "rd";
            default -> place + "th";
        };
    }

    /**
     * Admin command to start a competition
     */
    private static int startCompetition(CommandContext<class_2168> context) {
        try {
            // Unknown names make valueOf throw IllegalArgumentException, which the catch below
            // turns into the help reply.
            String typeName = StringArgumentType.getString(context, "type").toUpperCase();
            CompetitionType type = CompetitionType.valueOf(typeName);

            // The source's method_9211() value is passed to the manager along with the chosen
            // type.
            CompetitionManager.getInstance().forceStartCompetition(type, context.getSource().method_9211());
            context.getSource().method_45068(class_2561.method_43470("§a✅ Started Angler's Bounty: §f" + type.getDisplayName()));
            return 1;
        } catch (IllegalArgumentException e) {
            context.getSource().method_45068(class_2561.method_43470("§cInvalid competition type!"));
            context.getSource().method_45068(class_2561.method_43470("§7Available types: " + getAvailableTypes()));
            return 0;
        }
    }

    /**
     * Admin command to end a competition
     */
    private static int endCompetition(CommandContext<class_2168> context) {
        CompetitionManager manager = CompetitionManager.getInstance();

        // forceEndCompetition is only reached while a competition is running. Otherwise the
        // command fails with 0.
        if (!manager.isCompetitionActive()) {
            context.getSource().method_45068(class_2561.method_43470("§cNo competition is currently active!"));
            return 0;
        }

        manager.forceEndCompetition(context.getSource().method_9211());
        context.getSource().method_45068(class_2561.method_43470("§a✅ Ended the current Angler's Bounty"));
        return 1;
    }

    /**
     * Admin command to show detailed competition info
     */
    private static int showAdminInfo(CommandContext<class_2168> context) {
        CompetitionManager manager = CompetitionManager.getInstance();

        context.getSource().method_45068(class_2561.method_43470("§6=== ANGLER'S BOUNTY ADMIN INFO ==="));
        // The status line is always sent; the type, participant and time lines follow only while a
        // competition is active.
        context.getSource().method_45068(class_2561.method_43470("§7Status: " + (manager.isCompetitionActive() ? "§aActive" : "§cInactive")));

        if (manager.isCompetitionActive()) {
            FishingCompetition competition = manager.getCurrentCompetition();
            context.getSource().method_45068(class_2561.method_43470("§7Type: §f" + competition.getType().getDisplayName()));
            context.getSource().method_45068(class_2561.method_43470("§7Participants: §f" + competition.getEntries().size()));

            // Calculate remaining time
            LocalDateTime endTime = competition.getEndTime();
            LocalDateTime now = LocalDateTime.now();
            // Same remaining-time arithmetic and thresholds as in showBountyInfo. A change to one
            // should be mirrored in the other so players and admins see matching text.
            long minutesLeft = ChronoUnit.MINUTES.between(now, endTime);
            long secondsLeft = ChronoUnit.SECONDS.between(now, endTime) % 60;

            String timeLeftText;
            if (minutesLeft > 0) {
                timeLeftText = String.format("%dm %ds", minutesLeft, secondsLeft);
            } else if (secondsLeft > 0) {
                timeLeftText = String.format("%ds", secondsLeft);
            } else {
                timeLeftText = "Ending soon!";
            }
            context.getSource().method_45068(class_2561.method_43470("§7Time Left: §f" + timeLeftText));
        }

        context.getSource().method_45068(class_2561.method_43470("§7Available commands:"));
        context.getSource().method_45068(class_2561.method_43470("§e/bounty start <type> §7- Start a competition"));
        context.getSource().method_45068(class_2561.method_43470("§e/bounty end §7- End current competition"));
        context.getSource().method_45068(class_2561.method_43470("§7Available types: " + getAvailableTypes()));

        return 1;
    }

    private static String getAvailableTypes() {
        StringBuilder types = new StringBuilder();
        CompetitionType[] allTypes = CompetitionType.values();
        for (int i = 0; i < allTypes.length; i++) {
            types.append(allTypes[i].toString().toLowerCase());
            // The separator goes between names only, so three constants give "a, b, c" with no
            // trailing comma.
            if (i < allTypes.length - 1) types.append(", ");
        }
        return types.toString();
    }

    private static String formatScore(double score, CompetitionType type) {
        // This switch expression has no default, so adding a CompetitionType constant without a
        // case here stops the class from compiling. Example: 42.06 for LONGEST_FISH prints "42.1
        // cm", and 7.0 for MOST_FISH prints "7 fish" because %.0f drops the decimals.
        return switch (type) {
            case LONGEST_FISH, SHORTEST_FISH -> String.format("%.1f cm", score);
            case HEAVIEST_FISH, LIGHTEST_FISH -> String.format("%.1f kg", score);
            case TOTAL_LENGTH -> String.format("%.1f cm total", score);
            case TOTAL_WEIGHT -> String.format("%.1f kg total", score);
            case MOST_FISH -> String.format("%.0f fish", score);
            case TOTAL_VALUE, MOST_EXPENSIVE -> String.format("$%.2f", score);
            case MOST_TRASH -> String.format("%.0f pieces of trash", score);
        };
    }
}
