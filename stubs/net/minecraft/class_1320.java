// Stand-in for Minecraft's EntityAttribute: an attribute by name; only what the mod calls.
package net.minecraft;

public record class_1320(String name) {
}
