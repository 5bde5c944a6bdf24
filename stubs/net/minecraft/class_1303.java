// Stand-in for Minecraft's ExperienceOrbEntity: an orb worth some experience (nothing collects it here); only what the mod calls.
package net.minecraft;

public class class_1303 extends class_1297 {
    public class_1303(class_1937 world, double x, double y, double z, int amount) {
        super(null, world);
        method_5814(x, y, z);
    }
}
