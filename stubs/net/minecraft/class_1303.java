// Stand-in for Minecraft's ExperienceOrbEntity: an orb worth some experience (nothing collects it here); only what the mod calls.
package net.minecraft;

public class class_1303 extends class_1297 {
    private final int amount;

    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(null, world);
        this.amount = amount;
        method_5814(x, y, z);
    }
}
