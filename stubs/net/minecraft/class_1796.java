// Stand-in for Minecraft's ItemCooldownManager: per-item cooldowns counted in the owner's ticks; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1796 {
    private final Map<class_1792, int[]> cooldowns = new HashMap<>();
    private int tick;

    public void method_7906(class_1792 item, int duration) {
        // Durations of 0 or less change nothing here; the game overwrites the cooldown.
        if (duration > 0) {
            cooldowns.put(item, new int[] {tick, tick + duration});
        }
    }

    // Fraction of the cooldown still to run (0 when none).
    public float method_7905(class_1792 item, float tickDelta) {
        int[] entry = cooldowns.get(item);
        if (entry == null) {
            return 0.0F;
        }
        float left = (entry[1] - (tick + tickDelta)) / (entry[1] - entry[0]);
        return Math.max(0.0F, Math.min(1.0F, left));
    }

    void method_7903() {
        tick++;
        cooldowns.values().removeIf(entry -> entry[1] <= tick);
    }
}
