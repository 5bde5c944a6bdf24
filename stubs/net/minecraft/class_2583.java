// Stand-in for Minecraft's Style: colour, bold, italic, hover and click events of a text; only what the mod calls.
package net.minecraft;

public record class_2583(class_124 color, Boolean bold, Boolean italic, class_2568 hoverEvent, class_2558 clickEvent) {
    public static final class_2583 field_24360 = new class_2583(null, null, null, null, null);

    public class_2583 method_10977(class_124 color) {
        return new class_2583(color, bold, italic, hoverEvent, clickEvent);
    }

    public class_2583 method_10982(Boolean bold) {
        return new class_2583(color, bold, italic, hoverEvent, clickEvent);
    }

    public class_2583 method_10978(Boolean italic) {
        return new class_2583(color, bold, italic, hoverEvent, clickEvent);
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        return new class_2583(color, bold, italic, hoverEvent, clickEvent);
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        return new class_2583(color, bold, italic, hoverEvent, clickEvent);
    }
}
