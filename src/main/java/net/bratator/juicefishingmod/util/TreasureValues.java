package net.bratator.juicefishingmod.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.bratator.juicefishingmod.item.ModItems;

public class TreasureValues {

    // Map of treasure items to their values
    private static final Map<class_1792, Double> TREASURE_VALUES = new HashMap<>();

    // External mod treasure items, keyed by item ID
    private static final Map<String, Double> EXTERNAL_TREASURE_VALUES = new HashMap<>();

    static {
        // Vanilla treasures
        TREASURE_VALUES.put(class_1802.field_38746, 5000.0);
        TREASURE_VALUES.put(class_1802.field_8207, 5000.0);
        TREASURE_VALUES.put(class_1802.field_8864, 5000.0);

        // Mod treasures
        TREASURE_VALUES.put(ModItems.ANCIENT_COIN, 15000.0);
        TREASURE_VALUES.put(ModItems.JADE_FIGURINE, 15000.0);
        TREASURE_VALUES.put(ModItems.CRYSTAL_SHARD, 20000.0);
        TREASURE_VALUES.put(ModItems.CHALICE_OF_THE_GODS, 20000.0);
        TREASURE_VALUES.put(ModItems.LOST_NECKLACE, 20000.0);
        TREASURE_VALUES.put(ModItems.LUCKY_SHELL, 20000.0);
        TREASURE_VALUES.put(ModItems.PEARL_OF_WISDOM, 50000.0);
        TREASURE_VALUES.put(ModItems.MERMAID_SCALE, 50000.0);
        TREASURE_VALUES.put(ModItems.WARDENS_CRYSTAL, 50000.0);
        TREASURE_VALUES.put(ModItems.MYSTERIOUS_CUBE, 100000.0);
        TREASURE_VALUES.put(ModItems.POSEIDONS_CHARM, 100000.0);
        TREASURE_VALUES.put(ModItems.GOLDEN_ARTIFACT, 250000.0);
        TREASURE_VALUES.put(ModItems.GOLDEN_LYRE, 250000.0);

        // Initialize external treasures separately
        setupExternalModTreasures();
    }

    /**
     * Setup external mod treasures, stored by item ID so the mods need not be present
     */
    private static void setupExternalModTreasures() {
        // MegaShowdown items
        // Low Tier
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:redorb", 30000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:blueorb", 30000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:lustrous_globe", 30000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:adamant_crystal", 30000.0);

        // High Tier
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:griseous_core", 60000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:dna_splicer", 60000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:reins_of_unity", 50000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:deoxys_meteorite", 50000.0);

        // Cobblemon and other items
        EXTERNAL_TREASURE_VALUES.put("cobblemon:black_glasses", 5000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:scroll_of_darkness", 25000.0);
        EXTERNAL_TREASURE_VALUES.put("cobblemon:mystic_water", 5000.0);
        EXTERNAL_TREASURE_VALUES.put("cobblemon:deep_sea_scale", 5000.0);
        EXTERNAL_TREASURE_VALUES.put("cobblemon:deep_sea_tooth", 5000.0);
        EXTERNAL_TREASURE_VALUES.put("mega_showdown:scroll_of_waters", 25000.0);
        EXTERNAL_TREASURE_VALUES.put("cobblemon:prism_scale", 5000.0);
        EXTERNAL_TREASURE_VALUES.put("cobblemon:kings_rock", 5000.0);
    }

    /**
     * Get the value of a specific item
     */
    public static double getValue(class_1792 item) {
        // Check vanilla and local mod items first
        if (TREASURE_VALUES.containsKey(item)) {
            return TREASURE_VALUES.get(item);
        }

        String itemId = getItemIdentifier(item);
        if (EXTERNAL_TREASURE_VALUES.containsKey(itemId)) {
            return EXTERNAL_TREASURE_VALUES.get(itemId);
        }

        // Default treasure value for unlisted items
        return 250.0;
    }

    /**
     * Check if an item is a treasure
     */
    public static boolean isTreasureItem(class_1792 item) {
        // Check local items first
        if (TREASURE_VALUES.containsKey(item)) {
            return true;
        }

        String itemId = getItemIdentifier(item);
        return EXTERNAL_TREASURE_VALUES.containsKey(itemId);
    }

    /**
     * Get item identifier string
     */
    private static String getItemIdentifier(class_1792 item) {
        class_2960 id = class_7923.field_41178.method_10221(item);
        return id.toString();
    }

    /**
     * Get treasure tier based on value
     */
    public static String getTreasureTier(class_1792 item) {
        double value = getValue(item);

        if (value >= 100000) return "Legendary";      // Mysterious Cube section
        if (value >= 50000) return "Epic";            // High Tier Megas
        if (value >= 20000) return "Rare";
        if (value >= 10000) return "Uncommon";
        return "Common";
    }

    /**
     * Get a copy of all treasure values
     */
    public static Map<class_1792, Double> getAllTreasureValues() {
        return new HashMap<>(TREASURE_VALUES);
    }

    /**
     * Get a copy of all external mod treasures
     */
    public static Map<String, Double> getAllExternalTreasures() {
        return new HashMap<>(EXTERNAL_TREASURE_VALUES);
    }
}
