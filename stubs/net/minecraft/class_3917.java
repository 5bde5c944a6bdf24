// Stand-in for Minecraft's ScreenHandlerType: a factory for a handler on the client side; the vanilla chest types the mod names; only what the mod calls.
package net.minecraft;

public class class_3917<T extends class_1703> {
    public static final class_3917<class_1707> field_17326 =
            new class_3917<>((syncId, inv) -> new class_1707(class_3917.field_17326, syncId, inv, new class_1277(27), 3), null);

    private final class_3918<T> factory;

    // requiredFeatures: the game's FeatureSet; the mod passes null and nothing here reads it.
    public class_3917(class_3918<T> factory, Object requiredFeatures) {
        this.factory = factory;
    }

    public T create(int syncId, class_1661 playerInventory) {
        return factory.create(syncId, playerInventory);
    }

    @FunctionalInterface
    public interface class_3918<T extends class_1703> {
        T create(int syncId, class_1661 playerInventory);
    }
}
