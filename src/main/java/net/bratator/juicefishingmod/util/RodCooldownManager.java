package net.bratator.juicefishingmod.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * Cooldowns live only in this in-memory map, keyed by "rod_" plus the UUID kept in the stack's
 * custom data. Stacks that carry the same rod_id share one cooldown.
 */
public class RodCooldownManager {

    // Maps rod unique ID to cooldown end timestamp
    private static final Map<String, Long> rodCooldowns = new HashMap<>();

    // 5 minutes cooldown in milliseconds
    private static final long COOLDOWN_DURATION = 300_000L; // 5 * 60 * 1000

    /**
     * Get ID for a fishing rod stack, kept in the rod's custom data so that moved and copied stacks keep it
     */
    public static String getRodId(class_1799 rodStack) {
        // Every public method goes through here, so even a read-only query like isOnCooldown can
        // write a new rod_id onto a stack that has none.
        class_2487 nbt = rodStack.method_57825(class_9334.field_49628, class_9279.field_49302).method_57461();
        if (!nbt.method_10545("rod_id")) {
            nbt.method_10582("rod_id", UUID.randomUUID().toString());
            // Writes the new ID back onto the stack. Without this, each call would generate a
            // different UUID and no cooldown would ever be found again.
            rodStack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        }
        return "rod_" + nbt.method_10558("rod_id");
    }

    /**
     * Start cooldown for a rod and notify the player in chat
     */
    public static void startCooldown(class_1799 rodStack, class_1657 player) {
        String rodId = getRodId(rodStack);
        long cooldownEnd = System.currentTimeMillis() + COOLDOWN_DURATION;
        rodCooldowns.put(rodId, cooldownEnd);

        // The text says 5 minutes on its own terms and does not follow COOLDOWN_DURATION if that
        // changes.
        player.method_7353(class_2561.method_43470("§c⏰ Rod Repair Cooldown activated! You cannot modify upgrades for 5 minutes.")
                .method_27692(class_124.field_1061), false);
    }

    /**
     * Reset cooldown end time to exactly 5 minutes from now,
     * replacing any existing cooldown. No chat message.
     */
    public static void resetAndStartCooldown(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        long cooldownEnd = System.currentTimeMillis() + COOLDOWN_DURATION;

        // Always set new cooldown end time (replaces any existing timer)
        rodCooldowns.put(rodId, cooldownEnd);
    }

    /**
     * Clear cooldown for a rod
     */
    public static void clearCooldown(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        rodCooldowns.remove(rodId);
    }

    /**
     * Start cooldown for a rod without notifying anyone
     */
    public static void startCooldown(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        long cooldownEnd = System.currentTimeMillis() + COOLDOWN_DURATION;
        rodCooldowns.put(rodId, cooldownEnd);
    }

    /**
     * Check if a rod is currently on cooldown
     */
    public static boolean isOnCooldown(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        Long cooldownEnd = rodCooldowns.get(rodId);

        if (cooldownEnd == null) {
            return false;
        }

        // Check if cooldown has expired
        if (System.currentTimeMillis() >= cooldownEnd) {
            // The cooldown ends at exactly cooldownEnd (>=), which matches
            // cleanupExpiredCooldowns. Only this check and the cleanup remove entries.
            rodCooldowns.remove(rodId); // Clean up expired cooldown
            return false;
        }

        return true;
    }

    /**
     * Get remaining cooldown time in milliseconds
     * Returns 0 if not on cooldown
     */
    public static long getRemainingCooldown(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        Long cooldownEnd = rodCooldowns.get(rodId);

        if (cooldownEnd == null) {
            return 0;
        }

        long remaining = cooldownEnd - System.currentTimeMillis();
        // Expired entries are not removed here, so the result is clamped to 0 instead of going
        // negative.
        return Math.max(0, remaining);
    }

    /**
     * Get formatted cooldown time as M:SS
     * Returns empty string if not on cooldown
     */
    public static String getFormattedCooldown(class_1799 rodStack) {
        long remaining = getRemainingCooldown(rodStack);
        if (remaining <= 0) {
            return "";
        }

        // Both values are truncated. 299_500 ms gives "4:59", and anything under 1000 ms shows as
        // "0:00" while still counting as on cooldown.
        long minutes = remaining / 60000;
        long seconds = (remaining % 60000) / 1000;

        return String.format("%d:%02d", minutes, seconds);
    }

    /**
     * Get formatted cooldown time with units (e.g., "4 minutes 59 seconds")
     * Returns "No cooldown" if not on cooldown
     */
    public static String getFormattedCooldownWithUnits(class_1799 rodStack) {
        long remaining = getRemainingCooldown(rodStack);
        if (remaining <= 0) {
            return "No cooldown";
        }

        long minutes = remaining / 60000;
        long seconds = (remaining % 60000) / 1000;

        if (minutes > 0) {
            return String.format("%d minutes %d seconds", minutes, seconds);
        } else {
            return String.format("%d seconds", seconds);
        }
    }

