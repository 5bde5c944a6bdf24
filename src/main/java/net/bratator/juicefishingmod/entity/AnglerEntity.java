/*
 * Defines a stationary trading mob that answers a player's interaction with a chat summary of
 * their stored caught fish and the trash in their inventory, followed by clickable buttons that
 * run /sellfish and /recycle. The buttons only run those commands; no sale or recycling happens
 * here. Fish come from PlayerFishData, keyed by the player's UUID, and are priced through
 * FishPricing. Trash is counted by matching inventory items against ModItems.TRASH_ITEMS. In
 * method_5958 the mob repeats its stay-in-place calls, then greets players within five blocks,
 * using a per-instance map of greeting times to hold back repeats for sixty seconds.
 */
package net.bratator.juicefishingmod.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1376;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5250;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.fish.FishPricing;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.util.BeconomyIntegration;

public class AnglerEntity extends class_1308 {
    /**
     * Last greeting time per player UUID, in System.currentTimeMillis milliseconds. Only
     * checkForNearbyPlayers reads and writes it. The map lives in memory only, because method_5652
     * here does not write it.
     */
    private final Map<UUID, Long> playerCooldowns = new HashMap<>();
    private static final long GREETING_COOLDOWN = 60000; // 60 seconds

    /**
     * The name and the two flags set here are repeated in method_5749, so a change to one must be
     * made in both.
     */
    public AnglerEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5665(class_2561.method_43470("§6The Angler"));
        this.method_5880(true);
        this.method_5684(true);
    }

    /**
     * The 0.0 value pairs with the goal and tick code below. All three keep the mob from
     * wandering.
     */
    public static class_5132.class_5133 createAnglerAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.0) // Immobile
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    /**
     * Both selectors are cleared with always-true predicates before anything is added, so no goal
     * registered by super survives. After that, only the three goals at priorities 1 to 3 run.
     */
    @Override
    protected void method_5959() {
        // Remove all movement goals to make entity stationary
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);

        // Look at players and around, and stay in place
        this.field_6201.method_6277(1, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(2, new class_1376(this));
        this.field_6201.method_6277(3, new StayStillGoal(this));
    }

    @Override
    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Returns at once when the world's field_9236 flag is set. The cast, the fish lookup and
        // the chat messages therefore only run when it is clear.
        if (this.method_37908().field_9236) {
            return class_1269.field_5812;
        }

        class_3222 serverPlayer = (class_3222) player;
        // The stored fish list is looked up by UUID, separately from the inventory, so fish are
        // not counted as items.
        List<CaughtFish> playerFish = PlayerFishData.getFish(serverPlayer.method_5667());

        // Count trash items in player's inventory
        int trashCount = countTrashItems(serverPlayer);

        // Exits only when both sources are empty, for example 0 fish and 0 trash. One fish with no
        // trash goes on to the summary.
        if (playerFish.isEmpty() && trashCount == 0) {
            serverPlayer.method_7353(class_2561.method_43470("§6The Angler: §fI don't see any fish or trash to deal with, friend! Come back when you've caught something or found some litter."), false);
            return class_1269.field_5812;
        }

        // Calculate total fish value
        int totalFish = playerFish.size();
        // The same total is shown in the summary and in the SELL FISH hover text.
        double totalFishValue = calculateTotalFishValue(playerFish);

        // Send summary of what the player carries
        if (totalFish > 0 && trashCount > 0) {
            // The summary has three cases: fish and trash, fish only, or else trash only. The else
            // branch is reached only with trashCount above zero, because of the early return.
            serverPlayer.method_7353(class_2561.method_43470("§6The Angler: §fWell, well! I see you have §a" + totalFish + " fish §fworth about §e" +
                BeconomyIntegration.formatMoney(totalFishValue) +
                " §fand §c" + trashCount + " pieces of trash§f!"), false);
        } else if (totalFish > 0) {
            serverPlayer.method_7353(class_2561.method_43470("§6The Angler: §fWell, well! I see you have §a" + totalFish + " fish §fworth about §e" +
                BeconomyIntegration.formatMoney(totalFishValue) + "§f!"), false);
        } else {
            serverPlayer.method_7353(class_2561.method_43470("§6The Angler: §fI see you have §c" + trashCount + " pieces of trash§f! Thanks for cleaning up our waters!"), false);
        }

        // Send clickable options
        class_5250 optionsText = class_2561.method_43470("§6The Angler: §fWhat would you like to do? ");

        // Buttons are appended to a single message. For example, 3 fish and 0 trash gives only
        // SELL FISH, with no separator.
        if (totalFish > 0) {
            optionsText.method_10852(
                class_2561.method_43470("§a§l[SELL FISH]")
                    .method_27694(style -> style
                        .method_10977(class_124.field_1060)
                        .method_10982(true)
                        .method_10958(new class_2558(class_2558.class_2559.field_11750, "/sellfish"))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342,
                            class_2561.method_43470("§eClick to sell all your fish for §a" +
                                BeconomyIntegration.formatMoney(totalFishValue) + "§e!").method_27692(class_124.field_1054)))));
        }

        // The " or " text is added only when both buttons are present, and it must come between
        // the two appends.
        if (totalFish > 0 && trashCount > 0) {
            optionsText.method_10852(class_2561.method_43470("§f or "));
        }

        if (trashCount > 0) {
            optionsText.method_10852(
                class_2561.method_43470("§6§l[RECYCLE TRASH]")
                    .method_27694(style -> style
                        .method_10977(class_124.field_1065)
                        .method_10982(true)
                        .method_10958(new class_2558(class_2558.class_2559.field_11750, "/recycle"))
                        .method_10949(new class_2568(class_2568.class_5247.field_24342,
                            class_2561.method_43470("§eClick to recycle all your trash!\n§7Chance for bonus rewards!").method_27692(class_124.field_1054)))));
        }

        // One message is sent holding the prompt and every button that was added.
        serverPlayer.method_7353(optionsText, false);
        return class_1269.field_5812;
    }



    /**
     * Adds up stack counts, not slots. For example, trash stacks of 3 and 5 in two slots give 8.
     */
    private int countTrashItems(class_3222 player) {
        int count = 0;
        class_1263 inventory = player.method_31548();

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (isTrashItem(stack.method_7909())) {
                count += stack.method_7947();
            }
        }

        return count;
    }

    private boolean isTrashItem(class_1792 item) {
        return ModItems.TRASH_ITEMS.contains(item);
    }

    /**
     * Sums the FishPricing value of each fish. An empty list gives 0.0.
     */
    private double calculateTotalFishValue(List<CaughtFish> fish) {
        double total = 0.0;
        for (CaughtFish caughtFish : fish) {
            total += getFishValue(caughtFish);
        }
        return total;
    }

    private double getFishValue(CaughtFish fish) {
        return FishPricing.calculateFishValue(fish);
    }

    private double getFishBasePrice(String fishType, String rarity) {
        double basePrice = switch (rarity.toLowerCase()) {
            case "common" -> 5.0;
            case "uncommon" -> 15.0;
            case "rare" -> 25.0;
            case "epic" -> 50.0;
            case "legendary" -> 100.0;
            default -> 5.0;
        };

        return basePrice;
    }

    private double getSizeMultiplier(String fishType) {
        return 0.1;
    }

    private double getWeightMultiplier(String fishType) {
        return 0.15;
    }

    @Override
    public boolean method_5810() {
        return false;
    }

    /**
     * This override and method_6087 have empty bodies, so calls that reach them on this mob do
     * nothing.
     */
    @Override
    public void method_5697(class_1297 entity) {
        // Do nothing
    }

    @Override
    protected void method_6087(class_1297 entity) {
        // Do nothing
    }

    @Override
    public boolean method_5679(class_1282 damageSource) {
        return true;
    }

    /**
     * The IsAngler marker is written after super's data, and method_5749 reads it to restore the
     * name and flags.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsAngler", true);
    }

    /**
     * The constructor's settings are reapplied only when the saved marker reads true.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10577("IsAngler")) {
            this.method_5665(class_2561.method_43470("§6The Angler"));
            this.method_5880(true);
            this.method_5684(true);
        }
    }

    /**
     * Its start and continue checks both return true. Each method_6268 call repeats the
     * stay-in-place calls also made in method_5958.
     */
    private static class StayStillGoal extends class_1352 {
        private final AnglerEntity angler;

        public StayStillGoal(AnglerEntity angler) {
            this.angler = angler;
        }

        @Override
        public boolean method_6264() {
            return true;
        }

        @Override
        public boolean method_6266() {
            return true;
        }

        @Override
        public void method_6268() {
            // Make entity stand still
            angler.method_5942().method_6340();
            angler.method_18799(class_243.field_1353);
        }
    }

    /**
     * The order is stay in place, then greet, then super.
     */
    @Override
    protected void method_5958() {
        // Keep entity in place
        this.method_5942().method_6340();
        this.method_18799(class_243.field_1353);

        // Check for nearby players and send greetings
        checkForNearbyPlayers();

        super.method_5958();
    }

    private void checkForNearbyPlayers() {
        // Exits on the same field_9236 flag as method_5992, so greetings are never sent when it is
        // set.
        if (this.method_37908().field_9236) return;

        // Get all players within 5 blocks
        class_238 searchBox = new class_238(this.method_24515()).method_1014(5.0);
        // The predicate accepts everyone, so every class_3222 inside the box built around the
        // mob's block position is greeted unless on cooldown.
        List<class_3222> nearbyPlayers = this.method_37908().method_8390(
            class_3222.class,
            searchBox,
            player -> true
        );

        for (class_3222 player : nearbyPlayers) {
            UUID playerId = player.method_5667();
            // The time is read per player, so each entry stores the moment that player was
            // greeted.
            long currentTime = System.currentTimeMillis();

            // Check if player is on cooldown
            if (playerCooldowns.containsKey(playerId)) {
                long lastGreeting = playerCooldowns.get(playerId);
                // For example, a player greeted at 1,000,000 ms is skipped at 1,030,000, because
                // the difference of 30,000 is under 60,000. At 1,060,000 they are greeted again,
                // since 60,000 is not less than the limit.
                if (currentTime - lastGreeting < GREETING_COOLDOWN) {
                    continue; // Skip if on cooldown
                }
            }

            // Send greeting
            sendGreeting(player);

            // Update cooldown
            playerCooldowns.put(playerId, currentTime);
        }
    }

    /**
     * Picks one of the five lines at the index given by
     * method_59922().method_43048(greetings.length), and sends it as a single message.
     */
    private void sendGreeting(class_3222 player) {
        String[] greetings = {
            "§6The Angler: §fWelcome, fellow angler! Got any fish to sell?",
            "§6The Angler: §fAh, another fishing enthusiast! I'm buying fish if you're selling.",
            "§6The Angler: §fGreetings! I can help you turn those fish into coin.",
            "§6The Angler: §fHello there! Looking to sell your catch of the day?",
            "§6The Angler: §fWelcome to my shop! I buy fish and recycle your trash."
        };

        String greeting = greetings[this.method_59922().method_43048(greetings.length)];
        player.method_7353(class_2561.method_43470(greeting), false);
    }

    // Keeps the NPC from despawning
    @Override
    public boolean method_17326() {
        return true;
    }
}
