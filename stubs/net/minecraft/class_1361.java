// Stand-in for Minecraft's LookAtEntityGoal: look at the nearest entity of a type within a range; only what the mod calls.
package net.minecraft;

public class class_1361 extends class_1352 {
    protected final class_1308 mob;
    protected final Class<? extends class_1309> targetType;
    protected final float range;

    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
    }

    // Can start while such an entity is within range.
    @Override
    public boolean method_6264() {
        class_238 area = new class_238(mob.method_24515()).method_1014(range);
        return !mob.method_37908().method_8390(targetType, area, entity -> entity != mob).isEmpty();
    }
}
