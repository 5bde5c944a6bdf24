/*
 * Reads the upgrade items stored inside a fishing rod's component and turns them into visual and
 * sound effects and numeric multipliers. getActiveUpgrades builds a map from upgrade type to
 * stack, and every other method reaches it either directly or through getUpgrade, so each query
 * rebuilds the map from the rod. Effects and factors are chosen by matching the upgrade's display
 * name. Each modifier method starts from 1.0 and multiplies in a fixed factor for each name it
 * recognises. No state is kept between calls, and the methods can be called in any order.
 */
package net.bratator.juicefishingmod.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9276;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.UpgradeType;

/**
 * Holds only static helpers; callers pass the rod stack on every call rather than registering it.
 */
public class UpgradeEffectsHandler {
    
    /**
     * Check what upgrades are currently attached to a fishing rod
     */
    public static Map<UpgradeType, class_1799> getActiveUpgrades(class_1799 fishingRodStack) {
        // A new map is built on each call, so a caller can change it without touching the rod. It
        // stays empty when the rod carries no upgrades.
        Map<UpgradeType, class_1799> upgrades = new HashMap<>();
        
        // Both checks return the empty map: the first when the rod has nothing under
        // class_9334.field_49650, the second when reading that component still yields null.
        if (!fishingRodStack.method_57826(class_9334.field_49650)) {
            return upgrades;
        }
        
        class_9276 bundleContents = fishingRodStack.method_57824(class_9334.field_49650);
        if (bundleContents == null) return upgrades;
        
        // Entries whose item is not a FishingUpgradeItem are skipped. If two upgrades share a
        // type, put keeps the later one in iteration order, so the map holds at most one stack per
        // type.
        for (class_1799 stack : bundleContents.method_57421()) {
            if (stack.method_7909() instanceof FishingUpgradeItem upgradeItem) {
                upgrades.put(upgradeItem.getUpgradeType(), stack);
            }
        }
        
        return upgrades;
    }
    
    /**
     * Check if a fishing rod has a specific upgrade type
     */
    public static boolean hasUpgrade(class_1799 fishingRodStack, UpgradeType type) {
        return getActiveUpgrades(fishingRodStack).containsKey(type);
    }
    
    /**
     * Get a specific upgrade from the fishing rod
     */
    public static class_1799 getUpgrade(class_1799 fishingRodStack, UpgradeType type) {
        // An absent type yields class_1799.field_8037 instead of null. Callers test for that with
        // method_7960, so they never need a null check.
        return getActiveUpgrades(fishingRodStack).getOrDefault(type, class_1799.field_8037);
    }
    
    /**
     * Check a specific upgrade's tier
     */
    public static int getUpgradeTier(class_1799 fishingRodStack, UpgradeType type) {
        class_1799 upgrade = getUpgrade(fishingRodStack, type);
        // A missing upgrade reads as tier 0. The tier comes from the item, not from the stack.
        if (upgrade.method_7960()) return 0;
        
        if (upgrade.method_7909() instanceof FishingUpgradeItem upgradeItem) {
            return upgradeItem.getTier();
        }
        
        return 0;
    }
    
