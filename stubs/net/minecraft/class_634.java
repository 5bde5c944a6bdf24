// Stand-in for Minecraft's ClientPlayNetworkHandler: handed to client connection listeners; the mod reads nothing from it.
package net.minecraft;

public class class_634 {
}
