// Stand-in for Minecraft's TextRenderer: every character is 6 px wide; only what the mod calls.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.codePointCount(0, text.length()) * 6;
    }
}
