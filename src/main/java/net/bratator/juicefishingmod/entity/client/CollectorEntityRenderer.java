/*
 * Supplies the client-side renderer for CollectorEntity, built the same way as the angler's
 * renderer but passing 0.5f instead of 0.6f as the last superclass constructor argument.
 */
package net.bratator.juicefishingmod.entity.client;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_927;
import net.bratator.juicefishingmod.entity.CollectorEntity;

public class CollectorEntityRenderer extends class_927<CollectorEntity, class_591<CollectorEntity>> {
    /**
     * Every collector uses this single texture, whatever the entity's state.
     */
    private static final class_2960 TEXTURE = class_2960.method_60655("juicefishingmod", "textures/entity/collector.png");

    public CollectorEntityRenderer(class_5617.class_5618 ctx) {
        super(ctx, new class_591(ctx.method_32167(class_5602.field_27577), false), 0.5f);
    }

    @Override
    public class_2960 method_3931(CollectorEntity entity) {
        return TEXTURE;
    }
    
    @Override
    protected void method_4042(CollectorEntity entity, class_4587 matrices, float tickDelta) {
        // No extra scaling
        super.method_4042(entity, matrices, tickDelta);
    }
}
