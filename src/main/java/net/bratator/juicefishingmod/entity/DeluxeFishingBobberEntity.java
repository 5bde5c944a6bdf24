/*
 * A bobber entity subclass whose behaviour depends on upgrade items fitted to a fishing rod stack.
 * Each upgrade check fetches the stack for one UpgradeType from UpgradeEffectsHandler and compares
 * the FishingUpgradeItem's display name with a fixed string. The per-tick override counts ticks
 * for Echo Bobber particles and watches the hook countdown, read through FishingBobberAccessor, so
 * it can fire a one-time bite sound. method_6957 resolves a retrieval into a result code, rolling
 * zone loot, bait use and experience when the countdown is active. The first constructor stores an
 * empty rod stack (field_8037) and the second stores an empty bait stack.
 */
package net.bratator.juicefishingmod.entity;

import net.minecraft.class_124;
import net.minecraft.class_1299;
import net.minecraft.class_1303;
import net.minecraft.class_1536;
import net.minecraft.class_1542;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.bratator.juicefishingmod.data.FishingZoneManager;
import net.bratator.juicefishingmod.data.FishingZoneName;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.item.UpgradeType;
import net.bratator.juicefishingmod.loot.FishingLootEntry;
import net.bratator.juicefishingmod.loot.FishingLootPoolManager;
import net.bratator.juicefishingmod.mixin.FishingBobberAccessor;
import net.bratator.juicefishingmod.util.BaitConsumptionManager;
import net.bratator.juicefishingmod.util.UpgradeEffectsHandler;

public class DeluxeFishingBobberEntity extends class_1536 {
    private final class_1799 baitStack;
    private final int luckBonus;
    private final class_1799 fishingRodStack;
    /**
     * Incremented once per qualifying tick; particles fire when it is a multiple of 8 or of 15, so
     * both bursts coincide every 120 ticks.
     */
    private int visualEffectTicks = 0;
    /**
     * Latch that lets onFishBite run once per positive countdown period rather than on every tick
     * of it.
     */
    private boolean hasBittenFish = false;

    public DeluxeFishingBobberEntity(class_1299<? extends class_1536> type, class_1937 world, int luckBonus, int waitTimeReductionTicks, class_1799 baitStack) {
        super(type, world, luckBonus, waitTimeReductionTicks);
        this.baitStack = baitStack;
        this.luckBonus = luckBonus;
        this.fishingRodStack = class_1799.field_8037;
    }

    public DeluxeFishingBobberEntity(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks, class_1799 fishingRodStack) {
        super(thrower, world, luckBonus, waitTimeReductionTicks);
        this.baitStack = class_1799.field_8037;
        this.luckBonus = luckBonus;
        this.fishingRodStack = fishingRodStack;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        // super runs first, so the countdown read below is the value after the superclass has
        // updated it for this tick; the rest runs only when field_9236 is false and method_5799 is
        // true.
        if (!this.method_37908().field_9236 && this.method_5799()) {
            // Apply continuous Echo Bobber effects
            applyEchoBobberEffects();
            
            // Advance the particle timer
            visualEffectTicks++;
            
            // Check if a fish just bit (hooked countdown started)
            int hookCountdown = ((FishingBobberAccessor) this).getHookCountdown();
            // Example: a countdown of 20, 19, 18 triggers onFishBite only on the tick it reads 20,
            // and the latch stays set until a tick reads 0 or less.
            if (hookCountdown > 0 && !hasBittenFish) {
                onFishBite();
                hasBittenFish = true;
            } else if (hookCountdown <= 0) {
                hasBittenFish = false; // the fish got away: the next bite is a new one
            }
        }
    }

    /**
     * Returns true only for a bobber upgrade named "Glass Bobber"; any other or empty bobber slot
     * gives false.
     */
    public boolean shouldBeInvisible() {
        class_1799 bobber = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (!bobber.method_7960() && bobber.method_7909() instanceof FishingUpgradeItem upgrade) {
            return "Glass Bobber".equals(upgrade.getDisplayName());
        }
        return false;
    }

