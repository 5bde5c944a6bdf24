package net.bratator.juicefishingmod.util;

import java.util.List;
import java.util.Random;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9276;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.UpgradeType;

/**
 * Manages bait consumption logic:
 * - First 5 casts per bait are guaranteed safe
 * - After that, potential consumption with longevity-based chances
 */
public class BaitConsumptionManager {
    
    private static final Random RANDOM = new Random();
    
    // NBT keys for bait tracking
    private static final String BAIT_USES_KEY = "bait_uses";
    private static final String BAIT_TIER_KEY = "bait_tier";
    
    /**
     * Process bait consumption for a fishing rod cast
     * @param fishingRod The fishing rod being used
     * @return true if bait was consumed, false otherwise
     */
    public static boolean processBaitConsumption(class_1799 fishingRod) {
        // A rod with no contents component has no bait and is left unchanged.
        class_9276 components = fishingRod.method_57824(class_9334.field_49650);
        if (components == null) return false;
        
        // Find bait upgrade
        class_1799 baitToConsume = null;
        int baitIndex = -1;
        
        // Only the first bait in the contents is tracked, and any later bait stack is left
        // untouched.
        for (int i = 0; i < components.method_57426(); i++) {
            class_1799 item = components.method_57422(i);
            if (item.method_7909() instanceof FishingUpgradeItem upgradeItem && 
                upgradeItem.getUpgradeType() == UpgradeType.BAIT) {
                baitToConsume = item;
                baitIndex = i;
                break;
            }
        }
        
        if (baitToConsume == null) return false; // No bait equipped
        
        // Get bait NBT data
        class_2487 nbt = baitToConsume.method_57825(class_9334.field_49628, class_9279.field_49302).method_57463().method_10553();
        int currentUses = nbt.method_10550(BAIT_USES_KEY);
        int tier = nbt.method_10550(BAIT_TIER_KEY);
        
        // Initialize tier if not set
        if (tier == 0) {
            tier = ((FishingUpgradeItem) baitToConsume.method_7909()).getTier();
            nbt.method_10569(BAIT_TIER_KEY, tier);
        }
        
        // Increment usage count
        currentUses++;
        nbt.method_10569(BAIT_USES_KEY, currentUses);
        
        // Calculate consumption chance
        double consumptionChance = getConsumptionChance(tier, currentUses);
        
        // Determine if bait should be consumed
        if (RANDOM.nextDouble() < consumptionChance) {
            // Consume one bait item
            class_9276.class_9277 builder = new class_9276.class_9277(class_9276.field_49289);
            
            // The contents are rebuilt in their original order, leaving every non-bait stack as it
            // was.
            for (int i = 0; i < components.method_57426(); i++) {
                class_1799 item = components.method_57422(i);
                
                if (i == baitIndex) {
                    // Reduce bait stack size
                    if (item.method_7947() > 1) {
                        class_1799 reducedBait = item.method_7972();
                        reducedBait.method_7939(item.method_7947() - 1);
                        
                        // Reset bait uses for the new stack
                        class_2487 resetNbt = new class_2487();
                        resetNbt.method_10569(BAIT_USES_KEY, 0);
                        resetNbt.method_10569(BAIT_TIER_KEY, tier);
                        reducedBait.method_57379(class_9334.field_49628, class_9279.method_57456(resetNbt));
                        
                        builder.method_57432(reducedBait);
                    }
                    // If stack size is 1 and we're consuming it, don't add it (remove from stack)
                } else {
                    builder.method_57432(item);
                }
            }
            
            fishingRod.method_57379(class_9334.field_49650, builder.method_57435());
            return true; // Bait was consumed
        } else {
            // Update NBT without consuming: the contents are shared and immutable, so rebuild them with an updated copy of the bait
            class_9276.class_9277 builder = new class_9276.class_9277(class_9276.field_49289);
            class_1799 updatedBait = baitToConsume.method_7972();
            updatedBait.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
            
            for (int i = 0; i < components.method_57426(); i++) {
                class_1799 item = components.method_57422(i);
                if (i == baitIndex) {
                    builder.method_57432(updatedBait);
                } else {
                    builder.method_57432(item);
                }
            }
            
            fishingRod.method_57379(class_9334.field_49650, builder.method_57435());
            return false;
        }
    }
    
