/*
 * Draws a client-side competition panel centered at the top of the screen, keeping all of its
 * state in static fields that the update calls and the per-frame render share. Callers set either
 * a fishing or a skills competition with an end time, push leaderboard data through
 * updateLeaderboard, and call clearCompetition to hide the panel; render draws nothing while
 * neither competition is set. Each render call first advances the time-based animation counters.
 * It then lays out the title, countdown, the player's own rank and up to three leaderboard rows
 * from top to bottom, using a running yOffset. Score formatting and units follow whichever
 * competition is active at draw time.
 */
package net.bratator.juicefishingmod.client.hud;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.SkillsCompetition;

@Environment(EnvType.CLIENT)
public class CompetitionHudOverlay {
    private static FishingCompetition currentFishingCompetition = null;
    private static SkillsCompetition currentSkillsCompetition = null;
    /**
     * Absolute end instant that render compares with System.currentTimeMillis, so it must be in
     * that clock's milliseconds; if it is 0 or in the past, the countdown shows the ended message.
     */
    private static long competitionEndTime = 0;
    /**
     * Holds the copy made by updateLeaderboard; render reads only its first three entries, in list
     * order.
     */
    private static List<LeaderboardEntry> topPlayers = new ArrayList<>();
    /**
     * A value of 0 hides the player's own rank line in render, and any positive value shows it.
     */
    private static int playerRank = 0;
    private static double playerScore = 0;

    // Animation and styling variables
    private static long lastAnimationTime = 0;
    /**
     * Timestamp of the previous render, used only to size the pulse step; 0 means there has been
     * no previous frame yet.
     */
    private static long lastFrameTime = 0;
    /**
     * Grows by 0.003 per elapsed millisecond, or 3 per second; render multiplies it by 4 inside a
     * sine, so one pulse lasts about 0.52 s.
     */
    private static float pulseAnimation = 0f;
    private static int sparkleOffset = 0;
    /**
     * Counts whole-second steps; the emoji getters take it modulo their table length.
     */
    private static int titleAnimationPhase = 0;

    // Colors
    private static final int BACKGROUND_COLOR = 0x40200040;
    /**
     * Colors are ARGB ints; render and drawRoundedRect replace the top byte to change alpha while
     * keeping the RGB.
     */
    private static final int BORDER_GOLD = 0xFFFFD700;
    private static final int BORDER_URGENT = 0xFFFF4500;
    private static final int TITLE_GOLD = 0xFFFFD700;
    private static final int TITLE_SKILLS = 0xFF00FFFF; // Cyan for skills
    private static final int SUBTITLE_WHITE = 0xFFFFFFFF;
    private static final int TIME_NORMAL = 0xFF32CD32;
    private static final int TIME_WARNING = 0xFFFF8C00;
    private static final int TIME_URGENT = 0xFFFF0000;
    private static final int PLAYER_CYAN = 0xFF00CED1;
    private static final int SEPARATOR_GOLD = 0xFFDAA520;

    /**
     * Row backgrounds use alpha 0x30 so the panel fill shows through them.
     */
    private static final int RANK_1ST_BG = 0x30FFD700;
    private static final int RANK_2ND_BG = 0x30C0C0C0;
    private static final int RANK_3RD_BG = 0x30CD7F32;
    private static final int RANK_1ST_TEXT = 0xFFFFD700;
    private static final int RANK_2ND_TEXT = 0xFFC0C0C0;
    private static final int RANK_3RD_TEXT = 0xFFCD7F32;

    /**
     * Setting one kind clears the other, so at most one competition is active; render and the
     * score helpers test the fishing field first.
     */
    public static void setCurrentFishingCompetition(FishingCompetition competition, long endTime) {
        currentFishingCompetition = competition;
        currentSkillsCompetition = null; // Clear skills competition
        competitionEndTime = endTime;
        resetAnimations();
    }

    /**
     * Resetting the animations restarts the emoji cycle and the pulse from zero for the new
     * competition.
     */
    public static void setCurrentSkillsCompetition(SkillsCompetition competition, long endTime) {
        currentSkillsCompetition = competition;
        currentFishingCompetition = null; // Clear fishing competition
        competitionEndTime = endTime;
        resetAnimations();
    }

    // Same as setCurrentFishingCompetition
    public static void setCurrentCompetition(FishingCompetition competition, long endTime) {
        setCurrentFishingCompetition(competition, endTime);
    }

