// Stand-in for Minecraft's EntityNavigation: a mob's path-following (there is no pathfinding here); only what the mod calls.
package net.minecraft;

public class class_1408 {
    // Stop following the current path: there never is one.
    public void method_6340() {
    }
}
