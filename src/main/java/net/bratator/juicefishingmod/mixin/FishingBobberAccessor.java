/*
 * Mixin accessor letting mod code read hookCountdown on class_1536 instances through a cast.
 */
package net.bratator.juicefishingmod.mixin;

import net.minecraft.class_1536;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1536.class)
public interface FishingBobberAccessor {
    @Accessor("hookCountdown")
    int getHookCountdown();
}
