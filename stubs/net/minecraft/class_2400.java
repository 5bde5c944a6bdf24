// Stand-in for Minecraft's SimpleParticleType: a particle with no options; only what the mod calls.
package net.minecraft;

public final class class_2400 implements class_2394 {
}
