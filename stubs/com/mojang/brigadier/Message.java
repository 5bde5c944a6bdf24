// Stand-in for Brigadier's Message: the text of a command error (Minecraft's Text is one).
package com.mojang.brigadier;

public interface Message {
    String getString();
}
