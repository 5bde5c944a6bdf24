// Stand-in for Minecraft's Window: an 854x480 window at GUI scale 2; only what the mod calls.
package net.minecraft;

public class class_1041 {
    public int method_4486() {
        // Always 427 here; the game derives it from the live window width.
        return 427;
    }
}
