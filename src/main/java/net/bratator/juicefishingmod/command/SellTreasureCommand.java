/*
 * Lets a player sell every treasure item in their inventory for money, but only while a Collector
 * entity is close by. The command first looks for a Collector near the player, then scans each
 * inventory slot for items that TreasureValues counts as treasure, keeping each stack with its
 * slot index. Prices are summed from those stacks before the slots are emptied. The total is then
 * paid through BeconomyIntegration and reported in chat.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_238;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.bratator.juicefishingmod.entity.CollectorEntity;
import net.bratator.juicefishingmod.util.BeconomyIntegration;
import net.bratator.juicefishingmod.util.TreasureValues;

public class SellTreasureCommand {

    /**
     * Registers the bare selltreasure literal with no permission check and no arguments, so any
     * command source can run it.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("selltreasure")
                .executes(SellTreasureCommand::execute));
    }

    /**
     * Runs in a fixed order: find a Collector, gather treasure, total it, clear the slots, pay,
     * then announce. Returns 0 when no Collector is near or nothing can be sold.
     */
    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        try {
            class_3222 player = source.method_9207();

            // Check if player is near a Collector entity
            CollectorEntity nearbyCollector = findNearbyCollector(player);
            if (nearbyCollector == null) {
                player.method_7353(class_2561.method_43470("§c❌ You need to be near The Collector to sell your treasures!"), false);
                return 0;
            }

            // Check inventory for treasure items
            List<TreasureItem> treasureItems = findTreasureInInventory(player);

            if (treasureItems.isEmpty()) {
                player.method_7353(class_2561.method_43470("§5The Collector: §fYou don't have any treasures to sell!"), false);
                return 0;
            }

            // Calculate total value
            double totalValue = 0.0;
            int totalItems = 0;

            // Each entry adds its per-item price times its stack count. A stack of 4 items worth
            // 2.5 each adds 10.0 to the total and 4 to the item count.
            for (TreasureItem treasure : treasureItems) {
                double itemValue = TreasureValues.getValue(treasure.stack.method_7909());
                totalValue += itemValue * treasure.stack.method_7947(); // Account for stack size
                totalItems += treasure.stack.method_7947();
            }

            // Remove all treasure items from inventory
            for (TreasureItem treasure : treasureItems) {
                // Slots are emptied by the indexes recorded during the scan, so the whole stack in
                // each slot is removed, not a single item.
                player.method_31548().method_5447(treasure.slot, class_1799.field_8037);
            }

            // Give money
            BeconomyIntegration.giveMoney(player, totalValue, "Treasure Sales");

            // Success message
            player.method_7353(class_2561.method_43470("§5The Collector: §fExcellent! I'll take all §d" + totalItems + " treasure items §ffor §e" +
                    BeconomyIntegration.formatMoney(totalValue) + "§f!"), false);
            player.method_7353(class_2561.method_43470("§a✅ Treasures sold successfully! You earned §e" + BeconomyIntegration.formatMoney(totalValue) + "§a!"), false);
            player.method_7353(class_2561.method_43470("§5The Collector: §fThese artifacts will be well preserved in my collection!"), false);

        } catch (Exception e) {
            // Any exception is reported to the command source with its message, and the stack
            // trace is printed to standard error.
            source.method_45068(class_2561.method_43470("§c❌ Error selling treasures: " + e.getMessage()));
            e.printStackTrace();
        }

        return 1;
    }

    private static CollectorEntity findNearbyCollector(class_3222 player) {
        // Search for Collector entities within 5 block radius
        class_238 searchBox = new class_238(player.method_24515()).method_1014(5.0);
        // The filter accepts every Collector in the box, and only the first match is used; null
        // means none was found.
        return player.method_37908().method_8390(CollectorEntity.class, searchBox, collector -> true)
                .stream()
                .findFirst().orElse(null);
    }

    /**
     * Walks every slot index from 0 up to the inventory size and keeps each matching stack with
     * its index, which execute later uses to clear that exact slot.
     */
    private static List<TreasureItem> findTreasureInInventory(class_3222 player) {
        List<TreasureItem> treasures = new ArrayList<>();

        // Check entire inventory
        for (int i = 0; i < player.method_31548().method_5439(); i++) {
            class_1799 stack = player.method_31548().method_5438(i);
            // Empty stacks are skipped even if their item counts as treasure, so no zero-count
            // entries reach the total.
            if (TreasureValues.isTreasureItem(stack.method_7909()) && !stack.method_7960()) {
                treasures.add(new TreasureItem(stack, i));
            }
        }

        return treasures;
    }

    /**
     * Pairs a stack with the inventory slot it was read from, so the sale can price it and later
     * clear the same slot.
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