    /**
     * Copies the list so later changes to the caller's list do not alter what is drawn, and
     * clearCompetition clears only this copy.
     */
    public static void updateLeaderboard(List<LeaderboardEntry> leaderboard, int rank, double score) {
        topPlayers = new ArrayList<>(leaderboard);
        playerRank = rank;
        playerScore = score;
    }

    /**
     * With both competitions null, render returns at once until a setter runs again.
     */
    public static void clearCompetition() {
        currentFishingCompetition = null;
        currentSkillsCompetition = null;
        competitionEndTime = 0;
        topPlayers.clear();
        playerRank = 0;
        playerScore = 0;
        resetAnimations();
    }

    /**
     * Zero timestamps mark "no previous frame", so updateAnimations re-seeds them instead of
     * computing a huge first delta.
     */
    private static void resetAnimations() {
        lastAnimationTime = 0;
        lastFrameTime = 0;
        pulseAnimation = 0f;
        sparkleOffset = 0;
        titleAnimationPhase = 0;
    }

    public static void render(class_332 context, float tickDelta) {
        // The skills branch below relies on this check, since reaching it means the skills
        // competition is non-null.
        if (currentFishingCompetition == null && currentSkillsCompetition == null) return;

        class_310 client = class_310.method_1551();
        if (client.field_1724 == null) return;

        // Update animations
        long currentTime = System.currentTimeMillis();
        // Animations advance once per rendered frame, before layout, so the title emojis and the
        // border pulse use this frame's time.
        updateAnimations(currentTime);

        class_327 textRenderer = client.field_1772;

        // Dynamic dimensions with scale factor
        float scaleFactor = 0.65f;
        int baseWidth = 180;
        // Height grows with the rows shown: 5 entries give 4+3=7 lines and 7*12+20=104, while an
        // empty board gives 68, which is raised to the 80 minimum.
        int contentLines = 4 + Math.min(3, topPlayers.size());
        int hudHeight = Math.max(80, contentLines * 12 + 20);

        // Center horizontally at the top
        int screenWidth = client.method_22683().method_4486();
        // With a 480-wide screen, (480-180)/2 = 150, so the panel spans x 150 to 330.
        int hudX = (screenWidth - baseWidth) / 2;
        int hudY = 8;

        // Border turns urgent under 5 minutes and pulses in the last minute
        long timeRemaining = Math.max(0, competitionEndTime - currentTime);
        // Uses the same 5-minute and 1-minute thresholds as formatTimeRemaining, so the border and
        // the countdown text change state together.
        boolean isUrgent = timeRemaining < 5 * 60 * 1000;
        boolean isPulsing = timeRemaining < 60 * 1000;

        int borderColor = isUrgent ? BORDER_URGENT : BORDER_GOLD;
        if (isPulsing) {
            // The sine ranges from -1 to 1, so the factor spans 0.4 to 1.0 and alpha spans 102 to
            // 255; only the alpha byte of the border color is replaced.
            float pulseFactor = (float)(0.7 + 0.3 * Math.sin(pulseAnimation * 4));
            int alpha = (int)(255 * pulseFactor);
            borderColor = (borderColor & 0x00FFFFFF) | (alpha << 24);
        }

        // Draw background with rounded corners effect
        drawRoundedBackground(context, hudX, hudY, baseWidth, hudHeight, borderColor);

        // Scaled content positioning
        int yOffset = hudY + 8;
        // Horizontal center in unscaled coordinates; each scaled draw divides it by its own scale.
        int centerX = hudX + baseWidth / 2;

        // ANIMATED TITLE WITH EMOJIS
        String leftEmoji, rightEmoji;
        String primaryText, competitionName;
        int titleColor;

        // Handle both fishing and skills competitions
        if (currentFishingCompetition != null) {
            String[] emojis = getAnimatedFishingEmojis();
            leftEmoji = emojis[0];
            rightEmoji = emojis[1];
            primaryText = "Anglers Bounty";
            competitionName = getCompetitionDisplayName(currentFishingCompetition.getType());
            titleColor = TITLE_GOLD;
        } else {
            String[] emojis = getAnimatedSkillsEmojis();
            leftEmoji = emojis[0];
            rightEmoji = emojis[1];
            primaryText = "Skill Surge";
            competitionName = getSkillCompetitionDisplayName(currentSkillsCompetition.getSkillType());
            titleColor = TITLE_SKILLS;
        }

        String titleText = leftEmoji + " " + primaryText + " : " + competitionName + " " + rightEmoji;

        context.method_51448().method_22903();
        // Each scaled draw is bracketed by method_22903 and method_22909, so the scale from
        // method_22905 does not carry into later drawing.
        context.method_51448().method_22905(scaleFactor, scaleFactor, 1.0f);

        // Coordinates are divided by the scale because they are scaled back on draw: centerX 240
        // at 0.65 is passed as 369, which lands near 240; the int cast can shift text by a pixel.
        drawCenteredText(context, textRenderer, titleText, (int)(centerX / scaleFactor),
                (int)(yOffset / scaleFactor), titleColor);
        context.method_51448().method_22909();
        // Spacing is in unscaled pixels: 10 after the title, 8 after each text line and 4 after
        // each separator.
        yOffset += 10;

        // Time with scaling
        String timeText = formatTimeRemaining(timeRemaining);
        int timeColor = getTimeColor(timeRemaining);
        context.method_51448().method_22903();
        context.method_51448().method_22905(0.6f, 0.6f, 1.0f);
        drawCenteredText(context, textRenderer, timeText, (int)(centerX / 0.6f), (int)(yOffset / 0.6f), timeColor);
        context.method_51448().method_22909();
        yOffset += 8;

        // Separator line with shadow
        drawEnhancedSeparator(context, hudX + 8, yOffset, baseWidth - 16);
        yOffset += 4;

        // Player's position and score with medal emoji
        if (playerRank > 0) {
            // For example, rank 2 in a MOST_FISH competition with score 12 reads "🥈 2ND PLACE • 12
            // fish".
            String rankText = getRankDisplayWithMedal(playerRank) + " • " + formatScore(playerScore) + getScoreUnit();
            context.method_51448().method_22903();
            context.method_51448().method_22905(0.6f, 0.6f, 1.0f);
            drawCenteredText(context, textRenderer, rankText, (int)(centerX / 0.6f), (int)(yOffset / 0.6f), PLAYER_CYAN);
            context.method_51448().method_22909();
            yOffset += 8;

            drawEnhancedSeparator(context, hudX + 8, yOffset, baseWidth - 16);
            yOffset += 4;
        }

        // Top players header with trophy
        context.method_51448().method_22903();
        context.method_51448().method_22905(0.6f, 0.6f, 1.0f);
        String headerText = "🏆 TOP COMPETITORS 🏆";
        drawCenteredText(context, textRenderer, headerText, (int)(centerX / 0.6f), (int)(yOffset / 0.6f), TITLE_GOLD);
        context.method_51448().method_22909();
        yOffset += 10;

        // Top 3 players
        int maxPlayersToShow = Math.min(3, topPlayers.size());
        for (int i = 0; i < maxPlayersToShow; i++) {
            LeaderboardEntry entry = topPlayers.get(i);

            int entryHeight = 8;
            int backgroundColor = getRankBackgroundColor(entry.rank());
            // The row box starts one pixel above the text and is 8 high, matching the 8-pixel
            // step, so consecutive rows touch without overlapping.
            drawRoundedRect(context, hudX + 5, yOffset - 1, baseWidth - 10, entryHeight, 2, backgroundColor);

            // A LONGEST_FISH entry with rank 3 and score 23.456 reads "3rd : " plus the name, then
            // "• 23.46 inches".
            String playerText = getOrdinalRankDisplay(entry.rank()) + " " + entry.playerName() + " • " + formatScore(entry.score()) + getScoreUnit();
            context.method_51448().method_22903();
            context.method_51448().method_22905(0.55f, 0.55f, 1.0f);

            drawCenteredText(context, textRenderer, playerText, (int)(centerX / 0.55f),
                    (int)(yOffset / 0.55f), getRankTextColor(entry.rank()));
            context.method_51448().method_22909();

            yOffset += 8;
        }
    }

