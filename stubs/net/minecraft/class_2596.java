// Stand-in for Minecraft's Packet: something sent to a client; only what the mod calls.
package net.minecraft;

public interface class_2596 {
}
