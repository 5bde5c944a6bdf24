// Stand-in for Minecraft's BundleTooltipData: the bundle contents a tooltip shows; only what the mod calls.
package net.minecraft;

public record class_5631(class_9276 contents) implements class_5632 {
}
