/*
 * Registers the mod's three custom entity types under the juicefishingmod namespace and attaches
 * each type's default attributes. The types are created in static field initializers, so they
 * enter the registry when this class is first loaded. Calling registerModEntities triggers that
 * load and then pairs each type with its attribute builder. All three share a 0.6 by 1.8 hitbox.
 */
package net.bratator.juicefishingmod.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;
import net.bratator.juicefishingmod.JuiceFishingMod;

public class ModEntities {

    public static final class_1299<AnglerEntity> ANGLER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("juicefishingmod", "angler"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, AnglerEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F))
                    .build()
    );

    /**
     * Unlike the angler and the fishing guide, the collector is built with a different spawn group
     * constant.
     */
    public static final class_1299<CollectorEntity> COLLECTOR = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("juicefishingmod", "collector"),
            FabricEntityTypeBuilder.create(class_1311.field_6294, CollectorEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F))
                    .build()
    );

    public static final class_1299<FishingGuideEntity> FISHING_GUIDE = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655("juicefishingmod", "fishing_guide"),
            FabricEntityTypeBuilder.create(class_1311.field_17715, FishingGuideEntity::new)
                    .dimensions(class_4048.method_18385(0.6F, 1.8F))
                    .build()
    );

    /**
     * The attribute registrations read the static fields, so the entity types are already
     * registered by the time their attributes are attached.
     */
    public static void registerModEntities() {
        JuiceFishingMod.LOGGER.info("Registering Entities for juicefishingmod");

        FabricDefaultAttributeRegistry.register(ANGLER, AnglerEntity.createAnglerAttributes());
        FabricDefaultAttributeRegistry.register(COLLECTOR, CollectorEntity.createCollectorAttributes());
        FabricDefaultAttributeRegistry.register(FISHING_GUIDE, FishingGuideEntity.createFishingGuideAttributes());
    }
}
