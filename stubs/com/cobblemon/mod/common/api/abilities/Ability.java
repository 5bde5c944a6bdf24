// Stand-in for Cobblemon's Ability: the ability a Pokemon has, named by its template; only what the mod calls.
package com.cobblemon.mod.common.api.abilities;

public class Ability {
    private final AbilityTemplate template;

    Ability(AbilityTemplate template) {
        this.template = template;
    }

    public String getName() {
        return template.getName();
    }
}
