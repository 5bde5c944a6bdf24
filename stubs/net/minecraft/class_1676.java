// Stand-in for Minecraft's ProjectileEntity: an entity with an owner (who threw or shot it); only what the mod calls.
package net.minecraft;

public abstract class class_1676 extends class_1297 {
    protected class_1297 owner;

    protected class_1676(class_1299<? extends class_1676> type, class_1937 world) {
        super(type, world);
    }

    public class_1297 method_24921() {
        return owner;
    }
}
