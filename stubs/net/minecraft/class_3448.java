// Stand-in for Minecraft's StatType: makes the stat of one entry (e.g. "used" of an item); only what the mod calls.
package net.minecraft;

public final class class_3448<T> {
    public class_3445<T> method_14956(T key) {
        return new class_3445<>(this, key);
    }
}
