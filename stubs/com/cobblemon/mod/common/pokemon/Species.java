// Stand-in for Cobblemon's Species: display name, base HP and one form with its abilities (regular at NORMAL, hidden at LOW); only what the mod calls.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.abilities.AbilityTemplate;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class Species {
    private final String name;
    final int baseHp;
    final FormData standardForm;

    public Species(String name, int baseHp, String hiddenAbility, String... abilities) {
        this.name = name;
        this.baseHp = baseHp;
        this.standardForm = new FormData(new AbilityPool(Map.of(
                Priority.NORMAL, Arrays.stream(abilities).map(Species::potential).toList(),
                Priority.LOW, List.of(potential(hiddenAbility)))));
    }

    private static PotentialAbility potential(String ability) {
        return new PotentialAbility(new AbilityTemplate(ability));
    }

    public String getName() {
        return name;
    }

    public Pokemon create(int level) {
        Pokemon pokemon = new Pokemon(this, level);
        pokemon.initialize();
        return pokemon;
    }
}
