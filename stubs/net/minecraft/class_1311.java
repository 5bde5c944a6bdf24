// Stand-in for Minecraft's SpawnGroup: the spawn groups the mod's entity types use; only what the mod calls.
package net.minecraft;

public enum class_1311 {
    field_6294, // CREATURE
    field_17715 // MISC
}
