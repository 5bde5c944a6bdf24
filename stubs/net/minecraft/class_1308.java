// Stand-in for Minecraft's MobEntity: goal selectors, a navigation, right-click interaction and the mob tick; only what the mod calls.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();

    protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        if (!world.field_9236) {
            method_5959();
        }
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133();
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        method_5958();
    }

    protected void method_5958() {
    }

    // Host: a player right-clicks this mob.
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        return method_5992(player, hand);
    }

    protected class_1269 method_5992(class_1657 player, class_1268 hand) {
        return class_1269.field_5811;
    }

    public boolean method_17326() {
        return false;
    }

    // Entities are not saved by the stand-in host; subclasses add their own keys.
    public void method_5652(class_2487 nbt) {
    }

    public void method_5749(class_2487 nbt) {
    }
}
