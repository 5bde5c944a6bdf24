/*
 * Registers three creative-inventory tabs under the mod's namespace. The registrations are static
 * field initializers, so they run when the class is first loaded, and calling registerItemGroups
 * is what triggers that loading. Each tab has one item as its icon, and its entries are ModItems
 * lists joined in the order they are passed to addItems.
 */
package net.bratator.juicefishingmod.item;

import java.util.List;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.bratator.juicefishingmod.JuiceFishingMod;

/**
 * Field order sets registration order: gear, then fish, then trash and treasure.
 */
public class ModItemGroups {
    // Rods and every upgrade that goes into the tackle box
    public static final class_1761 FISHING_GEAR_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655(JuiceFishingMod.MOD_ID, "fishing_gear"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.DELUXE_FISHING_ROD))
                    .method_47321(class_2561.method_43470("Juice Fishing Gear"))
                    .method_47317((displayContext, entries) -> addItems(entries,
                            ModItems.FISHING_RODS, ModItems.BOBBERS, ModItems.SINKERS, ModItems.LURES,
                            ModItems.REELS, ModItems.POLES, ModItems.BAITS))
                    .method_47324());

    /**
     * Fish tab, with the goldfish as its icon; its entries come from FISH_ITEMS only.
     */
    public static final class_1761 FISH_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655(JuiceFishingMod.MOD_ID, "fish"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.GOLDFISH))
                    .method_47321(class_2561.method_43470("Juice Fishing Fish"))
                    .method_47317((displayContext, entries) -> addItems(entries, ModItems.FISH_ITEMS))
                    .method_47324());

    /**
     * Trash items are listed first, then treasure items.
     */
    public static final class_1761 TRASH_AND_TREASURE_GROUP = class_2378.method_10230(class_7923.field_44687,
            class_2960.method_60655(JuiceFishingMod.MOD_ID, "trash_and_treasure"),
            FabricItemGroup.builder()
                    .method_47320(() -> new class_1799(ModItems.ANCIENT_COIN))
                    .method_47321(class_2561.method_43470("Juice Fishing Trash & Treasure"))
                    .method_47317((displayContext, entries) -> addItems(entries, ModItems.TRASH_ITEMS, ModItems.TREASURE_ITEMS))
                    .method_47324());

    @SafeVarargs
    private static void addItems(class_1761.class_7704 entries, List<class_1792>... itemLists) {
        // Lists are added in argument order and items in list order, so each tab shows its items
        // in the order they appear in ModItems.
        for (List<class_1792> itemList : itemLists) {
            for (class_1792 item : itemList) {
                entries.method_45421(item);
            }
        }
    }

    /**
     * Logging is its only work; the call matters because it initializes the class, which registers
     * the three tabs above.
     */
    public static void registerItemGroups() {
        JuiceFishingMod.LOGGER.info("Registering Item Groups for: juicefishingmod");
    }
}
