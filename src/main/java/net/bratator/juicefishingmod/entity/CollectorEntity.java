/*
 * Defines a stationary buyer mob that scans the interacting player's inventory for treasure items,
 * values them through TreasureValues, and replies with a chat total plus a clickable button that
 * runs /selltreasure. The sale itself is left to that command. The scan gathers each matching
 * stack with its slot index into a TreasureItem. The total multiplies each item's unit value by
 * its stack count. Positioning, greeting, saving and loading follow the angler's pattern:
 * stay-in-place calls in method_5958, a sixty-second greeting cooldown per UUID within five
 * blocks, and an IsCollector marker that restores the name and flags on load.
 */
package net.bratator.juicefishingmod.entity;

import java.util.ArrayList;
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
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.util.BeconomyIntegration;
import net.bratator.juicefishingmod.util.TreasureValues;

public class CollectorEntity extends class_1308 {
    /**
     * Last greeting time per player UUID, in milliseconds. It is kept in memory only and is not
     * written by method_5652.
     */
    private final Map<UUID, Long> playerCooldowns = new HashMap<>();
    private static final long GREETING_COOLDOWN = 60000; // 60 seconds

    /**
     * The name and flags set here must match those reapplied in method_5749.
     */
    public CollectorEntity(class_1299<? extends class_1308> entityType, class_1937 world) {
        super(entityType, world);
        this.method_5665(class_2561.method_43470("§5The Collector"));
        this.method_5880(true);
        this.method_5684(true);
    }

