/*
 * Implements a "recycle" command that works only within five blocks of an AnglerEntity and takes
 * every inventory stack whose item is in ModItems.TRASH_ITEMS. execute counts the trash from
 * copies made by findTrashItems, then removeTrashItems scans the slots again with the same test
 * and empties them. The total count drives three independent rolls for money, bait and a rare
 * treasure, so one use can give none, some or all three. One shared Random feeds every roll and
 * choice.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.class_1263;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.bratator.juicefishingmod.JuiceFishingMod;
import net.bratator.juicefishingmod.entity.AnglerEntity;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.util.BeconomyIntegration;

public class RecycleCommand {

    /**
     * Shared by all calls; decides chances, money amounts, bait types, treasure picks and message
     * lines.
     */
    private static final Random RANDOM = new Random();

    public static void register(CommandDispatcher<class_2168> dispatcher,
            class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("recycle")
                .executes(RecycleCommand::execute));
    }

    /**
     * Returns 0 when no Angler is near or no trash is found, and 1 otherwise, including after an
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
                        "§c❌ You need to be near The Angler to recycle trash!"), false);
                return 0;
            }

            // Find trash items in player's inventory
            List<class_1799> trashItems = findTrashItems(player);
            // An empty list ends the command here, before any slot is cleared.
            if (trashItems.isEmpty()) {
                player.method_7353(class_2561.method_43470(
                        "§6The Angler: §fYou don't have any trash to recycle!"), false);
                return 0;
            }

            // Count total trash items
            int totalTrashCount = trashItems.stream().mapToInt(class_1799::method_7947).sum();

            // Remove all trash items from player's inventory
            removeTrashItems(player, trashItems);

            // Send thank you message
            player.method_7353(class_2561.method_43470(
                    "§6The Angler: §fExcellent! I'll take all §c" + totalTrashCount
                            + " pieces of trash§f! Thanks for keeping our waters clean!"),
                    false);

            // Random rewards based on amount of trash recycled
            boolean rewardGiven = false;

            // Money reward (30% base chance, increases with more trash)
            double moneyChance = Math.min(0.30 + (totalTrashCount * 0.02), 0.50);
            // The chance grows by 0.02 per item and caps at 0.50 from 10 items on, e.g. 5 items
            // give 0.30 + 0.10 = 0.40.
            if (RANDOM.nextDouble() < moneyChance) {
                giveMoneyReward(player, totalTrashCount);
                rewardGiven = true;
            }

            // Bait reward (8% base chance, increases with more trash)
            double baitChance = Math.min(0.08 + (totalTrashCount * 0.007), 0.15);
            // The chance grows by 0.007 per item and caps at 0.15 from 10 items on, e.g. 4 items
            // give 0.08 + 0.028 = 0.108.
            if (RANDOM.nextDouble() < baitChance) {
                giveBaitReward(player, totalTrashCount);
                rewardGiven = true;
            }

            // Rare fishing treasure (2% base chance, increases with more trash)
            double treasureChance = Math.min(0.02 + (totalTrashCount * 0.003), 0.05);
            // The chance grows by 0.003 per item and caps at 0.05 from 10 items on, e.g. 2 items
            // give 0.026.
            if (RANDOM.nextDouble() < treasureChance) {
                giveRareTreasure(player);
                rewardGiven = true;
            }

            // Shown only when all three rolls missed, since each reward sends its own messages.
            if (!rewardGiven) {
                player.method_7353(class_2561.method_43470(
                        "§a✅ Trash recycled! The environment thanks you!"), false);
            }
        } catch (Exception e) {
            source.method_45068(class_2561.method_43470("§c❌ Error recycling trash: " + e.getMessage()));
            e.printStackTrace();
        }

        return 1;
    }

    private static void giveMoneyReward(class_3222 player, int trashCount) {
        // Money reward based on trash amount
        double baseAmount = 1.0 + (trashCount * 0.5); // $0.50 per trash item
        // With 4 items the bonus is drawn from [0, 1.8), so the sum lies in [3.0, 4.8).
        double randomBonus = RANDOM.nextDouble() * (1.0 + trashCount * 0.2); // Additional random bonus
        // The sum is then rounded to two decimals by scaling by 100, so 3.456 becomes 3.46.
        double totalAmount = baseAmount + randomBonus;

        // Round to 2 decimal places
        totalAmount = Math.round(totalAmount * 100.0) / 100.0;

        // Give money using Beconomy integration
        BeconomyIntegration.giveMoney(player, totalAmount, "Trash Recycling");

        // Send Angler message for money
        String[] moneyMessages = {
                "§6The Angler: §fWell look at that! Found some loose coins mixed in with the trash!",
                "§6The Angler: §fOh! There were some coins caught up in all that rubbish!",
                "§6The Angler: §fInteresting... I found some change tangled up in that mess!",
                "§6The Angler: §fWait, what's this? Some coins were hiding in all that trash!"
        };

        // Each of the four lines is equally likely.
        String selectedMessage = moneyMessages[RANDOM.nextInt(moneyMessages.length)];
        player.method_7353(class_2561.method_43470(selectedMessage), false);

        // Show reward confirmation
        player.method_7353(
                class_2561.method_43470(
                        "§a✅ Recycling bonus: " + BeconomyIntegration.formatMoney(totalAmount) + "!"),
                false);
    }

    private static AnglerEntity findNearbyAngler(class_3222 player) {
        class_1937 world = player.method_37908();
        // The box spans the player's block position grown by 5 in every direction. The filter
        // accepts any AnglerEntity, and the first one listed is used, or null when the list is
        // empty.
        class_238 searchBox = new class_238(player.method_24515()).method_1014(5.0);

        return world.method_8390(AnglerEntity.class, searchBox, angler -> true)
                .stream()
                .findFirst()
                .orElse(null);
    }

    private static List<class_1799> findTrashItems(class_3222 player) {
        List<class_1799> trashItems = new ArrayList<>();
        class_1263 inventory = player.method_31548();

        // Visits every slot index and adds a copy of each non-empty trash stack, leaving the
        // inventory itself unchanged.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isTrashItem(stack.method_7909()) && !stack.method_7960()) {
                trashItems.add(stack.method_7972()); // Clone the stack
            }
        }

        return trashItems;
    }

    private static boolean isTrashItem(class_1792 item) {
        return ModItems.TRASH_ITEMS.contains(item);
    }

    private static void removeTrashItems(class_3222 player, List<class_1799> trashItems) {
        class_1263 inventory = player.method_31548();

        // Clear every slot holding a trash item
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isTrashItem(stack.method_7909()) && !stack.method_7960()) {
                // Replaces the whole stack with the empty stack constant, whatever its count.
                inventory.method_5447(i, class_1799.field_8037); // Set to empty stack
            }
        }
    }

    private static void giveBaitReward(class_3222 player, int trashCount) {
        // Bait rewards with weighted distribution
        int baitItemCount = Math.min(1 + (trashCount / 10), 2); // 1 item per 10 trash, max 2 items
        List<class_1799> selectedBait = new ArrayList<>();

        for (int i = 0; i < baitItemCount; i++) {
            // One draw per bait is matched against the cumulative thresholds 0.45, 0.75 and 0.90,
            // e.g. 0.80 falls in the third band and gives SPOILED_MEAT.
            double rand = RANDOM.nextDouble();

            class_1799 bait;
            if (rand < 0.45) {
                bait = new class_1799(ModItems.BAIT_ITEM, 1); // 45% BAIT_ITEM
            } else if (rand < 0.75) {
                bait = new class_1799(ModItems.WIGGLY_WORM, 1); // 30% WIGGLY_WORM
            } else if (rand < 0.90) {
                bait = new class_1799(ModItems.SPOILED_MEAT, 1); // 15% SPOILED_MEAT
            } else {
                bait = new class_1799(ModItems.GOLDEN_GRUB, 1); // 10% GOLDEN_GRUB
            }

            // Validate bait item before adding
            if (bait.method_7909() == class_1802.field_8162 || bait.method_7960()) {
                // Reached when the built stack's item equals field_8162 or the stack is empty; the
                // stack is then swapped for one of field_8229.
                JuiceFishingMod.LOGGER.warn("Invalid bait item detected, using fallback");
                bait = new class_1799(class_1802.field_8229, 1); // Fallback item
            }

            selectedBait.add(bait);
        }

        // Send Angler message
        player.method_7353(class_2561.method_43470(
                "§6The Angler: §fHere's some bait I found mixed in with the trash!"),
                false);

        // Give bait to player
        for (class_1799 bait : selectedBait) {
            // Skip invalid bait items
            if (bait.method_7909() == class_1802.field_8162 || bait.method_7960()) {
                // Repeats the same test, so only stacks that pass it are offered to the inventory.
                continue;
            }

            // When adding to the inventory returns false, the stack is passed to method_7328
            // instead.
            if (!player.method_31548().method_7394(bait)) {
                player.method_7328(bait, false);
            }
        }
    }

    private static void giveRareTreasure(class_3222 player) {
        // Rare fishing treasures as rewards
        class_1799[] rareTreasures = {
                new class_1799(ModItems.ECHO_BOBBER, 1),
                new class_1799(ModItems.GLITTER_LURE, 1),
                new class_1799(ModItems.QUICKSPIN_REEL, 1),
                new class_1799(ModItems.ROCK_SINKER, 1)
        };

        // Picks one of the four items with equal chance. Insertion is given a further copy, so
        // treasure stays as built for the drop and for the name shown in chat. The drop branch
        // adds "(dropped on ground)" to its message.
        class_1799 treasure = rareTreasures[RANDOM.nextInt(rareTreasures.length)].method_7972();

        // Give treasure to player
        if (!player.method_31548().method_7394(treasure.method_7972())) {
            player.method_7328(treasure, false);
            player.method_7353(class_2561.method_43470(
                    "§6The Angler: §fWait... what's this? Something valuable was hidden in all that trash!"),
                    false);
            player.method_7353(class_2561.method_43470(
                    "§5✨ Rare treasure found: §r" + treasure.method_7964().getString()
                            + " §7(dropped on ground)!"),
                    false);
        } else {
            player.method_7353(class_2561.method_43470(
                    "§6The Angler: §fWait... what's this? Something valuable was hidden in all that trash!"),
                    false);
            player.method_7353(class_2561.method_43470(
                    "§5✨ Rare treasure found: §r" + treasure.method_7964().getString() + "!"),
                    false);
        }
    }
}
