/*
 * Makes a random plain-text fish for a player, records it and announces it in chat. giveTextFish
 * rolls a name, a rarity, and a length and weight that both depend on that rarity. It then stores
 * the CaughtFish in PlayerFishData, reports it to the CompetitionManager singleton, and sends a
 * message whose fish name is colored by rarity and shows the fish's stats on hover. All rolls
 * share one unseeded Random.
 */
package net.bratator.juicefishingmod.loot;

import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.PlayerFishData;

public class FishingLootHandler {
    /**
     * One instance shared by all calls, so results follow no fixed seed.
     */
    private static final Random random = new Random();

    public static void giveTextFish(class_3222 player) {
        // Random fish generation
        String fishName = generateRandomFishName();
        // The rarity string must be drawn first, because the length, weight and color lookups all
        // switch on it.
        String rarity = determineRarity();
        int lengthInches = generateLength(rarity);
        // Length and weight are rolled separately, so a long fish can still land at the bottom of
        // its weight range.
        int weightLbs = generateWeight(rarity);

        // Create fish and add to player's collection
        CaughtFish caughtFish = new CaughtFish(fishName, lengthInches, weightLbs, rarity);
        // The fish is saved to the player's data before the competition hears of it and before the
        // chat message is sent.
        PlayerFishData.addFish(player.method_5667(), caughtFish);

        // Report the catch to the competition manager
        CompetitionManager.getInstance().onFishCaught(player.method_5667(), player.method_5477().getString(), caughtFish);

        String length = caughtFish.getFormattedLength();
        String weight = caughtFish.getFormattedWeight();

        class_124 rarityColor = getRarityColor(rarity);

        // Create hoverable text with the chat prefix format
        class_2561 hoverableFish = class_2561.method_43470(fishName)
                .method_27694(style -> style.method_10977(rarityColor).method_10982(true)
                        .method_10949(new class_2568(class_2568.class_5247.field_24342,
                                class_2561.method_43470("Length: " + length + "\nWeight: " + weight + "\nRarity: " + rarity)
                                        .method_27692(class_124.field_1080))));

        class_2561 message = class_2561.method_43470("§u[§r§5Aldmere Fishing§r§u]§r §tYou caught a ")
                .method_10852(hoverableFish)
                .method_27693("!");

        // The false flag is passed through unchanged from the call; the message text and its hover
        // style were built above.
        player.method_7353(message, false);
    }

    private static String generateRandomFishName() {
        String[] names = {
                "Golden Trout", "Silver Koi", "Crimson Snapper", "Shadow Catfish",
                "Aldmere Bass", "Sapphire Salmon", "Ruby Rockfish", "Emerald Eel",
                "Diamond Dace", "Opal Perch"
        };
        // Each of the ten names is equally likely.
        return names[random.nextInt(names.length)];
    }

    private static String determineRarity() {
        // nextFloat is in [0, 1), so the bands give 5% Legendary, 10% Epic, 20% Rare, 30% Uncommon
        // and 35% Common; e.g. roll 0.20 passes the 0.15 check and stops at Rare.
        float roll = random.nextFloat();
        if (roll < 0.05f) return "Legendary";
        if (roll < 0.15f) return "Epic";
        if (roll < 0.35f) return "Rare";
        if (roll < 0.65f) return "Uncommon";
        return "Common";
    }

    private static int generateLength(String rarity) {
        int base = switch (rarity) {
            case "Legendary" -> 25;
            case "Epic" -> 20;
            case "Rare" -> 15;
            case "Uncommon" -> 12;
            default -> 10;
        };
        // Adds 0 to 9, so Common gives 10 to 19 inches and Legendary 25 to 34; the ranges of
        // neighboring rarities overlap.
        return base + random.nextInt(10);
    }

    private static int generateWeight(String rarity) {
        int base = switch (rarity) {
            case "Legendary" -> 15;
            case "Epic" -> 12;
            case "Rare" -> 8;
            case "Uncommon" -> 6;
            default -> 5;
        };
        // Adds 0 to 7, so Common gives 5 to 12 lbs and Legendary 15 to 22.
        return base + random.nextInt(8);
    }

    /**
     * Common and any string not listed fall to the default color.
     */
    private static class_124 getRarityColor(String rarity) {
        return switch (rarity) {
            case "Legendary" -> class_124.field_1065;
            case "Epic" -> class_124.field_1076;
            case "Rare" -> class_124.field_1078;
            case "Uncommon" -> class_124.field_1060;
            default -> class_124.field_1068;
        };
    }
}
