// Stand-in for Minecraft's LivingEntity: the stacks in its hands (empty unless a subclass holds some); only what the mod calls.
package net.minecraft;

public abstract class class_1309 extends class_1297 {
    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public class_1799 method_5998(class_1268 hand) {
        // Always empty here; the game returns the stack in that hand.
        return class_1799.field_8037;
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public class_1799 method_6079() {
        return method_5998(class_1268.field_5810);
    }

    // Pushing another entity away: no physics here.
    protected void method_6087(class_1297 other) {
    }
}
