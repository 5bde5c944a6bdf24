// Stand-in for Minecraft's EntityModelLayers: the model layers the mod names; only what the mod calls.
package net.minecraft;

public final class class_5602 {
    public static final class_5601 field_27577 = new class_5601(class_2960.method_60654("player"), "main");
}
