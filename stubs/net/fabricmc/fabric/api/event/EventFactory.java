// Stand-in for Fabric API's EventFactory: makes an Event whose invoker is built over an array of its listeners; only what the mod calls.
package net.fabricmc.fabric.api.event;

import java.util.function.Function;

public final class EventFactory {
    public static <T> Event<T> createArrayBacked(Class<? super T> type, Function<T[], T> invokerFactory) {
        return new Event<>(type, invokerFactory);
    }
}