    /**
     * Apply bobber-specific effects during fishing
     */
    public static void applyBobberEffects(class_1799 fishingRodStack, class_1657 player, class_243 bobberPos) {
        class_1799 bobberUpgrade = getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (bobberUpgrade.method_7960()) return;
        
        // The cast holds because getActiveUpgrades only stores stacks whose item is a
        // FishingUpgradeItem.
        FishingUpgradeItem bobberItem = (FishingUpgradeItem) bobberUpgrade.method_7909();
        
        // Dispatch is by exact display-name text. Any other name falls through with no effect.
        switch (bobberItem.getDisplayName()) {
            case "Echo Bobber" -> {
                if (player.method_37908() instanceof class_3218 serverWorld) {
                    // Create visual ripple effect around the bobber
                    for (int i = 0; i < 5; i++) {
                        // Each of the five particles gets its own offset. (r - 0.5) * 2.0 turns a
                        // random r in [0, 1) into [-1, 1); for example, r = 0.8 gives 0.6. This
                        // spreads the particles over a 2-by-2 square around the bobber, at the
                        // bobber's height.
                        double offsetX = (player.method_37908().method_8409().method_43058() - 0.5) * 2.0;
                        double offsetZ = (player.method_37908().method_8409().method_43058() - 0.5) * 2.0;
                        serverWorld.method_14199(
                            class_2398.field_28479,
                            bobberPos.field_1352 + offsetX,
                            bobberPos.field_1351,
                            bobberPos.field_1350 + offsetZ,
                            1, 0, 0, 0, 0
                        );
                    }
                }
            }
            case "Magnet Bobber" -> {
                // Visual effect showing magnetic field around the bobber
                if (player.method_37908() instanceof class_3218 serverWorld) {
                    // One call emits a count of 3 with a spread of 0.5 on each axis and a speed of
                    // 0.1. The Echo case instead places each particle itself and uses zero spread.
                    serverWorld.method_14199(
                        class_2398.field_11215,
                        bobberPos.field_1352,
                        bobberPos.field_1351,
                        bobberPos.field_1350,
                        3, 0.5, 0.5, 0.5, 0.1
                    );
                }
            }
            // Glass Bobber has no effect here; it only changes the result of
            // getTrashReductionModifier.
            case "Glass Bobber" -> {
                // No visual effect for this bobber
            }
        }
    }
    
    /**
     * Apply fish bite effects based on upgrades
     */
    public static void onFishBite(class_1799 fishingRodStack, class_1657 player) {
        class_1799 bobberUpgrade = getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (bobberUpgrade.method_7960()) return;
        
        FishingUpgradeItem bobberItem = (FishingUpgradeItem) bobberUpgrade.method_7909();
        
        // Calling equals on the literal means a null display name gives false rather than
        // throwing. The sound plays at the player's coordinates, because this method is given no
        // bobber position.
        if ("Echo Bobber".equals(bobberItem.getDisplayName())) {
            // Echo Bobber: play a sound and show an alert
            player.method_37908().method_60511(
                null,
                player.method_23317(), player.method_23318(), player.method_23321(),
                class_3417.field_14622,
                class_3419.field_15248,
                1.0f, 1.0f
            );
            
            // Show fishing alert
            player.method_7353(class_2561.method_43470("§6Echo Bobber: §eFish detected!"), true);
        }
    }
    
    /**
     * Get fishing speed modifiers from sinkers and reels
     */
    public static float getFishingSpeedModifier(class_1799 fishingRodStack) {
        // Sinker and reel factors multiply. For example, Rock Sinker with QuickSpin Reel gives 1.0
        // * 1.10 * 1.25 = 1.375.
        float modifier = 1.0f;
        
        // Check sinker for speed changes
        class_1799 sinkerUpgrade = getUpgrade(fishingRodStack, UpgradeType.SINKER);
        // A missing sinker fails this guard, and the switch has no default, so an unknown sinker
        // name adds nothing.
        if (!sinkerUpgrade.method_7960() && sinkerUpgrade.method_7909() instanceof FishingUpgradeItem sinkerItem) {
            switch (sinkerItem.getDisplayName()) {
                case "Basic Sinker" -> modifier *= 1.05f; // +5% speed
                case "Rock Sinker" -> modifier *= 1.10f; // +10% speed
                case "Feather Sinker" -> modifier *= 1.15f; // +15% speed
                case "Neutral Drift Sinker" -> modifier *= 1.20f; // +20% speed
            }
        }
        
        // Check reel for specific speed effects
        class_1799 reelUpgrade = getUpgrade(fishingRodStack, UpgradeType.REEL);
        if (!reelUpgrade.method_7960() && reelUpgrade.method_7909() instanceof FishingUpgradeItem reelItem) {
            switch (reelItem.getDisplayName()) {
                case "Basic Reel" -> modifier *= 1.05f; // +5% speed
                case "QuickSpin Reel" -> modifier *= 1.25f; // +25% speed
                case "Drag Reel" -> modifier *= 1.15f; // +15% speed
                case "Silken Reel" -> modifier *= 1.10f; // +10% speed
            }
        }
        
        // Every factor here is above 1, so the result is never below 1.0. With neither upgrade it
        // stays at 1.0.
        return modifier;
    }
    
