// Stand-in for Minecraft's Registries: the registry instances the mod uses; only what the mod calls.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_1299<?>> field_41177 = new class_2378.MapRegistry<>(); // ENTITY_TYPE
    public static final class_2378<class_1792> field_41178 = new class_2378.MapRegistry<>();     // ITEM
    public static final class_2378<class_1761> field_44687 = new class_2378.MapRegistry<>();      // ITEM_GROUP
    public static final class_2378<class_3917<?>> field_41187 = new class_2378.MapRegistry<>();  // SCREEN_HANDLER

    static {
        // As the game's bootstrap does: the vanilla items are registered as soon as the registries exist.
        class_1792 air = class_1802.field_8162;
    }

    private class_7923() {
    }
}
