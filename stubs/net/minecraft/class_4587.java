// Stand-in for Minecraft's MatrixStack: nothing renders, so push, pop, translate and scale do nothing; only what the mod calls.
package net.minecraft;

public class class_4587 {
    public void method_22903() {
    }

    public void method_22909() {
    }

    public void method_46416(float x, float y, float z) {
    }

    public void method_22905(float x, float y, float z) {
    }
}
