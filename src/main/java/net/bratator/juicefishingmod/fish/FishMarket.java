/*
 * Tracks how many of each fish type have sold and turns each count into a price multiplier, keyed
 * by the lower-cased type name. recordSale raises the count and recomputes that type's multiplier.
 * getMarketAdjustment reads the multiplier, and getMarketStatus turns it into a colour-coded
 * label. Both maps are static and shared by every caller until resetMarket clears them.
 */
package net.bratator.juicefishingmod.fish;

import java.util.HashMap;
import java.util.Map;

public class FishMarket {
    private static final Map<String, Integer> fishSalesCount = new HashMap<>();
    private static final Map<String, Double> priceAdjustments = new HashMap<>();
    
    private static final int OVERSUPPLY_THRESHOLD = 50;
    private static final int HIGH_DEMAND_THRESHOLD = 10;

    public static void recordSale(String fishType) {
        // Lower-casing the key makes "Cod" and "cod" share one count and one multiplier.
        fishSalesCount.put(fishType.toLowerCase(), 
            fishSalesCount.getOrDefault(fishType.toLowerCase(), 0) + 1);
        
        updatePriceAdjustment(fishType.toLowerCase());
    }

    private static void updatePriceAdjustment(String fishType) {
        int salesCount = fishSalesCount.getOrDefault(fishType, 0);
        double adjustment;
        
        // Example: 60 sales gives 0.9 - 10 * 0.01 = 0.80, and from 70 sales on the multiplier
        // stays at 0.7.
        if (salesCount >= OVERSUPPLY_THRESHOLD) {
            // 1% less per sale past the threshold, from 90%, never below 70%
            adjustment = Math.max(0.7, 0.9 - ((salesCount - OVERSUPPLY_THRESHOLD) * 0.01));
        } else if (salesCount < HIGH_DEMAND_THRESHOLD) {
            // 2% bonus for each sale still missing to the threshold
            adjustment = 1.0 + ((HIGH_DEMAND_THRESHOLD - salesCount) * 0.02);
        } else {
            // linear drop from 100% to 90% between the two thresholds
            double ratio = (salesCount - HIGH_DEMAND_THRESHOLD) / (double)(OVERSUPPLY_THRESHOLD - HIGH_DEMAND_THRESHOLD);
            // Example: 30 sales gives ratio 0.5 and a multiplier near 0.95. At 50 sales the first
            // branch yields 0.9, so the curve has no jump.
            adjustment = 1.0 - (ratio * 0.1);
        }
        
        priceAdjustments.put(fishType, adjustment);
    }

    public static double getMarketAdjustment(String fishType) {
        return priceAdjustments.getOrDefault(fishType.toLowerCase(), 1.0 + HIGH_DEMAND_THRESHOLD * 0.02); // unsold: full high-demand bonus
    }

    public static String getMarketStatus(String fishType) {
        double adjustment = getMarketAdjustment(fishType);
        
        // Checks run from the top down, so a multiplier of 0.80 reads "Oversupplied - 20%" and
        // never reaches the low-demand branch.
        if (adjustment >= 1.05) {
            return "§a(High Demand - +" + String.format("%.0f", (adjustment - 1.0) * 100) + "%)";
        } else if (adjustment <= 0.85) {
            return "§c(Oversupplied - " + String.format("%.0f", (1.0 - adjustment) * 100) + "%)";
        } else if (adjustment <= 0.95) {
            return "§e(Low Demand - " + String.format("%.0f", (1.0 - adjustment) * 100) + "%)";
        } else {
            return "§7(Normal Market)";
        }
    }

    public static void resetMarket() {
        fishSalesCount.clear();
        priceAdjustments.clear();
    }

    public static Map<String, Integer> getSalesData() {
        // Returns a copy, so callers cannot change the market state through it.
        return new HashMap<>(fishSalesCount);
    }

    public static Map<String, Double> getPriceAdjustments() {
        return new HashMap<>(priceAdjustments);
    }
}
