// Stand-in for Minecraft's Slot: a view of one index of an inventory at a screen position; only what the mod calls.
package net.minecraft;

public class class_1735 {
    public final class_1263 field_7871;
    private final int field_7875;
    public final int field_7873;
    public final int field_7872;

    public class_1735(class_1263 inventory, int index, int x, int y) {
        this.field_7871 = inventory;
        this.field_7875 = index;
        this.field_7873 = x;
        this.field_7872 = y;
    }

    public class_1799 method_7677() {
        return field_7871.method_5438(field_7875);
    }

    public void method_7673(class_1799 stack) {
        field_7871.method_5447(field_7875, stack);
        field_7871.method_5431();
    }

    public boolean method_7681() {
        return !method_7677().method_7960();
    }

    public boolean method_7680(class_1799 stack) {
        return true;
    }

    public boolean method_7674(class_1657 player) {
        return true;
    }

    public boolean method_32754(class_1657 player) {
        return method_7674(player) && method_7680(method_7677());
    }

    /**
     * Fixed at 99 in this stub; in the game a slot's limit is its inventory's own per-stack
     * maximum, which is 99 only by default.
     */
    public int method_7675() {
        return 99;
    }
}
