// Stand-in for Minecraft's Text: a chat/tooltip text; its toString() and getString() give the plain string (content + siblings, § codes kept); only what the mod calls.
package net.minecraft;

import com.mojang.brigadier.Message;

public interface class_2561 extends Message {
    static class_5250 method_43470(String text) {
        return new class_5250(text);
    }

    // No language files here: a translatable text reads as its key (as the game shows a missing translation).
    static class_5250 method_43471(String key) {
        return new class_5250(key);
    }

    static class_5250 method_43469(String key, Object... args) {
        return new class_5250(key);
    }

    static class_5250 method_43473() {
        return new class_5250("");
    }

    static class_2561 method_30163(String text) {
        return new class_5250(text);
    }

    String getString();

    class_5250 method_27661();
}
