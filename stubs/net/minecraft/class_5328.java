// Stand-in for Minecraft's ItemUsage: drops an item entity's contents where it is; only what the mod calls.
package net.minecraft;

public final class class_5328 {
    private class_5328() {
    }

    public static void method_33263(class_1542 itemEntity, Iterable<class_1799> contents) {
        class_1937 world = itemEntity.method_37908();
        if (!world.field_9236) {
            for (class_1799 stack : contents) {
                world.method_8649(new class_1542(world, itemEntity.method_23317(), itemEntity.method_23318(), itemEntity.method_23321(), stack));
            }
        }
    }
}
