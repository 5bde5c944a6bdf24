/*
 * Builds a texture identifier for each entity from its skin variant, under the juicefishingmod
 * namespace. Variants outside the range are clamped to the first texture. Any exception during the
 * lookup falls back to that same first texture. The scaling hook only calls the superclass and
 * logs and discards whatever it throws.
 */
package net.bratator.juicefishingmod.entity.client;

import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_927;
import net.bratator.juicefishingmod.entity.FishingGuideEntity;

public class FishingGuideRenderer extends class_927<FishingGuideEntity, class_572<FishingGuideEntity>> {
    /**
     * Same identifier that variant 1 produces, so the clamp and the error path give the same
     * texture.
     */
    private static final class_2960 FALLBACK_TEXTURE = class_2960.method_60655("juicefishingmod", "textures/entity/fishing_guide_1.png");

    public FishingGuideRenderer(class_5617.class_5618 context) {
        super(context, new class_572(context.method_32167(class_5602.field_27577)), 0.5f);
    }

    @Override
    public class_2960 method_3931(FishingGuideEntity entity) {
        try {
            int skinVariant = entity.getSkinVariant();
            
            // Validate skin variant range: 10 skins (1-10)
            if (skinVariant < 1 || skinVariant > 10) {
                // Example: variant 0 or 11 becomes 1, giving fishing_guide_1.png, while 7 stays 7
                // and gives fishing_guide_7.png.
                skinVariant = 1;
            }
            
            String textureName = "fishing_guide_" + skinVariant + ".png";
            
            return class_2960.method_60655("juicefishingmod", "textures/entity/" + textureName);
        } catch (Exception e) {
            System.err.println("Error loading FishingGuide texture for entity " + entity.getSkinVariant() + ": " + e.getMessage());
            return FALLBACK_TEXTURE;
        }
    }
    
    @Override
    protected void method_4042(FishingGuideEntity entity, class_4587 matrices, float tickDelta) {
        try {
            // No extra scaling
            super.method_4042(entity, matrices, tickDelta);
        } catch (Exception e) {
            // Exceptions from the superclass step are printed to standard error and dropped, so
            // this method always returns normally.
            System.err.println("Error scaling FishingGuide entity: " + e.getMessage());
        }
    }
}
