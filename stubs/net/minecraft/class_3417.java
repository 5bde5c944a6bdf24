// Stand-in for Minecraft's SoundEvents: the sounds the mod plays, as plain constants; only what the mod calls.
package net.minecraft;

public final class class_3417 {
    public static final class_3414 field_14596 = of("entity.fishing_bobber.throw");
    public static final class_3414 field_15093 = of("entity.fishing_bobber.retrieve");
    public static final class_3414 field_34376 = of("item.bundle.insert");
    public static final class_3414 field_34377 = of("item.bundle.remove_one");
    public static final class_3414 field_14903 = of("block.note_block.guitar");
    public static final class_3414 field_14622 = of("block.note_block.pling");
    public static final class_3414 field_14564 = of("ambient.cave");
    public static final class_3414 field_14756 = of("block.conduit.activate");
    public static final class_3414 field_14951 = of("ambient.underwater.enter");
    public static final class_3414 field_15028 = of("entity.elder_guardian.ambient");
    public static final class_3414 field_26980 = of("block.amethyst_block.chime");

    private class_3417() {
    }

    /**
     * This makes the sound without registering it, unlike Minecraft's SoundEvents, which adds each
     * one to the sound-event registry.
     */
    private static class_3414 of(String path) {
        return new class_3414(class_2960.method_60655("minecraft", path));
    }
}
