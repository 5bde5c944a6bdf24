/*
 * Registers the fishprices command tree, gated once at the root by source.method_9259(2), so the
 * reload, market reset and market status branches share a single check. Each handler delegates to
 * the static FishPriceConfig or FishMarket and replies to the source. The root and the "market"
 * node have no executes, so only full paths run.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_7157;
import net.bratator.juicefishingmod.fish.FishMarket;
import net.bratator.juicefishingmod.fish.FishPriceConfig;

public class FishPriceCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("fishprices")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9247("reload")
                        .executes(FishPriceCommand::reloadPrices))
                .then(class_2170.method_9247("market")
                        .then(class_2170.method_9247("reset")
                                .executes(FishPriceCommand::resetMarket))
                        .then(class_2170.method_9247("status")
                                .executes(FishPriceCommand::showMarketStatus)))
        );
    }

    private static int reloadPrices(CommandContext<class_2168> context) {
        // Reload failures are caught and reported with the exception message. The command returns
        // 1 in both cases, so callers cannot tell success from failure by the result.
        try {
            FishPriceConfig.reloadConfig();
            context.getSource().method_45068(class_2561.method_43470("§a✅ Fish price configuration reloaded successfully!"));
            // The path shown is fixed text and is not read back from FishPriceConfig.
            context.getSource().method_45068(class_2561.method_43470("§7You can edit the config at: config/juicefishing/fish_prices.json"));
        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§c❌ Error reloading fish prices: " + e.getMessage()));
        }
        return 1;
    }

    private static int resetMarket(CommandContext<class_2168> context) {
        // The confirmation is sent after resetMarket returns, with no check of what it changed.
        FishMarket.resetMarket();
        context.getSource().method_45068(class_2561.method_43470("§a✅ Fish market reset! All prices back to normal."));
        return 1;
    }

    private static int showMarketStatus(CommandContext<class_2168> context) {
        context.getSource().method_45068(class_2561.method_43470("§6=== Fish Market Status ==="));

        // Sales data maps a fish name to its count sold, and lines print in that map's iteration
        // order.
        var salesData = FishMarket.getSalesData();

        if (salesData.isEmpty()) {
            context.getSource().method_45068(class_2561.method_43470("§7No fish have been sold yet."));
        } else {
            for (var entry : salesData.entrySet()) {
                String fishName = entry.getKey();
                int sold = entry.getValue();
                // Each line is the name, then the count, then whatever getMarketStatus returns for
                // that name. A fish sold 12 times, for example, shows its name, then "12 sold",
                // then its status text.
                String status = FishMarket.getMarketStatus(fishName);

                context.getSource().method_45068(class_2561.method_43470("§f" + fishName + ": §7" + sold + " sold " + status));
            }
        }

        return 1;
    }
}
