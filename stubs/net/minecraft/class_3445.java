// Stand-in for Minecraft's Stat: a stat type and its entry; equal stats count as one (a player's stat map can key on it); only what the mod calls.
package net.minecraft;

public record class_3445<T>(class_3448<T> type, T value) {
}
