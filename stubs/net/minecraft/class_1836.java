// Stand-in for Minecraft's TooltipType: basic or advanced tooltips, passed to appendTooltip; only what the mod calls.
package net.minecraft;

public interface class_1836 {
}
