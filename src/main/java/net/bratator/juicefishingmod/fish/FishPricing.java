package net.bratator.juicefishingmod.fish;

import net.bratator.juicefishingmod.data.CaughtFish;

public class FishPricing {

    /**
     * Value of a caught fish: base price for its rarity, plus its length and weight,
     * scaled by the market's current demand for that fish
     */
    public static double calculateFishValue(CaughtFish fish) {
        double basePrice = FishPriceConfig.getBasePrice(fish.rarity);
        double lengthValue = fish.lengthInches * FishPriceConfig.getLengthMultiplier();
        double weightValue = fish.weightKg * FishPriceConfig.getWeightMultiplier();

        return (basePrice + lengthValue + weightValue) * FishMarket.getMarketAdjustment(fish.name);
    }

    /**
     * Record that a fish was sold, so the market adjusts its price
     */
    public static void recordFishSale(CaughtFish fish) {
        FishMarket.recordSale(fish.name);
    }
}
