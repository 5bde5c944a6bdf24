/*
 * Implements a "sellfish" command that sells every CaughtFish stored for the player in
 * PlayerFishData, and works only within five blocks of an AnglerEntity. Each fish is priced by
 * FishPricing and its sale recorded. The stored list is then cleared, an open fish bucket screen
 * is refreshed, and the summed value is paid through BeconomyIntegration. Selling at least one
 * legendary fish adds a 15% chance of a random fishing upgrade item.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Random;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.entity.AnglerEntity;
import net.bratator.juicefishingmod.fish.FishPricing;
import net.bratator.juicefishingmod.gui.FishBucketScreenHandler;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.util.BeconomyIntegration;

public class SellFishCommand {

    /**
     * Shared by the upgrade roll and the upgrade choice.
     */
    private static final Random RANDOM = new Random();

    public static void register(CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("sellfish")
                .executes(SellFishCommand::execute));
    }

    /**
     * Returns 0 when no Angler is near or no fish are stored, and 1 otherwise, including after an
     * exception has been sent to the source and printed.
     */
    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        try {
            class_3222 player = source.method_9207();

            // Check if player is near The Angler
            AnglerEntity nearbyAngler = findNearbyAngler(player);
            if (nearbyAngler == null) {
                player.method_7353(class_2561.method_43470(
                        "§c❌ You need to be near The Angler to sell your fish!"), false);
                return 0;
            }

            // Get player's fish data
            List<CaughtFish> playerFish = PlayerFishData.getFish(player.method_5667());
            // The list is keyed by the player's method_5667 value, the same key later passed to
            // clearFish.
            if (playerFish.isEmpty()) {
                player.method_7353(class_2561.method_43470(
                        "§6The Angler: §fYou don't have any fish to sell!"), false);
                return 0;
            }

            // Calculate total value and gather fish info
            double totalValue = 0.0;
            boolean hasLegendaryFish = false;

            // Pricing and sale recording happen in one pass, so every fish in the total has its
            // sale recorded before the list is cleared. The fish count is also read from the list
            // before clearing.
            for (CaughtFish fish : playerFish) {
                double fishValue = FishPricing.calculateFishValue(fish);
                totalValue += fishValue;

                // Record the sale
                FishPricing.recordFishSale(fish);

                // Check for legendary fish
                if (fish.rarity.equalsIgnoreCase("legendary")) {
                    // Rarity is compared ignoring case, so "Legendary" counts too. Several
                    // legendary fish still give only one 15% roll.
                    hasLegendaryFish = true;
                }
            }

            // Store fish count for messages
            int fishCount = playerFish.size();

            // Clear player's fishbucket
            PlayerFishData.clearFish(player.method_5667());

            // Refresh the fish bucket display if it's open
            refreshFishDisplay(player);

            // Send Angler message
            player.method_7353(class_2561.method_43470(
                    "§6The Angler: §fExcellent! I'll take all §a" + fishCount
                            + " fish §ffor §e" + BeconomyIntegration.formatMoney(totalValue) + "§f!"),
                    false);

            // Give money using Beconomy integration
            BeconomyIntegration.giveMoney(player, totalValue, "Fish Sales");

            // Check for upgrade reward (15% chance if legendary fish)
            if (hasLegendaryFish && RANDOM.nextFloat() < 0.15f) {
                // Reached only when the flag is set and a single nextFloat draw falls below 0.15.
                giveUpgradeReward(player);
            }

            // Send completion message
            player.method_7353(class_2561.method_43470(
                    "§a✅ Fish sold successfully! You earned §e" +
                            BeconomyIntegration.formatMoney(totalValue) + "§a!"),
                    false);
            player.method_7353(class_2561.method_43470(
                    "§6The Angler: §fPleasure doing business with you! Come back anytime!"), false);
        } catch (Exception e) {
            source.method_45068(class_2561.method_43470("§c❌ Error selling fish: " + e.getMessage()));
            e.printStackTrace();
        }

        return 1;
    }

    /**
     * Runs after the fish are cleared, so an open bucket screen stops listing them. It acts only
     * when the player's field_7512 is a FishBucketScreenHandler; otherwise it sends nothing.
     */
    private static void refreshFishDisplay(class_3222 player) {
        // Check if player has FishBucketScreenHandler open
        if (player.field_7512 instanceof FishBucketScreenHandler) {
            FishBucketScreenHandler bucketHandler = (FishBucketScreenHandler) player.field_7512;
            bucketHandler.refreshFishDisplay(player);

            // Send a message to inform the player
            player.method_7353(class_2561.method_43470(
                    "§7Fish bucket updated - all fish sold!"), false);
        }
    }

    /**
     * The same search as the recycle command: a box grown by 5 around the block position,
     * returning the first AnglerEntity or null.
     */
    private static AnglerEntity findNearbyAngler(class_3222 player) {
        class_1937 world = player.method_37908();
        class_238 searchBox = new class_238(player.method_24515()).method_1014(5.0);

        return world.method_8390(AnglerEntity.class, searchBox, angler -> true)
                .stream()
                .findFirst()
                .orElse(null);
    }

    private static void giveUpgradeReward(class_3222 player) {
        // List of available upgrades to give as rewards
        class_1792[] upgrades = {
                ModItems.BOBBER_ITEM,
                ModItems.SINKER_ITEM,
                ModItems.LURE_ITEM,
                ModItems.REEL_ITEM,
                ModItems.POLE_ITEM,
                ModItems.ECHO_BOBBER,
                ModItems.GLASS_BOBBER,
                ModItems.ROCK_SINKER,
                ModItems.GLITTER_LURE,
                ModItems.QUICKSPIN_REEL,
                ModItems.BRATATOR_POLE,
                ModItems.ECHO_BOBBER,
                ModItems.MAGNET_BOBBER,
                ModItems.FEATHER_SINKER,
                ModItems.NEUTRAL_DRIFT_SINKER,
                ModItems.MYSTERY_LURE,
                ModItems.ROTTEN_LURE,
                ModItems.DRAG_REEL,
                ModItems.SILKEN_REEL,
                ModItems.TITANIUM_POLE,
                ModItems.TELESCOPIC_POLE
        };

        // The choice is uniform over 21 entries. ECHO_BOBBER appears twice, so it comes up with
        // chance 2/21 and each other item with 1/21.
        class_1792 selectedUpgrade = upgrades[RANDOM.nextInt(upgrades.length)];

        // Send Angler message about the reward
        player.method_7353(class_2561.method_43470(
                "§6The Angler: §fWait! That legendary fish reminds me of my old tackle box..."),
                false);
        player.method_7353(class_2561.method_43470(
                "§5✨ You received a fishing upgrade!"), false);

        // Give the upgrade to the player
        try {
            // Builds a stack from the item alone and drops it if insertion returns false. Any
            // exception here reaches the player as chat text rather than the command source.
            class_1799 upgradeItem = new class_1799(selectedUpgrade);
            if (!player.method_31548().method_7394(upgradeItem)) {
                player.method_7328(upgradeItem, false);
            }
        } catch (Exception e) {
            player.method_7353(class_2561.method_43470(
                    "§cError giving upgrade item: " + e.getMessage()), false);
        }
    }
}
