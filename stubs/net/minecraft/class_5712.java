// Stand-in for Minecraft's GameEvent: the events the mod emits, as plain constants; only what the mod calls.
package net.minecraft;

public final class class_5712 {
    public static final class_5712 field_28145 = new class_5712(); // ITEM_INTERACT_START
    public static final class_5712 field_28146 = new class_5712(); // ITEM_INTERACT_FINISH

    private class_5712() {
    }
}
