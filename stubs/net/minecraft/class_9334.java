// Stand-in for Minecraft's DataComponentTypes: the component keys the mod uses; only what the mod calls.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>(); // CUSTOM_DATA
    public static final class_9331<class_2561> field_49631 = new class_9331<>(); // CUSTOM_NAME
    public static final class_9331<class_9290> field_49632 = new class_9331<>(); // LORE
    public static final class_9331<class_9276> field_49650 = new class_9331<>(); // BUNDLE_CONTENTS
    public static final class_9331<Boolean> field_50074 = new class_9331<>();    // HIDE_TOOLTIP (the game's value is Unit)
    public static final class_9331<Boolean> field_49638 = new class_9331<>();    // HIDE_ADDITIONAL_TOOLTIP (the game's value is Unit)

    private class_9334() {
    }
}
