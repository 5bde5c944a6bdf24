// Stand-in for Cobblemon's CobblemonEntities: the Pokemon entity type, registered as cobblemon:pokemon; only what the mod calls.
package com.cobblemon.mod.common;

import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;

public final class CobblemonEntities {
    /**
     * Entities this type makes carry a null Pokemon until setPokemon is called; in Cobblemon an
     * entity's Pokemon is never null.
     */
    public static final class_1299<PokemonEntity> POKEMON = class_2378.method_10230(class_7923.field_41177,
            class_2960.method_60655("cobblemon", "pokemon"),
            new class_1299<PokemonEntity>((type, world) -> new PokemonEntity(world, null, type),
                    class_1311.field_6294, class_4048.method_18385(1.0F, 1.0F)));
}
