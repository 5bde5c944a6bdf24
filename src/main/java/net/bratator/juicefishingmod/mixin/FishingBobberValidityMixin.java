/*
 * Runs at the start of the bobber's removeIfInvalid check and can force a result of false, which
 * keeps the bobber. This happens only when the player is not removed, is alive, holds an accepted
 * rod in either hand and method_5858 returns at most 1024.0. Otherwise the original method runs
 * unchanged. The accepted rods are the item class_1802.field_8378 and anything in
 * ModItems.FISHING_RODS.
 */
package net.bratator.juicefishingmod.mixin;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1536;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.bratator.juicefishingmod.item.ModItems;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1536.class)
public abstract class FishingBobberValidityMixin extends class_1297 {

    public FishingBobberValidityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    /**
     * cancellable = true is required for setReturnValue below to skip the original method body.
     */
    @Inject(method = "removeIfInvalid", at = @At("HEAD"), cancellable = true)
    private void validateFishingRod(class_1657 playerEntity, CallbackInfoReturnable<Boolean> cir) {
        class_1799 mainHandStack = playerEntity.method_6047();
        class_1799 offHandStack = playerEntity.method_6079();

        boolean mainHandHasValidRod = isValidFishingRod(mainHandStack);
        boolean offHandHasValidRod = isValidFishingRod(offHandStack);

        // If conditions are met for returning false, we cancel and return false;
        // otherwise, the method continues normally with the original behavior
        if (!playerEntity.method_31481() && playerEntity.method_5805() && (mainHandHasValidRod || offHandHasValidRod)) {
            // Inside the checks above; when this fails, nothing is set and the original method
            // makes the decision.
            if (this.method_5858(playerEntity) <= 1024.0) {
                cir.setReturnValue(false);
            }
        }
    }

    @Unique
    private static boolean isValidFishingRod(class_1799 stack) {
        // The list check makes this mod's rod items count the same as the item
        // class_1802.field_8378.
        return stack.method_31574(class_1802.field_8378) || ModItems.FISHING_RODS.contains(stack.method_7909());
    }
}
