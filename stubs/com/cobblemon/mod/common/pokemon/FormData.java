// Stand-in for Cobblemon's FormData: a species form, here only its ability pool; only what the mod calls.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.abilities.AbilityPool;

public class FormData {
    private final AbilityPool abilities;

    FormData(AbilityPool abilities) {
        this.abilities = abilities;
    }

    public AbilityPool getAbilities() {
        return abilities;
    }
}