    /**
     * Fills first and then draws the border outside the rectangle, so the fill never covers the
     * border.
     */
    private static void drawRoundedBackground(class_332 context, int x, int y, int width, int height, int borderColor) {
        int cornerRadius = 6;

        // Main background with rounded corners effect
        drawRoundedRect(context, x, y, width, height, cornerRadius, BACKGROUND_COLOR); // 25% opacity

        // Border with rounded corners
        drawRoundedBorder(context, x, y, width, height, cornerRadius, borderColor, 2);
    }

    /**
     * The two overlapping rectangles leave a notch the size of the radius at each corner. The loop
     * places one diagonal pixel per step in each notch, fading out: with radius 6, step 0 gets
     * alpha 255*1*0.8=204, step 3 gets 102 and step 5 gets 34. The incoming alpha of color is
     * discarded for these pixels.
     */
    private static void drawRoundedRect(class_332 context, int x, int y, int width, int height, int radius, int color) {
        // Draw main rectangle
        context.method_25294(x + radius, y, x + width - radius, y + height, color);
        context.method_25294(x, y + radius, x + width, y + height - radius, color);

        // Draw rounded corners with gradient transparency
        for (int i = 0; i < radius; i++) {
            int cornerAlpha = (int)(255 * (1.0 - (double)i / radius) * 0.8);
            int cornerColor = (color & 0x00FFFFFF) | (cornerAlpha << 24);

            // Top left
            context.method_25294(x + radius - i, y + i, x + radius - i + 1, y + i + 1, cornerColor);
            // Top right
            context.method_25294(x + width - radius + i, y + i, x + width - radius + i + 1, y + i + 1, cornerColor);
            // Bottom left
            context.method_25294(x + radius - i, y + height - i - 1, x + radius - i + 1, y + height - i, cornerColor);
            // Bottom right
            context.method_25294(x + width - radius + i, y + height - i - 1, x + width - radius + i + 1, y + height - i, cornerColor);
        }
    }

