// Stand-in for Minecraft's StringIdentifiable: something with a string id; only what the mod calls.
package net.minecraft;

public interface class_3542 {
    String method_15434();
}
