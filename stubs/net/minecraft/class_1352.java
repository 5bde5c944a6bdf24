// Stand-in for Minecraft's Goal: a mob AI goal the mod subclasses; only what the mod calls.
package net.minecraft;

public abstract class class_1352 {
    public abstract boolean method_6264();

    public boolean method_6266() {
        return method_6264();
    }

    public void method_6268() {
    }
}