    /**
     * The strips lie just outside the rectangle (above y, below y+height, left of x and right of
     * x+width) and are thickness pixels wide; the corner loop steps diagonally in thickness-sized
     * blocks to join them.
     */
    private static void drawRoundedBorder(class_332 context, int x, int y, int width, int height, int radius, int color, int thickness) {
        // Top
        context.method_25294(x + radius, y - thickness, x + width - radius, y, color);
        // Bottom
        context.method_25294(x + radius, y + height, x + width - radius, y + height + thickness, color);
        // Left
        context.method_25294(x - thickness, y + radius, x, y + height - radius, color);
        // Right
        context.method_25294(x + width, y + radius, x + width + thickness, y + height - radius, color);

        // Rounded corners
        for (int i = 0; i < radius; i++) {
            // Top left
            context.method_25294(x + radius - i - thickness, y + i, x + radius - i, y + i + thickness, color);
            // Top right
            context.method_25294(x + width - radius + i, y + i, x + width - radius + i + thickness, y + i + thickness, color);
            // Bottom left
            context.method_25294(x + radius - i - thickness, y + height - i - thickness, x + radius - i, y + height - i, color);
            // Bottom right
            context.method_25294(x + width - radius + i, y + height - i - thickness, x + width - radius + i + thickness, y + height - i, color);
        }
    }

    /**
     * Examples: MOST_FISH 12.0 becomes "12", LONGEST_FISH 23.456 becomes "23.46", and a skills
     * score of 150.27 becomes "150.3". String.format uses the default locale, so the decimal
     * separator can vary.
     */
    private static String formatScore(double score) {
        // For fishing competitions, handle scoring properly
        if (currentFishingCompetition != null) {
            FishingCompetition.CompetitionType type = currentFishingCompetition.getType();
            return switch (type) {
                case MOST_FISH, MOST_TRASH -> String.format("%.0f", score); // Whole numbers
                default -> String.format("%.2f", score); // Decimal precision
            };
        }

        // Otherwise (skills competitions) show one decimal place
        return String.format("%.1f", score);
    }

    /**
     * Phase 5 picks 5 % 4 = 1, so the pair swaps to star then rod; updateAnimations advances the
     * phase about once per second.
     */
    private static String[] getAnimatedFishingEmojis() {
        String[][] animations = {
                {"🎣", "⭐"},
                {"⭐", "🎣"},
                {"🎣", "✨"},
                {"🌟", "🎣"}
        };
        return animations[titleAnimationPhase % animations.length];
    }

    private static String[] getAnimatedSkillsEmojis() {
        String[][] animations = {
                {"⚡", "✨"},
                {"✨", "⚡"},
                {"⚡", "💫"},
                {"🌟", "⚡"}
        };
        return animations[titleAnimationPhase % animations.length];
    }