    /**
     * The two multipliers compound, so Bratator Pole plus Wiggly Worm gives 1.0 × 1.1 × 1.25 =
     * 1.375, and neither gives 1.0.
     */
    public float getBiteRateModifier() {
        float modifier = 1.0f;
        class_1799 pole = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.POLE);
        if (!pole.method_7960() && pole.method_7909() instanceof FishingUpgradeItem upgrade) {
            if ("Bratator Pole".equals(upgrade.getDisplayName())) modifier *= 1.1f;
        }
        class_1799 bait = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.BAIT);
        if (!bait.method_7960() && bait.method_7909() instanceof FishingUpgradeItem upgrade) {
            if ("Wiggly Worm".equals(upgrade.getDisplayName())) modifier *= 1.25f;
        }
        return modifier;
    }

    /**
     * Returns a fixed value instead of multiplying, so only the reel slot affects it.
     */
    public float getCatchingSpeedModifier() {
        // QuickSpin Reel increases catching speed by 25%
        class_1799 reel = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.REEL);
        if (!reel.method_7960() && reel.method_7909() instanceof FishingUpgradeItem upgrade) {
            if ("QuickSpin Reel".equals(upgrade.getDisplayName())) return 1.25f;
        }
        return 1.0f;
    }

    public class_1799 getFishingRodStack() { return fishingRodStack; }

    @Override
    public boolean method_5851() {
        // True while an Echo Bobber is fitted
        class_1799 bobber = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (!bobber.method_7960() && bobber.method_7909() instanceof FishingUpgradeItem upgrade) {
            return "Echo Bobber".equals(upgrade.getDisplayName());
        }
        return false;
    }

    private void applyEchoBobberEffects() {
        // Each guard returns early, so particles spawn only for a server-world bobber that has an
        // owner and an "Echo Bobber" upgrade.
        if (!(this.method_37908() instanceof class_3218 serverWorld)) return;
        class_1657 player = this.method_6947();
        if (player == null) return;

        class_1799 bobber = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (bobber.method_7960() || !(bobber.method_7909() instanceof FishingUpgradeItem upgrade)) return;
        if (!"Echo Bobber".equals(upgrade.getDisplayName())) return;

        // Visual effects for Echo Bobber
        if (visualEffectTicks % 8 == 0) { // Every 0.4 seconds
            // Magical sound particles
            serverWorld.method_14199(class_2398.field_28479, 
                this.method_23317(), this.method_23318() + 0.1, this.method_23321(), 
                2, 0.15, 0.1, 0.15, 0.02);
                
            // Subtle glow effect
            serverWorld.method_14199(class_2398.field_11215, 
                this.method_23317(), this.method_23318() + 0.1, this.method_23321(), 
                1, 0.1, 0.05, 0.1, 0.05);
        }

        // Detection aura effect
        if (this.method_5799() && visualEffectTicks % 15 == 0) { // Every 0.75 seconds
            // Uses the same tick counter as the 8-tick burst, so this spawn happens on ticks 0,
            // 15, 30 and so on.
            serverWorld.method_14199(class_2398.field_11207, 
                this.method_23317(), this.method_23318(), this.method_23321(), 
                1, 0.05, 0.05, 0.05, 0.01);
        }
    }

    private void onFishBite() {
        // Play special sound when fish bite for Echo Bobber
        class_1657 player = this.method_6947();
        // The sound is sent only to an owner that is a class_3222, through method_17356 on that
        // player, not through the world.
        if (player == null || !(this.method_37908() instanceof class_3218 serverWorld)) return;

        class_1799 bobber = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.BOBBER);
        if (bobber.method_7960() || !(bobber.method_7909() instanceof FishingUpgradeItem upgrade)) return;
        if (!"Echo Bobber".equals(upgrade.getDisplayName())) return;

        // Special sound effect, heard only by the owner
        if (player instanceof class_3222 serverPlayer) {
            serverPlayer.method_17356(
                class_3417.field_14622.comp_349(), 
                class_3419.field_15248, 
                1.0f, 1.0f);
        }
    }

    @Override
    public int method_6957(class_1799 usedItem) {
        class_1657 playerEntity = this.method_6947();
        // removeIfInvalid already calls method_31472 when it returns true, so this path returns 0
        // without reaching the final removal.
        if (this.method_37908().field_9236 || playerEntity == null || this.removeIfInvalid(playerEntity)) {
            return 0;
        }

        int result = 0;
        int hookCountdown = ((FishingBobberAccessor) this).getHookCountdown();

        // A non-null method_26957 takes priority over the countdown; it is passed to method_6954
        // and gives 3 for a class_1542, otherwise 5.
        if (this.method_26957() != null) {
            this.method_6954(this.method_26957());
            result = this.method_26957() instanceof class_1542 ? 3 : 5;
        } else if (hookCountdown > 0) {
            class_3218 serverWorld = (class_3218) this.method_37908();
            class_3222 serverPlayer = (class_3222) playerEntity;

            FishingZoneName zone = FishingZoneManager.getZoneForPosition(serverWorld, this.method_24515());
            // A null zone ends the retrieval with 0 straight away, skipping the method_24828
            // fallback that could otherwise give 2.
            if (zone == null) {
                serverPlayer.method_7353(class_2561.method_43470("❌ You are not in a fishing zone."), false);
                this.method_31472();
                return 0;
            }

            // Zone level check
            if (!canPlayerFishInZone(serverPlayer, zone)) {
                // canPlayerFishInZone has already sent the lock message, so only removal is left
                // here.
                this.method_31472();
                return 0;
            }

            // Loot is rolled from the zone, the player and this bobber's rod stack; the returned
            // entry is not read in this method.
            rollLootWithUpgrades(zone, serverPlayer);

            // Process bait consumption
            boolean baitConsumed = BaitConsumptionManager.processBaitConsumption(fishingRodStack);
            if (baitConsumed) {
                serverPlayer.method_7353(class_2561.method_43470("🎣 Your bait has been consumed!").method_27692(class_124.field_1054), false);
            }

            // The base amount is method_43048(6) plus 1 and then goes through the Bratator Pole
            // multiplier before the orb is built.
            int baseXP = this.field_5974.method_43048(6) + 1;
            int modifiedXP = applyXPModifiers(baseXP);
            // The orb is placed at the player, raised 0.5 on y and shifted 0.5 on z, not at the
            // bobber.
            serverWorld.method_8649(new class_1303(serverWorld, playerEntity.method_23317(), playerEntity.method_23318() + 0.5, playerEntity.method_23321() + 0.5, modifiedXP));
            result = 1;
        }

        // 2 is used only when neither branch above set a result.
        if (this.method_24828() && result == 0) {
            result = 2;
        }

        // Every path that reaches here removes the bobber, whatever the result.
        this.method_31472();
        return result;
    }

    private boolean canPlayerFishInZone(class_3222 player, FishingZoneName zone) {
        int playerLevel = getPlayerFishingLevel(player);
        int requiredLevel = getRequiredLevelForZone(zone);
        // The stated level is also passed as the second argument of method_7353 (true), unlike the
        // zone message in method_6957 (false).
        if (playerLevel >= requiredLevel) return true;
        // Underscores become spaces for the message, so an enum constant such as A_B would read "A
        // B".
        String zoneName = zone.name().replace("_", " ");
        player.method_7353(class_2561.method_43470("§c🔒 You need level " + requiredLevel + " to fish in " + zoneName + "! §7(You are level " + playerLevel + ")"), true);
        return false;
    }

    /**
     * A constant 999 exceeds every requirement below (the highest is 280), so every zone passes
     * the check.
     */
    private int getPlayerFishingLevel(class_3222 player) { return 999; }

    private int getRequiredLevelForZone(FishingZoneName zone) {
        // Requirements rise by 70 per zone from 0 to 280; the switch has no default, so each
        // FishingZoneName constant needs a case here.
        return switch (zone) {
            case ACHELOUS -> 0;
            case THALASSA -> 70;
            case NEREIDS -> 140;
            case HALIEIA -> 210;
            case NAIADS  -> 280;
        };
    }

    private FishingLootEntry rollLootWithUpgrades(FishingZoneName zone, class_3222 player) {
        return FishingLootPoolManager.rollLoot(zone, player, this.fishingRodStack);
    }

    /**
     * Example: a base of 5 becomes 5.5 and rounds to 6, while a base of 4 becomes 4.4 and rounds
     * to 4, so small amounts may gain nothing.
     */
    private int applyXPModifiers(int baseXP) {
        class_1799 pole = UpgradeEffectsHandler.getUpgrade(fishingRodStack, UpgradeType.POLE);
        if (!pole.method_7960() && pole.method_7909() instanceof FishingUpgradeItem upgrade) {
            if ("Bratator Pole".equals(upgrade.getDisplayName())) {
                return Math.round(baseXP * 1.1f);
            }
        }
        return baseXP;
    }

    /**
     * Returns false to keep the bobber when the owner is not removed (method_31481), method_5805
     * is true, either hand holds DELUXE_FISHING_ROD, and method_5858 to the player is at most
     * 1024.
     */
    private boolean removeIfInvalid(class_1657 player) {
        class_1799 mainHandStack = player.method_6047();
        class_1799 offHandStack = player.method_6079();

        boolean holdingMainRod = mainHandStack.method_31574(ModItems.DELUXE_FISHING_ROD);
        boolean holdingOffRod  = offHandStack.method_31574(ModItems.DELUXE_FISHING_ROD);

        if (!player.method_31481() && player.method_5805() && (holdingMainRod || holdingOffRod) && !(this.method_5858(player) > 1024.0)) {
            return false;
        }
        // Removes the bobber before returning true, so the caller only has to return 0.
        this.method_31472();
        return true;
    }
}
