// Stand-in for Minecraft's RegistryByteBuf: an in-memory queue of values that codecs write and read back in order.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_9129 {
    private final Deque<Object> values = new ArrayDeque<>();

    public void write(Object value) {
        values.addLast(value);
    }

    public Object read() {
        return values.removeFirst();
    }
}