    private static int getRankBackgroundColor(int rank) {
        return switch (rank) {
            case 1 -> RANK_1ST_BG;
            case 2 -> RANK_2ND_BG;
            case 3 -> RANK_3RD_BG;
            // Ranks beyond 3 get only a faint tint with alpha 0x15.
            default -> 0x15200040;
        };
    }

    private static int getRankTextColor(int rank) {
        return switch (rank) {
            case 1 -> RANK_1ST_TEXT;
            case 2 -> RANK_2ND_TEXT;
            case 3 -> RANK_3RD_TEXT;
            default -> 0xFFDDA0DD;
        };
    }

    private static String getOrdinalRankDisplay(int rank) {
        return switch (rank) {
            case 1 -> "1st :";
            case 2 -> "2nd :";
            case 3 -> "3rd :";
            // Rank 4 gives "4th:", with no space before the colon, unlike the first three.
            default -> rank + "th:";
        };
    }

    /**
     * deltaTime is measured from the last phase change, not from the last frame, so the phase
     * steps once more than 1000 ms have accumulated; on the first call both markers are seeded and
     * nothing advances.
     */
    private static void updateAnimations(long currentTime) {
        if (lastAnimationTime == 0) {
            lastAnimationTime = currentTime;
        }

        long deltaTime = currentTime - lastAnimationTime;

        // Update pulse animation (for urgent states) by the time since the last frame
        pulseAnimation += (lastFrameTime == 0 ? 0 : currentTime - lastFrameTime) * 0.003f;
        lastFrameTime = currentTime;

        // Update title animation phase (change emojis every second)
        if (deltaTime > 1000) {
            titleAnimationPhase++;
            // Because the timer resets to now, a pause of several seconds still advances only one
            // phase.
            lastAnimationTime = currentTime;
        }

        // Update sparkle animation
        sparkleOffset = (int)(currentTime / 200) % 4;
    }

    private static String getSparkleString() {
        String[] sparkles = {"✨", "⭐", "💫", "🌟"};
        // Indexes by sparkleOffset as last set by updateAnimations.
        return sparkles[sparkleOffset];
    }

    private static String getRankIcon(int rank) {
        return switch (rank) {
            case 1 -> "🥇";
            case 2 -> "🥈";
            case 3 -> "🥉";
            // Ranks above 3 fall back to "#" plus the number, for example "#4".
            default -> "#" + rank;
        };
    }

    private static String getRankDisplayWithMedal(int rank) {
        return switch (rank) {
            case 1 -> "🥇 1ST PLACE";
            case 2 -> "🥈 2ND PLACE";
            case 3 -> "🥉 3RD PLACE";
            default -> "#" + rank + " PLACE";
        };
    }

    private static String getOrdinalSuffix(int rank) {
        // 11, 12 and 13 are checked first so they get "th" instead of the last-digit rule: 21
        // gives "st" and 12 gives "th".
        if (rank >= 11 && rank <= 13) {
            return "th";
        }
        return switch (rank % 10) {
            case 1 -> "st";
            case 2 -> "nd";
            case 3 -> "rd";
            default -> "th";
        };
    }

    private static void drawCenteredText(class_332 context, class_327 textRenderer, String text, int centerX, int y, int color) {
        int textWidth = textRenderer.method_1727(text);
        // Centers by subtracting half the measured width using integer division: a width of 101 at
        // center 200 starts at x 150.
        int x = centerX - textWidth / 2;
        context.method_51433(textRenderer, text, x, y, color, true);
    }

    /**
     * Draws two one-pixel rows, gold at y and black with 0x33 alpha (about 20%) at y+1, so callers
     * must advance yOffset by at least 2.
     */
    private static void drawEnhancedSeparator(class_332 context, int x, int y, int width) {
        // Main separator line
        context.method_25294(x, y, x + width, y + 1, SEPARATOR_GOLD);

        // Faint dark shadow below the line
        context.method_25294(x, y + 1, x + width, y + 2, 0x33000000);
    }

    private static String getRankDisplay(int rank) {
        // Plain "#" form without a medal, for example "#7".
        return "#" + rank;
    }

