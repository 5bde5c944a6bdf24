/*
 * Supplies the client-side renderer for AnglerEntity: the constructor builds a class_591 model
 * from the context's class_5602.field_27577 layer, and method_3931 returns the same texture for
 * every angler.
 */
package net.bratator.juicefishingmod.entity.client;

import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_927;
import net.bratator.juicefishingmod.entity.AnglerEntity;

public class AnglerEntityRenderer extends class_927<AnglerEntity, class_591<AnglerEntity>> {
    /**
     * Built once in the juicefishingmod namespace and returned for every angler, whatever its
     * state.
     */
    private static final class_2960 ANGLER_TEXTURE = class_2960.method_60655("juicefishingmod", "textures/entity/angler.png");

    public AnglerEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_591(context.method_32167(class_5602.field_27577), false), 0.6f);
    }

    @Override
    public class_2960 method_3931(AnglerEntity entity) {
        return ANGLER_TEXTURE;
    }
}
