// Stand-in for Cobblemon's PokemonSpecies registry: a handful of real species (base HP and abilities as in the games), looked up by lower-case name; an unknown name gives null; only what the mod calls.
package com.cobblemon.mod.common.api.pokemon;

import com.cobblemon.mod.common.pokemon.Species;
import java.util.Map;

public final class PokemonSpecies {
    public static final PokemonSpecies INSTANCE = new PokemonSpecies();

    private final Map<String, Species> byName = Map.of(
            "magikarp", new Species("Magikarp", 20, "rattled", "swiftswim"),
            "feebas", new Species("Feebas", 20, "adaptability", "swiftswim", "oblivious"),
            "psyduck", new Species("Psyduck", 50, "swiftswim", "damp", "cloudnine"),
            "wailmer", new Species("Wailmer", 130, "pressure", "waterveil", "oblivious"),
            "lapras", new Species("Lapras", 130, "hydration", "waterabsorb", "shellarmor"),
            "azurill", new Species("Azurill", 50, "sapsipper", "thickfat", "hugepower"),
            "wynaut", new Species("Wynaut", 95, "telepathy", "shadowtag"));

    private PokemonSpecies() {
    }

    public Species getByName(String name) {
        return byName.get(name);
    }
}
