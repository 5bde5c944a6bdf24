/*
 * Lets operators spawn a fishing guide at the command source's position, bound to one fishing
 * area. The area argument accepts a short alias or a full FishingArea enum name, in any case,
 * while tab completion offers the full names. The guide gets its area, position and a random skin
 * variant from 1 to 10 before it is added to the world. The result, or any error, is reported back
 * to the source.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.bratator.juicefishingmod.data.FishAreaData;
import net.bratator.juicefishingmod.entity.FishingGuideEntity;
import net.bratator.juicefishingmod.entity.ModEntities;

public class SpawnGuideCommand {

    /**
     * Suggests every FishingArea constant by its lower-case enum name. After uppercasing, those
     * names reach the default branch of execute; the short aliases are never suggested.
     */
    private static final SuggestionProvider<class_2168> AREA_SUGGESTIONS = (context, builder) -> {
        // Add all fishing areas as suggestions
        for (FishAreaData.FishingArea area : FishAreaData.FishingArea.values()) {
            String areaName = area.name().toLowerCase();
            builder.suggest(areaName);
        }
        return builder.buildFuture();
    };

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("spawnguide")
                .requires(source -> source.method_9259(2)) // Require OP level 2
                .then(class_2170.method_9244("area", StringArgumentType.string())
                        .suggests(AREA_SUGGESTIONS)
                        .executes(SpawnGuideCommand::execute)));
    }

    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        // Uppercasing makes both the aliases and the enum names case-insensitive.
        String areaInput = StringArgumentType.getString(context, "area").toUpperCase();

        try {
            // Try to find the matching area
            FishAreaData.FishingArea area;
            // The five short aliases are matched first; any other input must be an exact enum
            // name.
            switch (areaInput) {
                case "ACHELOUS" -> area = FishAreaData.FishingArea.ACHELOUS_SPRINGS;
                case "THALASSA" -> area = FishAreaData.FishingArea.THALASSA_COVE;
                case "NEREIDS" -> area = FishAreaData.FishingArea.NEREIDS_DEPTHS;
                case "HALIEIA" -> area = FishAreaData.FishingArea.HALIEIA_BAY;
                case "NAIADS" -> area = FishAreaData.FishingArea.NAIADS_HOLLOW;
                default -> {
                    // Try to parse as enum name directly
                    try {
                        area = FishAreaData.FishingArea.valueOf(areaInput);
                    } catch (IllegalArgumentException e) {
                        // This message lists only the short aliases, although full enum names are
                        // accepted as well.
                        source.method_45068(class_2561.method_43470("§cInvalid area! Use: achelous, thalassa, nereids, halieia, or naiads"));
                        return 0;
                    }
                }
            }

            // Get the command source's position
            class_243 pos = source.method_9222();
            class_3218 world = source.method_9225();

            // Create and spawn the fishing guide
            FishingGuideEntity guide = new FishingGuideEntity(ModEntities.FISHING_GUIDE, world);
            guide.setAssignedArea(area);
            guide.method_5814(pos.field_1352, pos.field_1351, pos.field_1350);

            // Random skin variant (for variety)
            int randomSkin = world.method_8409().method_43048(10) + 1;
            guide.setSkinVariant(randomSkin);

            // Area, position and skin are all set before this call, so the guide enters the world
            // already configured.
            world.method_8649(guide);

            source.method_45068(class_2561.method_43470("§aSpawned " + area.getDisplayName() + " §aGuide with skin variant " + randomSkin + "!"));
            return 1;
        } catch (Exception e) {
            source.method_45068(class_2561.method_43470("§cError spawning guide: " + e.getMessage()));
            return 0;
        }
    }
}
