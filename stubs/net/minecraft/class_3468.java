// Stand-in for Minecraft's Stats: the stat types the mod counts; only what the mod calls.
package net.minecraft;

public final class class_3468 {
    public static final class_3448<class_1792> field_15372 = new class_3448<>(); // USED (items used)

    private class_3468() {
    }
}
