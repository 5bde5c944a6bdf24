// Stand-in for Minecraft's TooltipData: extra data a tooltip draws; only what the mod calls.
package net.minecraft;

public interface class_5632 {
}
