// Stand-in for Minecraft's HoverEvent: an action and its contents (e.g. a text shown on hover); only what the mod calls.
package net.minecraft;

import java.util.Objects;

public final class class_2568 {
    private final class_5247<?> action;
    private final Object contents;

    public <T> class_2568(class_5247<T> action, T contents) {
        this.action = action;
        this.contents = contents;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2568 other && action == other.action && Objects.equals(contents, other.contents);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, contents);
    }

    public static final class class_5247<T> {
        public static final class_5247<class_2561> field_24342 = new class_5247<>(); // SHOW_TEXT

        private class_5247() {
        }
    }
}