    private static int getRankColor(int rank) {
        // Uses the same mapping as getRankTextColor.
        return switch (rank) {
            case 1 -> RANK_1ST_TEXT;
            case 2 -> RANK_2ND_TEXT;
            case 3 -> RANK_3RD_TEXT;
            default -> 0xFFDDA0DD;
        };
    }

    /**
     * Minutes and seconds are truncated, not rounded: 125000 ms gives "2m 5s" in the HURRY band,
     * and 45900 ms gives "45 SECONDS". Values of zero or less, which render's Math.max produces
     * once time is up, show the ended message.
     */
    private static String formatTimeRemaining(long timeRemaining) {
        if (timeRemaining <= 0) {
            return "⏰ Competition Ended!";
        }

        long minutes = timeRemaining / 1000 / 60;
        long seconds = (timeRemaining / 1000) % 60;

        if (timeRemaining < 60 * 1000) {
            return "🔥 " + seconds + " SECONDS! 🔥";
        } else if (timeRemaining < 5 * 60 * 1000) {
            return "🚨 " + minutes + "m " + seconds + "s - HURRY! 🚨";
        } else if (timeRemaining < 10 * 60 * 1000) {
            return "⚠ " + minutes + "m " + seconds + "s left!";
        } else {
            return "⏱ " + minutes + "m " + seconds + "s remaining";
        }
    }

    private static int getTimeColor(long timeRemaining) {
        // The bands match formatTimeRemaining; under one minute the text turns white while the
        // border pulses.
        if (timeRemaining < 60 * 1000) {
            return SUBTITLE_WHITE;
        } else if (timeRemaining < 5 * 60 * 1000) {
            return TIME_URGENT;
        } else if (timeRemaining < 10 * 60 * 1000) {
            return TIME_WARNING;
        }
        return TIME_NORMAL;
    }

    private static String getCompetitionDisplayName(FishingCompetition.CompetitionType type) {
        // A switch expression over an enum without a default must list every constant, so adding a
        // CompetitionType constant fails to compile until a name is added here.
        return switch (type) {
            case MOST_FISH -> "Most Fish";
            case MOST_TRASH -> "Most Trash";
            case LONGEST_FISH -> "Longest Fish";
            case SHORTEST_FISH -> "Shortest Fish";
            case HEAVIEST_FISH -> "Heaviest Fish";
            case LIGHTEST_FISH -> "Lightest Fish";
            case TOTAL_LENGTH -> "Total Length";
            case TOTAL_WEIGHT -> "Total Weight";
            case TOTAL_VALUE -> "Total Value";
            case MOST_EXPENSIVE -> "Most Expensive";
        };
    }

    private static String getSkillCompetitionDisplayName(SkillsCompetition.SkillType skillType) {
        // Must likewise cover every SkillType constant to compile.
        return switch (skillType) {
            case FISHING -> "Fishing";
            case WOODCUTTING -> "Woodcutting";
            case FARMING -> "Farming";
            case COMBAT -> "Combat";
            case BATTLING -> "Battling";
            case CATCHING -> "Catching";
            case EXCAVATION -> "Excavation";
        };
    }

    private static String getScoreUnit() {
        // The unit follows the active competition, and with none set it returns an empty string.
        if (currentFishingCompetition != null) {
            return getScoreUnit(currentFishingCompetition.getType());
        } else if (currentSkillsCompetition != null) {
            return " XP";
        } else {
            return "";
        }
    }

    private static String getScoreUnit(FishingCompetition.CompetitionType type) {
        return switch (type) {
            case MOST_FISH -> " fish";
            case MOST_TRASH -> " trash";
            case LONGEST_FISH, SHORTEST_FISH, TOTAL_LENGTH -> " inches";
            case HEAVIEST_FISH, LIGHTEST_FISH, TOTAL_WEIGHT -> " lb";
            // Value units put " $" after the number, for example "150.00 $".
            case TOTAL_VALUE, MOST_EXPENSIVE -> " $";
        };
    }

    /**
     * Immutable leaderboard row; the caller supplies rank, which chooses the row's colors and
     * label independently of its position in the list.
     */
    public static class LeaderboardEntry {
        private final String playerName;
        private final double score;
        private final int rank;

        public LeaderboardEntry(String playerName, double score, int rank) {
            this.playerName = playerName;
            this.score = score;
            this.rank = rank;
        }

        public String playerName() { return playerName; }
        public double score() { return score; }
        public int rank() { return rank; }
    }
}
