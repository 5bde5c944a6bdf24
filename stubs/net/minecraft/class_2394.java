// Stand-in for Minecraft's ParticleEffect: what ServerWorld.spawnParticles takes; only what the mod calls.
package net.minecraft;

public interface class_2394 {
}
