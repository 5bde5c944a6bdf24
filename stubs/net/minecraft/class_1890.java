// Stand-in for Minecraft's EnchantmentHelper: no stand-in stack carries enchantments, so every bonus is 0; only what the mod calls.
package net.minecraft;

public final class class_1890 {
    private class_1890() {
    }

    public static float method_60158(class_3218 world, class_1799 stack, class_1297 user) {
        return 0.0F;
    }

    public static int method_8223(class_3218 world, class_1799 stack, class_1297 user) {
        return 0;
    }
}
