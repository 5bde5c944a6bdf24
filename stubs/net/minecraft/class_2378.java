// Stand-in for Minecraft's Registry: maps ids to entries and entries back to ids; only what the mod calls.
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public interface class_2378<T> {
    T method_10223(class_2960 id);

    class_2960 method_10221(T entry);

    @SuppressWarnings("unchecked")
    static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T entry) {
        ((MapRegistry<V>) registry).add(id, entry);
        return entry;
    }

    // The registries of class_7923 (Minecraft's SimpleRegistry); an unknown id gives null.
    final class MapRegistry<T> implements class_2378<T> {
        private final Map<class_2960, T> byId = new LinkedHashMap<>();
        private final Map<T, class_2960> ids = new IdentityHashMap<>();

        void add(class_2960 id, T entry) {
            byId.put(id, entry);
            ids.put(entry, id);
        }

        @Override
        public T method_10223(class_2960 id) {
            return byId.get(id);
        }

        @Override
        public class_2960 method_10221(T entry) {
            return ids.get(entry);
        }
    }
}
