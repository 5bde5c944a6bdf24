// Stand-in for Minecraft's SubtitleS2CPacket: shows a subtitle under the title; only what the mod calls.
package net.minecraft;

public record class_5903(class_2561 text) implements class_2596 {
}