    /**
     * Calculate consumption chance based on bait tier and usage count
     * - Uses 1-5: Always safe (guaranteed period)
     * - Uses 6+: Dynamic consumption chances based on tier and usage
     */
    private static double getConsumptionChance(int tier, int currentUses) {
        // First 5 casts are always guaranteed!
        int guaranteedUses = 5;
        if (currentUses <= guaranteedUses) {
            return 0.0; // No consumption during guaranteed period
        }
        
        // After 5 uses, use tier-based consumption chances
        // currentUses > 5 means we're past the guaranteed period
        int usesAfterGuaranteed = currentUses - guaranteedUses;
        
        // The chance grows linearly from a base with each use past the guarantee, then is capped.
        // For example, tier 1 at use 8 has 3 extra uses, giving 0.15 + 3 × 0.08 = 0.39. The caps
        // are reached at use 13 for tier 1, use 15 for tier 2, use 11 for tier 3 and use 13 for
        // tier 4.
        return switch (tier) {
            case 1 -> {
                // Medium longevity after guaranteed period
                double baseChance = 0.15;
                double increasePerUse = 0.08;
                double maxChance = 0.75;
                yield Math.min(baseChance + (usesAfterGuaranteed * increasePerUse), maxChance);
            }
            case 2 -> {
                // Excellent longevity after guaranteed period
                double baseChance = 0.10;
                double increasePerUse = 0.05;
                double maxChance = 0.60;
                yield Math.min(baseChance + (usesAfterGuaranteed * increasePerUse), maxChance);
            }
            case 3 -> {
                // Poor longevity after guaranteed period
                double baseChance = 0.20;
                double increasePerUse = 0.12;
                double maxChance = 0.85;
                yield Math.min(baseChance + (usesAfterGuaranteed * increasePerUse), maxChance);
            }
            case 4 -> {
                // Good longevity after guaranteed period
                double baseChance = 0.12;
                double increasePerUse = 0.07;
                double maxChance = 0.65;
                yield Math.min(baseChance + (usesAfterGuaranteed * increasePerUse), maxChance);
            }
            // Any other tier gets a flat 15% once past the guarantee, with no growth.
            default -> 0.15;
        };
    }
    
    /**
     * Get current bait usage information for tooltips
     */
    public static int getBaitUses(class_1799 baitItem) {
        if (baitItem.method_7909() instanceof FishingUpgradeItem upgradeItem && 
            upgradeItem.getUpgradeType() == UpgradeType.BAIT) {
            class_2487 nbt = baitItem.method_57825(class_9334.field_49628, class_9279.field_49302).method_57463();
            return nbt.method_10550(BAIT_USES_KEY);
        }
        return 0;
    }
    
    /**
     * Get current consumption chance for tooltips
     */
    public static double getCurrentConsumptionChance(class_1799 baitItem) {
        if (baitItem.method_7909() instanceof FishingUpgradeItem upgradeItem && 
            upgradeItem.getUpgradeType() == UpgradeType.BAIT) {
            class_2487 nbt = baitItem.method_57825(class_9334.field_49628, class_9279.field_49302).method_57463();
            int uses = nbt.method_10550(BAIT_USES_KEY);
            int tier = nbt.method_10550(BAIT_TIER_KEY);
            
            // The fallback tier is used only for this result and is not written to the item.
            if (tier == 0) {
                tier = upgradeItem.getTier();
            }
            
            return getConsumptionChance(tier, uses);
        }
        return 0.0;
    }
    
    /**
     * Add consumption information to bait item tooltips
     */
    public static void addConsumptionTooltip(class_1799 baitItem, List<class_2561> tooltip) {
        if (!(baitItem.method_7909() instanceof FishingUpgradeItem upgradeItem) || 
            upgradeItem.getUpgradeType() != UpgradeType.BAIT) return;
            
        int uses = getBaitUses(baitItem);
        double consumptionChance = getCurrentConsumptionChance(baitItem);
        
        // Calculate remaining guaranteed uses
        int guaranteedRemaining = Math.max(0, 5 - uses);
        
        tooltip.add(class_2561.method_43470("").method_27692(class_124.field_1080));
        
        // A uses value of 0 also covers a bait with no stored count.
        if (uses == 0) {
            tooltip.add(class_2561.method_43470("\u2728 Fresh Bait - 5 Guaranteed Casts!").method_27695(class_124.field_1060, class_124.field_1067));
        } else if (guaranteedRemaining > 0) {
            tooltip.add(class_2561.method_43470("\ud83d\udee1\ufe0f " + guaranteedRemaining + " Guaranteed Casts Remaining").method_27692(class_124.field_1060));
            tooltip.add(class_2561.method_43470("Uses: " + uses + "/5").method_27692(class_124.field_1080));
        } else {
            tooltip.add(class_2561.method_43470("\u26a0\ufe0f Risk Phase - Consumption Possible").method_27692(class_124.field_1054));
            tooltip.add(class_2561.method_43470("Uses: " + uses).method_27692(class_124.field_1080));
            
            // Chances under 30% and chances under 60% each get their own colour, and 60% and above
            // gets a third.
            class_124 chanceColor = consumptionChance < 0.3 ? class_124.field_1060 : 
                                   consumptionChance < 0.6 ? class_124.field_1054 : class_124.field_1061;
            
            // A chance of 0.39 is shown as "39.0%".
            tooltip.add(class_2561.method_43470("Consumption Chance: " + String.format("%.1f%%", consumptionChance * 100))
                .method_27692(chanceColor));
        }
        
        // Show tier-specific longevity info
        String longevityInfo = switch (upgradeItem.getTier()) {
            case 1 -> "Medium longevity after guaranteed period";
            case 2 -> "Excellent longevity - lasts the longest";
            case 3 -> "Poor longevity - high risk, high reward";
            case 4 -> "Good longevity with powerful effects";
            default -> "Standard longevity";
        };
        
        tooltip.add(class_2561.method_43470("\ud83d\udcc8 " + longevityInfo).method_27695(class_124.field_1063, class_124.field_1056));
    }
}
