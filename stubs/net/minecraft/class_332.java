// Stand-in for Minecraft's DrawContext: hands every drawn text to a sink (the host prints it); fills draw nothing; only what the mod calls.
package net.minecraft;

import java.util.function.Consumer;

public class class_332 {
    private final Consumer<String> sink;
    private final class_4587 matrices = new class_4587();

    public class_332(Consumer<String> sink) {
        this.sink = sink;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        sink.accept(text);
        return x + textRenderer.method_1727(text);
    }

    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }
}
