// Stand-in for Minecraft's HandledScreens: maps a screen handler type to the client screen provider; the host builds the open screen through it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_3929 {
    private static final Map<class_3917<?>, class_3930<?, ?>> PROVIDERS = new HashMap<>();

    public static <M extends class_1703, U extends class_465<M>> void method_17542(class_3917<? extends M> type, class_3930<M, U> provider) {
        PROVIDERS.put(type, provider);
    }

    // Host hook: the screen the client would open for this handler (by its type); plain class_465 when none is registered.
    @SuppressWarnings("unchecked")
    public static class_465<?> createScreen(class_1703 handler, class_1661 playerInventory, class_2561 title) {
        class_3930<class_1703, ?> provider = (class_3930<class_1703, ?>) PROVIDERS.get(handler.method_17358());
        return provider != null ? provider.create(handler, playerInventory, title) : new class_465<>(handler, playerInventory, title);
    }

    @FunctionalInterface
    public interface class_3930<T extends class_1703, U extends class_465<T>> {
        U create(T handler, class_1661 playerInventory, class_2561 title);
    }
}
