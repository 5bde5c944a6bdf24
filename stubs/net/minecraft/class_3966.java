// Stand-in for Minecraft's EntityHitResult: the hit passed to UseEntityCallback; the mod never reads it, so it holds nothing.
package net.minecraft;

public class class_3966 {
}
