// Stand-in for Minecraft's EntityRenderer: nothing renders; subclasses name the entity's texture; only what the mod calls.
package net.minecraft;

public abstract class class_897<T extends class_1297> {
    protected class_897(class_5617.class_5618 context) {
    }

    public abstract class_2960 method_3931(T entity);
}
