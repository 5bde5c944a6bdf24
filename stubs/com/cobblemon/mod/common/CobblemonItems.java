// Stand-in for Cobblemon's CobblemonItems: the Poke Balls, plain items registered as cobblemon:<name>; only what the mod calls.
package com.cobblemon.mod.common;

import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class CobblemonItems {
    public static final class_1792 POKE_BALL = ball("poke_ball");
    public static final class_1792 GREAT_BALL = ball("great_ball");
    public static final class_1792 ULTRA_BALL = ball("ultra_ball");
    public static final class_1792 MASTER_BALL = ball("master_ball");
    public static final class_1792 PREMIER_BALL = ball("premier_ball");
    public static final class_1792 QUICK_BALL = ball("quick_ball");
    public static final class_1792 TIMER_BALL = ball("timer_ball");
    public static final class_1792 REPEAT_BALL = ball("repeat_ball");
    public static final class_1792 LUXURY_BALL = ball("luxury_ball");
    public static final class_1792 NET_BALL = ball("net_ball");
    public static final class_1792 DIVE_BALL = ball("dive_ball");
    public static final class_1792 NEST_BALL = ball("nest_ball");
    public static final class_1792 HEAL_BALL = ball("heal_ball");
    public static final class_1792 DUSK_BALL = ball("dusk_ball");

    /**
     * Each ball here is a plain item with no use action. In Cobblemon, by contrast, using a Poke
     * Ball throws it.
     */
    private static class_1792 ball(String name) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("cobblemon", name),
                new class_1792(new class_1792.class_1793()));
    }
}
