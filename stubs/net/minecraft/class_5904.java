// Stand-in for Minecraft's TitleS2CPacket: shows a title; only what the mod calls.
package net.minecraft;

public record class_5904(class_2561 text) implements class_2596 {
}
