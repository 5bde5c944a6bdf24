// Stand-in for Minecraft's SoundCategory: the volume slider a sound belongs to; only what the mod calls.
package net.minecraft;

public enum class_3419 {
    field_15254, // NEUTRAL
    field_15248, // PLAYERS
    field_15256  // AMBIENT
}
