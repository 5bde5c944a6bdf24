// Stand-in for Minecraft's ModelPart: an opaque model root handed to model constructors; nothing renders.
package net.minecraft;

public final class class_630 {
}
