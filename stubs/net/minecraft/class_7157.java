// Stand-in for Minecraft's CommandRegistryAccess: handed to command registration; the mod only passes it along.
package net.minecraft;

public class class_7157 {
}
