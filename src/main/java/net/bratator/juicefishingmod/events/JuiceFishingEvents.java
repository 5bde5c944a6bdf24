/*
 * Declares four Fabric events a catch can raise: fish, trash, treasure and Pokemon. Each is
 * array-backed, and its invoker lambda loops over the registered listeners in array order, passing
 * each the same player, payload and usedBratatorPole flag. A caller fires one event's invoker and
 * every subscriber of that event runs. Fish catches carry a CaughtFish object, while the other
 * three carry only a name string.
 */
package net.bratator.juicefishingmod.events;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.fish.CaughtFish;

public class JuiceFishingEvents {
    
    // Event fired when a player catches a fish
    public static final Event<FishCaught> FISH_CAUGHT = EventFactory.createArrayBacked(FishCaught.class,
            (listeners) -> (player, fish, usedBratatorPole) -> {
                // With no listeners the loop does nothing, so firing an event nobody has
                // registered for has no effect.
                for (FishCaught listener : listeners) {
                    // A listener that throws ends the loop, so later listeners do not run for that
                    // catch.
                    listener.onFishCaught(player, fish, usedBratatorPole);
                }
            });
    
    @FunctionalInterface
    public interface FishCaught {
        /**
         * The flag is passed through from the invoker call unchanged, like the player and fish.
         */
        void onFishCaught(class_3222 player, CaughtFish fish, boolean usedBratatorPole);
    }

    // Trash caught event
    public static final Event<TrashCaught> TRASH_CAUGHT = EventFactory.createArrayBacked(TrashCaught.class,
            (listeners) -> (player, itemName, usedBratatorPole) -> {
                for (TrashCaught listener : listeners) {
                    listener.onTrashCaught(player, itemName, usedBratatorPole);
                }
            });

    @FunctionalInterface
    public interface TrashCaught {
        /**
         * The item arrives only as a name string, so listeners must match on text.
         */
        void onTrashCaught(class_3222 player, String itemName, boolean usedBratatorPole);
    }

    // Treasure caught event
    public static final Event<TreasureCaught> TREASURE_CAUGHT = EventFactory.createArrayBacked(TreasureCaught.class,
            (listeners) -> (player, itemName, usedBratatorPole) -> {
                for (TreasureCaught listener : listeners) {
                    listener.onTreasureCaught(player, itemName, usedBratatorPole);
                }
            });

    @FunctionalInterface
    public interface TreasureCaught {
        void onTreasureCaught(class_3222 player, String itemName, boolean usedBratatorPole);
    }

    // Pokemon caught event
    public static final Event<PokemonCaught> POKEMON_CAUGHT = EventFactory.createArrayBacked(PokemonCaught.class,
            (listeners) -> (player, pokemonName, usedBratatorPole) -> {
                for (PokemonCaught listener : listeners) {
                    listener.onPokemonCaught(player, pokemonName, usedBratatorPole);
                }
            });

    @FunctionalInterface
    public interface PokemonCaught {
        /**
         * The Pokemon is likewise identified only by its name string.
         */
        void onPokemonCaught(class_3222 player, String pokemonName, boolean usedBratatorPole);
    }
}
