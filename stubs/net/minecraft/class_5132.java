// Stand-in for Minecraft's DefaultAttributeContainer: its Builder collects an entity type's base attribute values; only what the mod calls.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_5132 {
    private class_5132() {
    }

    public static class class_5133 {
        public final Map<class_1320, Double> baseValues = new LinkedHashMap<>();

        public class_5133 method_26868(class_1320 attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }
    }
}