    /**
     * Check if cooldown is about to expire (30 seconds or less left)
     */
    public static boolean isCooldownAlmostExpired(class_1799 rodStack) {
        long remaining = getRemainingCooldown(rodStack);
        // True for remaining times from 1 ms up to 30_000 ms inclusive.
        return remaining > 0 && remaining <= 30000; // 30 seconds
    }

    /**
     * Get cooldown progress as a fraction (1.0 = full cooldown, 0.0 = no cooldown)
     */
    public static double getCooldownProgress(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        Long cooldownEnd = rodCooldowns.get(rodId);

        if (cooldownEnd == null) {
            return 0.0;
        }

        long currentTime = System.currentTimeMillis();
        if (currentTime >= cooldownEnd) {
            return 0.0;
        }

        long remaining = cooldownEnd - currentTime;

        // Divides by the standard duration, not by the duration actually set. A setTestCooldown of
        // 600_000 ms starts at 2.0, and 150_000 ms left on a normal cooldown gives 0.5.
        return (double) remaining / COOLDOWN_DURATION;
    }

    /**
     * Remove expired cooldowns from the map
     */
    public static void cleanupExpiredCooldowns() {
        long currentTime = System.currentTimeMillis();
        // The same >= boundary as isOnCooldown, so no entry is treated as active in one place and
        // expired in the other.
        rodCooldowns.entrySet().removeIf(entry -> currentTime >= entry.getValue());
    }

    /**
     * Get all active cooldowns as rod ID to remaining M:SS
     */
    public static Map<String, String> getAllActiveCooldowns() {
        Map<String, String> activeCooldowns = new HashMap<>();
        long currentTime = System.currentTimeMillis();

        for (Map.Entry<String, Long> entry : rodCooldowns.entrySet()) {
            // One timestamp is used for all entries, so every value is measured at the same
            // moment. Keys keep the "rod_" prefix.
            if (entry.getValue() > currentTime) {
                long remaining = entry.getValue() - currentTime;
                long minutes = remaining / 60000;
                long seconds = (remaining % 60000) / 1000;
                activeCooldowns.put(entry.getKey(), String.format("%d:%02d", minutes, seconds));
            }
        }

        return activeCooldowns;
    }

    /**
     * Clear all cooldowns
     */
    public static void clearAllCooldowns() {
        rodCooldowns.clear();
    }

    /**
     * Set a cooldown with a custom duration for testing purposes
     */
    public static void setTestCooldown(class_1799 rodStack, long durationMillis) {
        String rodId = getRodId(rodStack);
        long cooldownEnd = System.currentTimeMillis() + durationMillis;
        // A zero or negative duration puts an entry in the map that already counts as expired.
        rodCooldowns.put(rodId, cooldownEnd);
    }

    /**
     * Get the standard cooldown duration in human-readable format
     */
    public static String getCooldownDurationString() {
        long minutes = COOLDOWN_DURATION / 60000;
        return minutes + " minutes";
    }

    /**
     * Start cooldown with custom message; falls back to the standard message if none is given
     */
    public static void startCooldownWithMessage(class_1799 rodStack, class_1657 player, String customMessage) {
        String rodId = getRodId(rodStack);
        long cooldownEnd = System.currentTimeMillis() + COOLDOWN_DURATION;
        rodCooldowns.put(rodId, cooldownEnd);

        if (customMessage != null && !customMessage.isEmpty()) {
            player.method_7353(class_2561.method_43470(customMessage).method_27692(class_124.field_1061), false);
        } else {
            // The fallback calls startCooldown again, which overwrites the end time just set with
            // a fresh one a moment later and sends the standard message.
            startCooldown(rodStack, player);
        }
    }

    /**
     * Rods that have had a cooldown at some point
     */
    private static final Map<String, Boolean> rodCooldownHistory = new HashMap<>();

    /**
     * Record that a rod has had a cooldown at some point
     */
    public static void recordCooldownHistory(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        // The history is separate from the cooldown map. clearCooldown, clearAllCooldowns and the
        // expiry cleanup leave it untouched, and starting a cooldown does not record it.
        rodCooldownHistory.put(rodId, true);
    }

    /**
     * Check if a rod has had a cooldown recorded before
     */
    public static boolean hasHadCooldown(class_1799 rodStack) {
        String rodId = getRodId(rodStack);
        return rodCooldownHistory.getOrDefault(rodId, false);
    }
}
