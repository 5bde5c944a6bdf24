package net.bratator.juicefishingmod.api;

import com.cobblemon.mod.common.pokemon.Pokemon;

import net.minecraft.class_1799;
import net.minecraft.class_3222;

/**
 * API for external mods to listen to JuicefishingMod fishing events
 * Register listeners by implementing this interface and calling FishingEventManager.registerListener()
 */
public interface FishingEventAPI {
    
    /**
     * Called when a player successfully catches a Pokémon
     * @param player The player who caught the Pokémon
     * @param pokemon The caught Pokémon
     * @param fishingRod The fishing rod used
     * @param zoneName The name of the fishing zone
     */
    default void onPokemonCaught(class_3222 player, Pokemon pokemon, class_1799 fishingRod, String zoneName) {}
    
    /**
     * Called when a player successfully catches a text fish
     * @param player The player who caught the fish
     * @param fishName The name of the fish species
     * @param fishLength The length of the fish
     * @param fishWeight The weight of the fish
     * @param rarity The rarity of the fish
     * @param fishingRod The fishing rod used
     * @param zoneName The name of the fishing zone
     */
    default void onTextFishCaught(class_3222 player, String fishName, double fishLength, double fishWeight, String rarity, class_1799 fishingRod, String zoneName) {}
    
    /**
     * Called when a player pulls up trash
     * @param player The player who pulled up trash
     * @param trashItem The trash item obtained
     * @param fishingRod The fishing rod used
     * @param zoneName The name of the fishing zone
     */
    default void onTrashCaught(class_3222 player, class_1799 trashItem, class_1799 fishingRod, String zoneName) {}
    
    /**
     * Called when a player finds treasure
     * @param player The player who found treasure
     * @param treasureItem The treasure item found
     * @param fishingRod The fishing rod used
     * @param zoneName The name of the fishing zone
     */
    default void onTreasureCaught(class_3222 player, class_1799 treasureItem, class_1799 fishingRod, String zoneName) {}
}