    /**
     * The 0.0 value pairs with StayStillGoal and method_5958 to keep the mob in place.
     */
    public static class_5132.class_5133 createCollectorAttributes() {
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, 0.0) // Immobile
                .method_26868(class_5134.field_23718, 1.0)
                .method_26868(class_5134.field_23717, 16.0);
    }

    /**
     * Both selectors are emptied with always-true predicates first, so only the three goals added
     * afterwards remain.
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
        // Returns early when the world's field_9236 flag is set, so the class_3222 cast and the
        // chat messages only run when it is clear.
        if (this.method_37908().field_9236) {
            return class_1269.field_5812;
        }

        class_3222 serverPlayer = (class_3222) player;

        // Find treasure items in player's inventory
        List<TreasureItem> treasureItems = findTreasureInInventory(serverPlayer);

        // An empty scan sends the refusal and stops. There are no buttons in that case.
        if (treasureItems.isEmpty()) {
            serverPlayer.method_7353(class_2561.method_43470("§5The Collector: §fI don't see any treasures that interest me. Come back when you've found some valuable artifacts!"), false);
            return class_1269.field_5812;
        }

        // Calculate total treasure value
        double totalValue = calculateTotalTreasureValue(treasureItems);
        // Counts items, not slots. For example, stacks of 2 and 4 make totalItems 6, while the
        // list size is 2.
        int totalItems = treasureItems.stream().mapToInt(t -> t.stack.method_7947()).sum();

        // Show treasure evaluation and sell option
        serverPlayer.method_7353(class_2561.method_43470("§5The Collector: §fAh! I see you have §d" + totalItems + " treasure items §fworth about §e" +
            BeconomyIntegration.formatMoney(totalValue) + "§f!"), false);

        // A single message carries the prompt, the button and a closing "?". The hover repeats the
        // total computed above.
        class_5250 sellText = class_2561.method_43470("§5The Collector: §fWould you like to ")
            .method_10852(class_2561.method_43470("§d§l[SELL TREASURES]")
                .method_27694(style -> style
                    .method_10977(class_124.field_1076)
                    .method_10982(true)
                    .method_10958(new class_2558(class_2558.class_2559.field_11750, "/selltreasure"))
                    .method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43470("§eClick to sell all your treasures for §a" +
                            BeconomyIntegration.formatMoney(totalValue) + "§e!").method_27692(class_124.field_1054)))))
            .method_10852(class_2561.method_43470("§f?"));

        serverPlayer.method_7353(sellText, false);
        return class_1269.field_5812;
    }

    /**
     * Keeps a stack only when TreasureValues.isTreasureItem accepts its item and method_7960
     * returns false. Entries are listed in slot order.
     */
    private List<TreasureItem> findTreasureInInventory(class_3222 player) {
        List<TreasureItem> treasures = new ArrayList<>();
        class_1263 inventory = player.method_31548();

        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (TreasureValues.isTreasureItem(stack.method_7909()) && !stack.method_7960()) {
                treasures.add(new TreasureItem(stack, i));
            }
        }

        return treasures;
    }

    private boolean isTreasureItem(class_1792 item) {
        return ModItems.TREASURE_ITEMS.contains(item);
    }

    /**
     * Multiplies each unit value by its count. For example, a value of 50.0 with a count of 3 adds
     * 150.0. An empty list gives 0.0.
     */
    private double calculateTotalTreasureValue(List<TreasureItem> treasures) {
        double total = 0.0;
        for (TreasureItem treasure : treasures) {
            total += TreasureValues.getValue(treasure.stack.method_7909()) * treasure.stack.method_7947();
        }
        return total;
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
     * The IsCollector marker is written after super's data, so method_5749 can detect it.
     */
    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10556("IsCollector", true);
    }

    /**
     * The name and flags are restored only when the marker reads true.
     */
    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        if (nbt.method_10577("IsCollector")) {
            this.method_5665(class_2561.method_43470("§5The Collector"));
            this.method_5880(true);
            this.method_5684(true);
        }
    }

    /**
     * It always starts and always continues. Each method_6268 call repeats the same stay-in-place
     * calls made in method_5958.
     */
    private static class StayStillGoal extends class_1352 {
        private final CollectorEntity collector;

        public StayStillGoal(CollectorEntity collector) {
            this.collector = collector;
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
            collector.method_5942().method_6340();
            collector.method_18799(class_243.field_1353);
        }
    }

    /**
     * Stay-in-place calls run first, then greetings, then super.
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
        if (this.method_37908().field_9236) return;

        // Get all players within 5 blocks
        class_238 searchBox = new class_238(this.method_24515()).method_1014(5.0);
        // The predicate accepts every class_3222 in the five-block box around the mob's block
        // position.
        List<class_3222> nearbyPlayers = this.method_37908().method_8390(
            class_3222.class,
            searchBox,
            player -> true
        );

        for (class_3222 player : nearbyPlayers) {
            UUID playerId = player.method_5667();
            long currentTime = System.currentTimeMillis();

            // Check if player is on cooldown
            if (playerCooldowns.containsKey(playerId)) {
                long lastGreeting = playerCooldowns.get(playerId);
                // A player greeted at 2,000,000 ms is skipped until the current time reaches
                // 2,060,000, when the difference stops being under 60,000.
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
     * Sends one of the five lines, chosen by the index from
     * method_59922().method_43048(greetings.length).
     */
    private void sendGreeting(class_3222 player) {
        String[] greetings = {
            "§5The Collector: §fWelcome, treasure hunter! I seek rare artifacts.",
            "§5The Collector: §fAh, a fellow collector! Do you have treasures to trade?",
            "§5The Collector: §fGreetings! I'm always interested in valuable relics.",
            "§5The Collector: §fHello there! I collect ancient artifacts and mysterious items.",
            "§5The Collector: §fWelcome! If you've found any treasures, I'm your buyer."
        };

        String greeting = greetings[this.method_59922().method_43048(greetings.length)];
        player.method_7353(class_2561.method_43470(greeting), false);
    }



    // Keeps the NPC from despawning
    @Override
    public boolean method_17326() {
        return true;
    }

    /**
     * Pairs a scanned stack with the inventory index it was read from. Both fields are final, so
     * each record is fixed once built.
     */
    private static class TreasureItem {
        public final class_1799 stack;
        public final int slot;

        public TreasureItem(class_1799 stack, int slot) {
            this.stack = stack;
            this.slot = slot;
        }
    }
}
