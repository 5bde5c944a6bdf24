/*
 * Builds three handler factories in static initializers, passing each to class_2378.method_10230
 * with class_7923.field_41187 and a juicefishingmod identifier, and keeps the returned objects in
 * public constants. The fish bucket and fish dex factories each create a fresh class_1277 on every
 * call, sized 54 and 27 respectively.
 */
package net.bratator.juicefishingmod.gui;

import net.minecraft.class_1277;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_7923;

public class ModScreenHandlers {

    public static final class_3917<FishingRodUpgradeScreenHandler> FISHING_ROD_UPGRADE_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    class_2960.method_60655("juicefishingmod", "fishing_rod_upgrade"),
                    new class_3917<>(FishingRodUpgradeScreenHandler::new, null));

    public static final class_3917<FishBucketScreenHandler> FISH_BUCKET_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    class_2960.method_60655("juicefishingmod", "fish_bucket"),
                    new class_3917<>((syncId, inventory) -> new FishBucketScreenHandler(syncId, inventory, new class_1277(54)), null));

    public static final class_3917<FishDexScreenHandler> FISH_DEX_SCREEN_HANDLER =
            class_2378.method_10230(class_7923.field_41187,
                    class_2960.method_60655("juicefishingmod", "fish_dex"),
                    new class_3917<>((syncId, inventory) -> new FishDexScreenHandler(syncId, inventory, new class_1277(27)), null));

    /**
     * Calling any static method makes Java initialize the class first, so the first call runs
     * every field initializer above exactly once and later calls do nothing.
     */
    public static void registerScreenHandlers() {
        // This method is called to ensure the static fields are initialized
        // The registration happens in the static field initializers above
    }
}
