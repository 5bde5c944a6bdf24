// Stand-in for Minecraft's ComponentType: a key for one kind of item data component; only what the mod calls.
package net.minecraft;

public final class class_9331<T> {
}
