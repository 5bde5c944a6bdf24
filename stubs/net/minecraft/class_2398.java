// Stand-in for Minecraft's ParticleTypes: the particles the mod spawns, as plain constants; only what the mod calls.
package net.minecraft;

public final class class_2398 {
    public static final class_2400 field_28479 = new class_2400(); // GLOW
    public static final class_2400 field_11215 = new class_2400(); // ENCHANT
    public static final class_2400 field_11207 = new class_2400(); // END_ROD

    private class_2398() {
    }
}
