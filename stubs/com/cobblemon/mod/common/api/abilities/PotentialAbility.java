// Stand-in for Cobblemon's PotentialAbility: an ability a form may have; only what the mod calls.
package com.cobblemon.mod.common.api.abilities;

public class PotentialAbility {
    private final AbilityTemplate template;

    public PotentialAbility(AbilityTemplate template) {
        this.template = template;
    }

    public AbilityTemplate getTemplate() {
        return template;
    }
}
