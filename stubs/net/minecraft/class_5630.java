// Stand-in for Minecraft's StackReference: a place holding a stack (e.g. the cursor) that can be set; only what the mod calls.
package net.minecraft;

public interface class_5630 {
    boolean method_32332(class_1799 stack);
}
