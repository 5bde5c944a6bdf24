/*
 * Replaces the target class's drawItemInSlot for stacks whose item is a DeluxeFishingRodItem: it
 * draws the count text, a durability bar and a cooldown box itself, then cancels the original
 * method. Empty stacks and other items return early, so the original method runs for them
 * unchanged. All of this drawing happens between a push and a pop on the matrices object taken
 * from the target instance.
 */
package net.bratator.juicefishingmod.mixin;

import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_746;
import net.bratator.juicefishingmod.item.DeluxeFishingRodItem;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_332.class)
public abstract class DrawContextMixin {
    @Shadow @Final private class_310 field_44656;

    /**
     * Shadowed so the injected code can call the target's own drawing methods directly.
     */
    @Shadow public abstract void method_51739(class_1921 renderLayer, int x1, int y1, int x2, int y2, int color);

    @Shadow public abstract int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow);

    @Inject(
            method = "drawItemInSlot(Lnet/minecraft/client/font/TextRenderer;Lnet/minecraft/item/ItemStack;IILjava/lang/String;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void drawCustomItemInSlot(class_327 textRenderer, class_1799 stack, int x, int y, @Nullable String countOverride, CallbackInfo ci) {
        // The pattern match binds item, which the durability calls below use.
        if (stack.method_7960() || !(stack.method_7909() instanceof DeluxeFishingRodItem item)) {
            return;
        }

        //noinspection ConstantConditions
        class_332 self = (class_332) (Object) this;
        class_4587 matrices = self.method_51448();

        matrices.method_22903();

        // Count text is drawn when the count is not 1 or an override is given, and the override
        // wins: a count of 3 with no override shows "3".
        if (stack.method_7947() != 1 || countOverride != null) {
            String countText = countOverride == null ? String.valueOf(stack.method_7947()) : countOverride;
            matrices.method_46416(0.0F, 0.0F, 200.0F);
            // Right-aligns the text so its left edge sits at x + 17 minus its width, 9 pixels
            // below y.
            method_51439(textRenderer, class_2561.method_30163(countText), x + 19 - 2 - textRenderer.method_1727(countText), y + 6 + 3, 0xFFFFFF, true);
        }

        // Draw durability bar
        if (item.method_31567(stack)) {
            // The step is the width filled over the 13-wide black background. OR-ing with
            // 0xFF000000 sets the color's alpha to full.
            int durabilityStep = item.method_31569(stack);
            int durabilityColor = item.method_31571(stack);
            int barX = x + 2;
            int barY = y + 13;
            // Background
            method_51739(class_1921.method_51785(), barX, barY, barX + 13, barY + 2, 0xFF000000);
            // Durability bar
            method_51739(class_1921.method_51785(), barX, barY, barX + durabilityStep, barY + 1, durabilityColor | 0xFF000000);
        }

        class_746 clientPlayerEntity = this.field_44656.field_1724;
        // With no client player the cooldown is 0, so no box is drawn.
        float cooldown = clientPlayerEntity == null
                ? 0.0F
                : clientPlayerEntity.method_7357().method_7905(stack.method_7909(), this.field_44656.method_60646().method_60637(true));

        // Draw cooldown box
        if (cooldown > 0.0F) {
            // For a cooldown of 0.25, start is y + floor(12) = y + 12 and end adds ceil(4). The
            // box therefore covers the bottom 4 of 16 pixels and shrinks toward the bottom as the
            // cooldown falls.
            int cooldownStart = y + class_3532.method_15375(16.0F * (1.0F - cooldown));
            int cooldownEnd = cooldownStart + class_3532.method_15386(16.0F * cooldown);
            method_51739(class_1921.method_51785(), x, cooldownStart, x + 16, cooldownEnd, Integer.MAX_VALUE);
        }

        matrices.method_22909();
        // Cancelling stops the original method from also drawing over this slot.
        ci.cancel();
    }
}
