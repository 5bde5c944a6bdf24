// Stand-in for Fabric API's PayloadTypeRegistry: the codec for each server-to-client payload id; only what the mod calls.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class PayloadTypeRegistry {
    private static final PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry();

    private final Map<class_8710.class_9154<?>, class_9139<? super class_9129, ?>> codecs = new HashMap<>();

    public static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    public <T extends class_8710> void register(class_8710.class_9154<T> id, class_9139<? super class_9129, T> codec) {
        // Registering the same id twice replaces its codec here, where Fabric API throws.
        codecs.put(id, codec);
    }

    @SuppressWarnings("unchecked")
    <T extends class_8710> class_9139<class_9129, T> codec(class_8710.class_9154<?> id) {
        return (class_9139<class_9129, T>) codecs.get(id);
    }
}
