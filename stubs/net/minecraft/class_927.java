// Stand-in for Minecraft's MobEntityRenderer: holds its model and shadow radius; nothing renders; only what the mod calls.
package net.minecraft;

public abstract class class_927<T extends class_1308, M> extends class_897<T> {
    protected final M field_4737;
    protected float field_4673;

    public class_927(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    protected void method_4042(T entity, class_4587 matrices, float tickDelta) {
    }
}
