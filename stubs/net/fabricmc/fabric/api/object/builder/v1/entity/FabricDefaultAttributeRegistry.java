// Stand-in for Fabric API's FabricDefaultAttributeRegistry: remembers each entity type's default attribute builder; only what the mod calls.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_5132;

public final class FabricDefaultAttributeRegistry {
    public static final Map<class_1299<?>, class_5132.class_5133> DEFAULT_ATTRIBUTES = new HashMap<>();

    public static void register(class_1299<? extends class_1309> type, class_5132.class_5133 builder) {
        DEFAULT_ATTRIBUTES.put(type, builder);
    }
}
