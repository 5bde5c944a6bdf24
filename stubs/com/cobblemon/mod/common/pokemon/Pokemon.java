// Stand-in for Cobblemon's Pokemon: species, level, IVs, ability, health and aspects (shiny is the "shiny" aspect, as in Cobblemon); a fished Pokemon is wild, so it has no owner; only what the mod calls.
package com.cobblemon.mod.common.pokemon;

import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.Ability;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import net.minecraft.class_3222;

public class Pokemon {
    private static final Random RANDOM = new Random();

    private final UUID uuid = UUID.randomUUID();
    private final Species species;
    private final IVs ivs = new IVs();
    private final Set<String> aspects = new HashSet<>();
    private int level;
    private int currentHealth;
    private Ability ability;

    Pokemon(Species species, int level) {
        this.species = species;
        this.level = level;
    }

    // Rolls random IVs and a random regular ability, then heals to full.
    public void initialize() {
        for (Stats stat : Stats.values()) {
            ivs.set(stat, RANDOM.nextInt(32));
        }
        List<PotentialAbility> regular = getForm().getAbilities().getMapping().get(Priority.NORMAL);
        ability = regular.get(RANDOM.nextInt(regular.size())).getTemplate().create(false, Priority.NORMAL);
        heal();
    }

    public void heal() {
        currentHealth = maxHealth();
    }

    // The games' HP formula without effort values.
    private int maxHealth() {
        return (2 * species.baseHp + ivs.get(Stats.HP)) * level / 100 + level + 10;
    }

    public int getCurrentHealth() {
        return currentHealth;
    }

    public UUID getUuid() {
        return uuid;
    }

    public Species getSpecies() {
        return species;
    }

    public FormData getForm() {
        return species.standardForm;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        currentHealth = Math.min(currentHealth, maxHealth());
    }

    public void setShiny(boolean shiny) {
        if (shiny) {
            aspects.add("shiny");
        } else {
            aspects.remove("shiny");
        }
    }

    public boolean getShiny() {
        return aspects.contains("shiny");
    }

    public Set<String> getAspects() {
        return aspects;
    }

    public IVs getIvs() {
        return ivs;
    }

    public Ability getAbility() {
        return ability;
    }

    public void updateAbility(Ability ability) {
        this.ability = ability;
    }

    public class_3222 getOwnerPlayer() {
        return null;
    }

    // Only a party Pokemon sent out by its owner can be recalled; a wild one has nowhere to return.
    public void recall() {
    }
}
