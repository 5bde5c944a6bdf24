// Stand-in for Minecraft's RenderTickCounter: the partial tick of the frame being drawn; only what the mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_9779 {
    float method_60637(boolean ignoreFreeze);
}