    /**
     * Get trash reduction modifier
     */
    public static float getTrashReductionModifier(class_1799 fishingRodStack) {
        // A value below 1.0 means less trash. Glass Bobber with Feather Sinker gives 0.85 * 0.90 =
        // 0.765, which is about 23.5% less, not 25%, because the cuts multiply rather than add.
        float modifier = 1.0f;

        // Check bobber for trash reduction
        class_1799 bobberUpgrade = getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (!bobberUpgrade.method_7960() && bobberUpgrade.method_7909() instanceof FishingUpgradeItem bobberItem) {
            if ("Glass Bobber".equals(bobberItem.getDisplayName())) {
                modifier *= 0.85f; // -15% trash
            }
        }
        
        // Check sinker for trash behavior
        class_1799 sinkerUpgrade = getUpgrade(fishingRodStack, UpgradeType.SINKER);
        if (!sinkerUpgrade.method_7960() && sinkerUpgrade.method_7909() instanceof FishingUpgradeItem sinkerItem) {
            if ("Feather Sinker".equals(sinkerItem.getDisplayName())) {
                modifier *= 0.90f; // -10% trash
            }
        }
        
        return modifier; // 1.0: no reduction
    }
    
    /**
     * Get treasure rarity boost modifier
     */
    public static float getTreasureBoostModifier(class_1799 fishingRodStack) {
        // Only a Magnet Bobber changes this, so the result is either 1.0 or 1.15.
        float modifier = 1.0f;
        
        // Check bobber for treasure boost
        class_1799 bobberUpgrade = getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (!bobberUpgrade.method_7960() && bobberUpgrade.method_7909() instanceof FishingUpgradeItem bobberItem) {
            if ("Magnet Bobber".equals(bobberItem.getDisplayName())) {
                modifier *= 1.15f; // +15% treasure
            }
        }
        
        return modifier;
    }
    
    /**
     * Get shiny fish chance modifier
     */
    public static float getShinyChanceModifier(class_1799 fishingRodStack) {
        // All three boosts stack by multiplication. Magnet Bobber, Glitter Lure and Silken Reel
        // together give 1.05 * 1.15 * 1.10 ≈ 1.328, slightly more than the 1.30 an additive sum
        // would give.
        float modifier = 1.0f;
        
        // Check bobber for shiny chance boost
        class_1799 bobberUpgrade = getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (!bobberUpgrade.method_7960() && bobberUpgrade.method_7909() instanceof FishingUpgradeItem bobberItem) {
            if ("Magnet Bobber".equals(bobberItem.getDisplayName())) {
                modifier *= 1.05f; // +5% shiny chance
            }
        }
        
        // Check lure for shiny chance boost
        class_1799 lureUpgrade = getUpgrade(fishingRodStack, UpgradeType.LURE);
        if (!lureUpgrade.method_7960() && lureUpgrade.method_7909() instanceof FishingUpgradeItem lureItem) {
            if ("Glitter Lure".equals(lureItem.getDisplayName())) {
                modifier *= 1.15f; // +15% shiny chance
            }
        }
        
        // Check reel for shiny chance boost
        class_1799 reelUpgrade = getUpgrade(fishingRodStack, UpgradeType.REEL);
        if (!reelUpgrade.method_7960() && reelUpgrade.method_7909() instanceof FishingUpgradeItem reelItem) {
            if ("Silken Reel".equals(reelItem.getDisplayName())) {
                modifier *= 1.10f; // +10% shiny chance
            }
        }
        
        // Each of the three lookups above rebuilds the upgrade map, so one call reads the rod's
        // component three times.
        return modifier;
    }
}
