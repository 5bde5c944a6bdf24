package net.bratator.juicefishingmod.api;

import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * Manager for fishing event listeners
 */
public class FishingEventManager {
    private static final List<FishingEventAPI> listeners = new ArrayList<>();
    
    /**
     * Register a fishing event listener
     * @param listener The listener to register
     */
    public static void registerListener(FishingEventAPI listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
            System.out.println("🎣 Registered fishing event listener: " + listener.getClass().getSimpleName());
        }
    }
    
    /**
     * Unregister a fishing event listener
     * @param listener The listener to unregister
     */
    public static void unregisterListener(FishingEventAPI listener) {
        if (listeners.remove(listener)) {
            System.out.println("🎣 Unregistered fishing event listener: " + listener.getClass().getSimpleName());
        }
    }
    
    /**
     * Fire a Pokémon caught event to all listeners
     * @param player The player who caught the Pokémon
     * @param pokemon The caught Pokémon
     * @param fishingRod The fishing rod used
     * @param zoneName The fishing zone name
     */
    public static void firePokemonCaught(class_3222 player, Pokemon pokemon, class_1799 fishingRod, String zoneName) {
        for (FishingEventAPI listener : listeners) {
            try {
                listener.onPokemonCaught(player, pokemon, fishingRod, zoneName);
            } catch (Exception e) {
                System.err.println("🎣 Error in fishing event listener: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static void firePokemonCaught(class_3222 player, Pokemon pokemon) {
        firePokemonCaught(player, pokemon, player.method_6047(), "UNKNOWN");
    }

    public static void fireTextFishCaught(class_3222 player, String fishName, double fishLength, double fishWeight, String rarity, class_1799 fishingRod, String zoneName) {
        for (FishingEventAPI listener : listeners) {
            try {
                listener.onTextFishCaught(player, fishName, fishLength, fishWeight, rarity, fishingRod, zoneName);
            } catch (Exception e) {
                System.err.println("🎣 Error in fishing event listener: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static void fireTextFishCaught(class_3222 player, String fishName, String rarity) {
        fireTextFishCaught(player, fishName, 0.0, 0.0, rarity, player.method_6047(), "UNKNOWN");
    }
    
    /**
     * Fire a trash caught event to all listeners
     * @param player The player who pulled up trash
     * @param trashItem The trash item
     * @param fishingRod The fishing rod used
     * @param zoneName The fishing zone name
     */
    public static void fireTrashCaught(class_3222 player, class_1799 trashItem, class_1799 fishingRod, String zoneName) {
        for (FishingEventAPI listener : listeners) {
            try {
                listener.onTrashCaught(player, trashItem, fishingRod, zoneName);
            } catch (Exception e) {
                System.err.println("🎣 Error in fishing event listener: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static void fireTrashCaught(class_3222 player) {
        fireTrashCaught(player, class_1799.field_8037, player.method_6047(), "UNKNOWN");
    }
    
    /**
     * Fire a treasure caught event to all listeners
     * @param player The player who found treasure
     * @param treasureItem The treasure item
     * @param fishingRod The fishing rod used
     * @param zoneName The fishing zone name
     */
    public static void fireTreasureCaught(class_3222 player, class_1799 treasureItem, class_1799 fishingRod, String zoneName) {
        for (FishingEventAPI listener : listeners) {
            try {
                listener.onTreasureCaught(player, treasureItem, fishingRod, zoneName);
            } catch (Exception e) {
                System.err.println("🎣 Error in fishing event listener: " + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    public static void fireTreasureCaught(class_3222 player) {
        fireTreasureCaught(player, class_1799.field_8037, player.method_6047(), "UNKNOWN");
    }
    
    /**
     * Get the number of registered listeners
     * @return Number of listeners
     */
    public static int getListenerCount() {
        return listeners.size();
    }
    
    /**
     * Clear all listeners (use with caution)
     */
    public static void clearAllListeners() {
        listeners.clear();
        System.out.println("🎣 Cleared all fishing event listeners");
    }
}
