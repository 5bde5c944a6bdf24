// Stand-in for Minecraft's MathHelper: the static helpers the mod calls, computed as in the game; only what the mod calls.
package net.minecraft;

public final class class_3532 {
    private class_3532() {
    }

    public static int method_15375(float value) {
        int i = (int) value;
        return value < i ? i - 1 : i;
    }

    public static int method_15386(float value) {
        int i = (int) value;
        return value > i ? i + 1 : i;
    }

    public static int method_15353(float r, float g, float b) {
        return (method_15375(r * 255.0F) << 16) | (method_15375(g * 255.0F) << 8) | method_15375(b * 255.0F);
    }

    // The game passes a commons-lang Fraction; here a bundle's occupancy is a float in [0, 1].
    public static int method_59515(float fraction, int multiplier) {
        return method_15375(fraction * multiplier);
    }
}
