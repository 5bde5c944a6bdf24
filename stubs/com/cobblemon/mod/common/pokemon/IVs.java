// Stand-in for Cobblemon's IVs: an individual value (0-31) per stat; only what the mod calls.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import java.util.EnumMap;
import java.util.Map;

public class IVs {
    private final Map<Stats, Integer> values = new EnumMap<>(Stats.class);

    public void set(Stats stat, int value) {
        values.put(stat, value);
    }

    int get(Stats stat) {
        return values.getOrDefault(stat, 0);
    }
}
