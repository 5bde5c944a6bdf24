// Stand-in for Minecraft's Items: the vanilla items the mod names, each registered under its vanilla id; only what the mod calls.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8162 = register("air", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8378 = register("fishing_rod", new class_1787(new class_1792.class_1793().method_7895(64)));
    /**
     * Bread gets plain settings here, with no food component, unlike Minecraft, where bread is
     * registered as edible.
     */
    public static final class_1792 field_8229 = register("bread", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8207 = register("heart_of_the_sea", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8864 = register("nautilus_shell", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_38746 = register("echo_shard", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8871 = register("gray_stained_glass_pane", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8157 = register("black_stained_glass_pane", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8703 = register("yellow_stained_glass_pane", new class_1792(new class_1792.class_1793()));
    public static final class_1792 field_8739 = register("purple_stained_glass_pane", new class_1792(new class_1792.class_1793()));

    private class_1802() {
    }

    private static class_1792 register(String path, class_1792 item) {
        return class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("minecraft", path), item);
    }
}
