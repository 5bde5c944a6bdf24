// Stand-in for Cobblemon's Stats: the six permanent stats; only what the mod calls.
package com.cobblemon.mod.common.api.pokemon.stats;

public enum Stats {
    HP, ATTACK, DEFENCE, SPECIAL_ATTACK, SPECIAL_DEFENCE, SPEED
}
