// Stand-in for Minecraft's RenderLayer: an opaque constant the mod passes to fills; only what the mod calls.
package net.minecraft;

public final class class_1921 {
    private static final class_1921 GUI_OVERLAY = new class_1921();

    public static class_1921 method_51785() {
        return GUI_OVERLAY;
    }
}
