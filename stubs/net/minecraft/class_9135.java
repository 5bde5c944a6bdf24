// Stand-in for Minecraft's PacketCodecs: the value codecs and the list codec the mod calls, over the queue buffer.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9135 {
    public static final class_9139<class_9129, Integer> field_48550 = value(Integer.class);
    public static final class_9139<class_9129, Long> field_48551 = value(Long.class);
    public static final class_9139<class_9129, Double> field_48553 = value(Double.class);
    public static final class_9139<class_9129, String> field_48554 = value(String.class);

    /**
     * Values are queued as objects and cast back on read, not written as bytes as the game's
     * codecs do, so reading out of order throws ClassCastException.
     */
    private static <V> class_9139<class_9129, V> value(Class<V> type) {
        return new class_9139<>() {
            public V decode(class_9129 buf) {
                return type.cast(buf.read());
            }

            public void encode(class_9129 buf, V value) {
                buf.write(value);
            }
        };
    }

    public static <V> class_9139.class_9140<class_9129, V, List<V>> method_56363() {
        return codec -> new class_9139<>() {
            public List<V> decode(class_9129 buf) {
                int size = (Integer) buf.read();
                List<V> list = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    list.add(codec.decode(buf));
                }
                return list;
            }

            public void encode(class_9129 buf, List<V> list) {
                buf.write(list.size());
                for (V element : list) {
                    codec.encode(buf, element);
                }
            }
        };
    }
}
