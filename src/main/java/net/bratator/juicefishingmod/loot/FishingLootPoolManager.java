/*
 * Loads per-zone fishing loot tables from JSON config files, rolls a weighted entry for each
 * catch, and delivers it as a sized text fish, an inventory item or a spawned Pokémon. rollLoot
 * first builds copies of the zone's entries with weights adjusted for the rod's installed
 * upgrades, sometimes adding quarter-weight entries from other zones. It then picks one entry with
 * weightedRandom and dispatches on its type, while processLootResult dispatches an entry chosen
 * elsewhere without those weight changes. Spawned Pokémon are locked to the catching player for 60
 * seconds through the shared LOCKED_POKEMON and LOCK_EXPIRY maps, and the hooks installed by
 * registerPokemonLockEvents enforce those locks. loadAllLoot must run before any roll, because
 * every roll reads ZONE_LOOT.
 */
package net.bratator.juicefishingmod.loot;

import com.cobblemon.mod.common.CobblemonEntities;
import com.cobblemon.mod.common.CobblemonItems;
import com.cobblemon.mod.common.api.Priority;
import com.cobblemon.mod.common.api.abilities.AbilityPool;
import com.cobblemon.mod.common.api.abilities.PotentialAbility;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.api.pokemon.stats.Stats;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.IVs;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.cobblemon.mod.common.pokemon.Species;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1676;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.class_5819;
import net.minecraft.class_7923;
import net.bratator.juicefishingmod.api.FishingEventManager;
import net.bratator.juicefishingmod.competition.CompetitionEntry;
import net.bratator.juicefishingmod.competition.CompetitionManager;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.FishRecordsData;
import net.bratator.juicefishingmod.data.FishingZoneName;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.events.JuiceFishingEvents;
import net.bratator.juicefishingmod.item.DeluxeFishingRodItem;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.item.UpgradeType;
import net.bratator.juicefishingmod.util.UpgradeEffectsHandler;

public class FishingLootPoolManager {
    /**
     * Per-zone loot tables filled by loadAllLoot. A zone whose file is missing or failed to parse
     * has no key at all, and every reader treats that the same as an empty pool.
     */
    private static final Map<FishingZoneName, List<FishingLootEntry>> ZONE_LOOT = new HashMap<>();
    /**
     * A single random source shared by every roll in this class, from loot selection through
     * sizes, rarities, shininess, abilities and IVs.
     */
    private static final class_5819 RANDOM = class_5819.method_43047();

    private static final Map<UUID, Boolean> initializationStates = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> battleCooldowns = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> battleStartTimes = new ConcurrentHashMap<>();
    private static final Map<UUID, Integer> battleAttempts = new ConcurrentHashMap<>();

    private static final Set<String> problematicMoves = new HashSet<>();
    private static final ReentrantReadWriteLock moveCacheLock = new ReentrantReadWriteLock();

    /**
     * Maps a spawned Pokémon's UUID to the UUID of the player it is locked to. It is kept in step
     * with LOCK_EXPIRY, which holds the matching expiry time in epoch milliseconds. Entries are
     * added only in spawnLockedPokemon and removed by the two cleanup methods or unlockPokemon.
     */
    private static final Map<UUID, UUID> LOCKED_POKEMON = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LOCK_EXPIRY = new ConcurrentHashMap<>();

    /**
     * Fast-path flag read by both tick handlers so they can skip scanning every world while no
     * locks exist. It is set true on each new lock and recomputed from LOCKED_POKEMON after
     * cleanups.
     */
    private static volatile boolean hasActiveLocks = false;

    /**
     * Rebuilds ZONE_LOOT from config/juicefishing/loot, one file per FishingZoneName, named with
     * the lowercased enum name plus .json. The map is cleared first, so a zone whose file is now
     * missing or broken ends up with no entries rather than stale ones. Each file must be a JSON
     * array of objects with a string type and a numeric weight.
     */
    public static void loadAllLoot() {
        ZONE_LOOT.clear();
        Path folder = Path.of("config/juicefishing/loot");
        // Creates the folder tree on first run. The boolean result is ignored, and a failure only
        // shows up as the missing-file messages below.
        folder.toFile().mkdirs();

        for (FishingZoneName zone : FishingZoneName.values()) {
            File file = folder.resolve(zone.name().toLowerCase() + ".json").toFile();
            System.out.println("\u25b6 Attempting to load loot file: " + file.getPath());

            if (!file.exists()) {
                System.out.println("\u26a0 File does not exist for zone: " + zone.name());
                continue;
            }

            // The per-zone try means a parse error, or a missing required field in any one entry,
            // drops that whole zone: the put below is never reached and the other zones still
            // load.
            try (FileReader reader = new FileReader(file)) {
                JsonArray array = JsonParser.parseReader(reader).getAsJsonArray();
                List<FishingLootEntry> entries = new ArrayList<>();

                for (JsonElement element : array) {
                    JsonObject obj = element.getAsJsonObject();
                    // A missing type or weight makes get return null, and the following call
                    // throws into the zone-level catch.
                    String type = obj.get("type").getAsString();
                    int weight = obj.get("weight").getAsInt();

                    switch (type) {
                        case "item" -> {
                            String itemId = obj.get("item").getAsString();
                            // Item entries default to the rarity "trash". This matters because
                            // getModifiedLootEntries and giveItemWithUpgrades branch on the exact
                            // lowercase strings "trash" and "treasure".
                            String rarity = obj.has("rarity") ? obj.get("rarity").getAsString() : "trash";
                            entries.add(FishingLootEntry.item(itemId, weight, rarity));
                            System.out.println("  \u2714 Loaded item: " + itemId + " (rarity: " + rarity + ", weight: " + weight + ")");
                        }
                        case "pokemon" -> {
                            String species = obj.get("species").getAsString();
                            entries.add(FishingLootEntry.pokemon(species, weight));
                            System.out.println("  \u2714 Loaded Pok\u00e9mon: " + species + " (weight: " + weight + ")");
                        }
                        case "text" -> {
                            String name = obj.get("name").getAsString();

                            // A text fish gets fixed size ranges only when all four bounds are
                            // present. With any one missing, it is built through the bounds-free
                            // factory instead, and sendTextFish picks its sizing branch from
                            // entry.hasCustomSize().
                            if (obj.has("minLength") && obj.has("maxLength") &&
                                    obj.has("minWeight") && obj.has("maxWeight")) {

                                double minLength = obj.get("minLength").getAsDouble();
                                double maxLength = obj.get("maxLength").getAsDouble();
                                double minWeight = obj.get("minWeight").getAsDouble();
                                double maxWeight = obj.get("maxWeight").getAsDouble();

                                // Unlike items, text fish keep a null rarity when none is given
                                // rather than a default, so sendTextFish can tell a configured
                                // rarity from one it has to compute.
                                String rarity = obj.has("rarity") ? obj.get("rarity").getAsString() : null;

                                entries.add(FishingLootEntry.textWithRarity(name, weight, minLength, maxLength, minWeight, maxWeight, rarity));
                                System.out.println("  \u2714 Loaded text fish: " + name + " (weight: " + weight +
                                        ", length: " + minLength + "-" + maxLength + ", weight: " + minWeight + "-" + maxWeight +
                                        (rarity != null ? ", rarity: " + rarity : "") + ")");
                            } else {
                                String rarity = obj.has("rarity") ? obj.get("rarity").getAsString() : null;
                                entries.add(FishingLootEntry.textWithRarity(name, weight, rarity));
                                System.out.println("  \u2714 Loaded text fish: " + name + " (weight: " + weight + ", random size" +
                                        (rarity != null ? ", rarity: " + rarity : "") + ")");
                            }
                        }
                        // Unknown types are logged and skipped, and the rest of the file still
                        // loads.
                        default -> System.out.println("\u26a0 Unknown loot type: " + type + " in " + zone.name());
                    }
                }

                // Only reached when the whole array was read without an exception.
                ZONE_LOOT.put(zone, entries);
                System.out.println("\u2705 Loaded " + entries.size() + " entries for zone: " + zone.name());

            } catch (Exception e) {
                System.out.println("\u274c Error loading loot for zone: " + zone.name());
                e.printStackTrace();
            }
        }
    }

    /**
     * Picks and delivers one catch for a zone and returns the chosen entry. It returns null when
     * the zone has no loot or no entry was selected, in which case the player received nothing.
     * The reward is delivered before the return, so passing the result to processLootResult as
     * well would deliver it a second time.
     */
    public static FishingLootEntry rollLoot(FishingZoneName zone, class_3222 player, class_1799 fishingRod) {
        // Works on adjusted copies, so a rod's upgrades never change the configured weights stored
        // in ZONE_LOOT.
        List<FishingLootEntry> entries = getModifiedLootEntries(zone, fishingRod);
        if (entries == null || entries.isEmpty()) return null;

        FishingLootEntry entry = weightedRandom(entries);
        // Null only for an empty list, or a roll past the cumulative total because of rounding;
        // either way nothing is delivered.
        if (entry == null) return null;

        switch (entry.type()) {
            // Text fish look up the held rod themselves, while items and Pokémon use the rod
            // passed in here.
            case TEXT -> sendTextFish(entry, player, zone.name());
            case ITEM -> giveItemWithUpgrades(entry, player, fishingRod, zone.name());
            case POKEMON -> spawnPokemonWithUpgrades(entry, player, fishingRod, zone.name());
        }
        return entry;
    }

    /**
     * Returns new entries whose weights reflect the rod's upgrades, with every other field copied
     * across. Example: a trash item of weight 10 on a rod with Glass Bobber, Feather Sinker and
     * Rotten Lure becomes 10 × 0.75 = 7.5, then × 0.90 = 6.75, then × 1.5 = 10.125.
     */
    private static List<FishingLootEntry> getModifiedLootEntries(FishingZoneName zone, class_1799 fishingRod) {
        List<FishingLootEntry> originalEntries = ZONE_LOOT.get(zone);
        // A zone with no pool returns that null or empty list itself, so no cross-zone entries are
        // added even with a Neutral Drift Sinker or Telescopic Pole.
        if (originalEntries == null || originalEntries.isEmpty()) return originalEntries;

        List<FishingLootEntry> modifiedEntries = new ArrayList<>();

        boolean hasGlassBobber = hasUpgrade(fishingRod, UpgradeType.BOBBER, "Glass Bobber");
        boolean hasFeatherSinker = hasUpgrade(fishingRod, UpgradeType.SINKER, "Feather Sinker");
        boolean hasRotLure = hasUpgrade(fishingRod, UpgradeType.LURE, "Rotten Lure");
        boolean hasNeutralDriftSinker = hasUpgrade(fishingRod, UpgradeType.SINKER, "Neutral Drift Sinker");
        boolean hasTelescopicPole = hasUpgrade(fishingRod, UpgradeType.POLE, "Telescopic Pole");

        for (FishingLootEntry entry : originalEntries) {
            double newWeight = entry.weight();

            if (entry.type() == FishingLootEntry.Type.ITEM && "trash".equals(entry.rarity())) {
                // The 0.01 floor keeps reduced trash selectable. It even lifts a configured weight
                // of 0 to 0.01 when a Glass Bobber or Feather Sinker is installed.
                if (hasGlassBobber) newWeight = Math.max(0.01, newWeight * 0.75);
                if (hasFeatherSinker) newWeight = Math.max(0.01, newWeight * 0.90);
                if (hasRotLure) newWeight = newWeight * 1.5;
            }

            // Bobber, sinker, lure and bait are separate slots, so all four treasure bonuses can
            // stack. With all four, a weight of 10 becomes 10 × 1.25 × 1.15 × 1.15 × 1.20 ≈ 19.84.
            if (entry.type() == FishingLootEntry.Type.ITEM && "treasure".equals(entry.rarity())) {
                if (hasUpgrade(fishingRod, UpgradeType.BOBBER, "Magnet Bobber")) newWeight *= 1.25;
                if (hasUpgrade(fishingRod, UpgradeType.SINKER, "Rock Sinker")) newWeight *= 1.15;
                if (hasUpgrade(fishingRod, UpgradeType.LURE, "Glitter Lure")) newWeight *= 1.15;
                if (hasUpgrade(fishingRod, UpgradeType.BAIT, "Golden Grub")) newWeight *= 1.20;
            }

            // Both checks read the same BAIT slot, and hasUpgrade matches a single display name,
            // so at most one of these two multipliers applies to any rod.
            if (entry.type() == FishingLootEntry.Type.POKEMON) {
                if (hasUpgrade(fishingRod, UpgradeType.BAIT, "Spoiled Meat")) newWeight *= 1.30;
                if (hasUpgrade(fishingRod, UpgradeType.BAIT, "Wiggly Worm")) newWeight *= 1.20;
            }

            modifiedEntries.add(new FishingLootEntry(
                    entry.type(),
                    entry.commonName(),
                    entry.itemId(),
                    entry.species(),
                    newWeight,
                    entry.rarity(),
                    entry.minLength(),
                    entry.maxLength(),
                    entry.minWeight(),
                    entry.maxWeight()
            ));
        }

        // Either upgrade triggers the same widening, and having both does not add the other zones
        // twice.
        if (hasNeutralDriftSinker || hasTelescopicPole) {
            addCrossZoneEntries(modifiedEntries, zone);
        }

        return modifiedEntries;
    }

    /**
     * Appends a copy of every entry from each other zone at a quarter of its configured weight,
     * floored at 0.01, so a weight-8 entry from another zone joins at 2. These copies skip the
     * trash, treasure and Pokémon multipliers applied to the current zone's entries.
     */
    private static void addCrossZoneEntries(List<FishingLootEntry> entries, FishingZoneName currentZone) {
        for (FishingZoneName zone : FishingZoneName.values()) {
            if (zone != currentZone) {
                List<FishingLootEntry> otherZoneEntries = ZONE_LOOT.get(zone);
                if (otherZoneEntries != null) {
                    for (FishingLootEntry entry : otherZoneEntries) {
                        double crossZoneWeight = Math.max(0.01, entry.weight() / 4.0);
                        entries.add(new FishingLootEntry(
                                entry.type(),
                                entry.commonName(),
                                entry.itemId(),
                                entry.species(),
                                crossZoneWeight,
                                entry.rarity(),
                                entry.minLength(),
                                entry.maxLength(),
                                entry.minWeight(),
                                entry.maxWeight()
                        ));
                    }
                }
            }
        }
    }

    /**
     * True only when the rod's upgrade for the given slot is a FishingUpgradeItem whose display
     * name exactly equals the given text. Matching is by display name, so changing an upgrade
     * item's display name turns off every effect keyed on the old name here. getUpgrade's result
     * is dereferenced without a null check, so it must always return a stack.
     */
    private static boolean hasUpgrade(class_1799 fishingRod, UpgradeType type, String displayName) {
        class_1799 upgrade = UpgradeEffectsHandler.getUpgrade(fishingRod, type);
        if (upgrade.method_7960()) return false;
        // A non-empty slot holding any other item type counts as no upgrade.
        if (upgrade.method_7909() instanceof FishingUpgradeItem upgradeItem) {
            return displayName.equals(upgradeItem.getDisplayName());
        }
        return false;
    }

    /**
     * Adds one pattern name, picked uniformly from the 31 listed, to the Pokémon's aspects. Any
     * exception is printed and swallowed, so the spawn continues without a pattern.
     */
    private static void applyMagikarpAspects(Pokemon pokemon, class_3222 player) {
        try {
            String[] magikarpPatterns = {
                    "skelly",
                    "calico_orange_white",
                    "calico_orange_white_black",
                    "calico_white_orange",
                    "calico_orange_gold",
                    "orange_two_tone",
                    "orange_orca",
                    "orange_dapples",

                    "pink_two_tone",
                    "pink_orca",
                    "pink_dapples",

                    "gray_bubbles",
                    "gray_diamonds",
                    "gray_patches",

                    "purple_bubbles",
                    "purple_diamonds",
                    "purple_patches",

                    "apricot_tiger",
                    "apricot_zebra",
                    "apricot_stripes",

                    "brown_tiger",
                    "brown_zebra",
                    "brown_stripes",

                    "orange_forehead",
                    "orange_mask",
                    "black_forehead",
                    "black_mask",

                    "saucy_blue",
                    "blue_raindrops",
                    "saucy_violet",
                    "violet_raindrops"
            };

            String selectedPattern = magikarpPatterns[RANDOM.method_43048(magikarpPatterns.length)];
            pokemon.getAspects().add(selectedPattern);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Rolls 0–99 once. A roll of 0 (1%) gives the ultra-rare message, 1–29 (29%) picks one of
     * three boosts, 30–49 (20%) sends the defect message, and 50–99 (50%) does nothing.
     */
    private static void applyMysteryLureEffect(Pokemon pokemon, class_3222 player) {
        int roll = RANDOM.method_43048(100);
        if (roll < 1) {
            player.method_7353(class_2561.method_43470("\u00a75Mystery Lure: Ultra rare encounter!"), false);
        } else if (roll < 30) {
            int boostType = RANDOM.method_43048(3);
            switch (boostType) {
                case 0 -> {
                    // Runs after the normal shiny roll. spawnPokemonWithUpgrades reads getShiny()
                    // afterwards, so a Pokémon made shiny here still shows as shiny in the catch
                    // message.
                    pokemon.setShiny(true);
                    player.method_7353(class_2561.method_43470("\u00a77Mystery Lure: Shiny boost!"), true);
                }
                case 1 -> {
                    player.method_7353(class_2561.method_43470("\u00a77Mystery Lure: Level boost!"), true);
                }
                case 2 -> {
                    player.method_7353(class_2561.method_43470("\u00a77Mystery Lure: IV boost!"), true);
                }
            }
        } else if (roll < 50) {
            player.method_7353(class_2561.method_43470("\u00a77Mystery Lure: Defect applied!"), true);
        }
    }

    /**
     * Builds the catch announcement. The bold species name is coloured by shiny first, then by
     * hidden ability, otherwise by the default colour, and gets a "Baby " prefix when isBaby is
     * set. A hover tooltip listing the special traits and the level is attached only when at least
     * one of shiny, baby or HA is true.
     */
    private static void sendPokemonMessage(Pokemon pokemon, class_3222 player,
                                           boolean isShiny, boolean isBaby, boolean isHA) {
        String abilityId = pokemon.getAbility().getName();
        // Resolves the display name through the cobblemon.ability.<id> translation key. It only
        // appears in the tooltip, and only when isHA is set.
        String abilityDisplayName = class_2561.method_43471("cobblemon.ability." + abilityId).getString();

        if (isHA) {
            abilityDisplayName += " \u00a76(HA)";
        }

        class_124 nameColor = isShiny ? class_124.field_1065 : (isHA ? class_124.field_1076 : class_124.field_1075);
        String namePrefix = isBaby ? "Baby " : "";
        class_2561 nameText = class_2561.method_43470(namePrefix + pokemon.getSpecies().getName()).method_27695(nameColor, class_124.field_1067);

        class_2561 msg = class_2561.method_43470("\u00a7u[\u00a7r\u00a75Juice Fishing\u00a7r\u00a7u]\u00a7r A wild ")
                .method_10852(nameText)
                .method_10852(class_2561.method_43470(" (Level " + pokemon.getLevel() + ") appeared!"));

        if (isShiny || isHA || isBaby) {
            class_5250 hoverText = class_2561.method_43473();

            if (isShiny) hoverText.method_10852(class_2561.method_43470("SHINY!").method_27692(class_124.field_1065)).method_27693("\n");
            if (isBaby) hoverText.method_10852(class_2561.method_43470("BABY!").method_27692(class_124.field_1076)).method_27693("\n");
            if (isHA) {
                hoverText.method_10852(class_2561.method_43470("Hidden Ability!").method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470(abilityDisplayName).method_27692(class_124.field_1054))
                        .method_27693("\n");
            }

            hoverText.method_10852(class_2561.method_43470("Level: " + pokemon.getLevel()).method_27692(class_124.field_1060));

            // Sets the hover event on the root of the message so the tooltip covers the whole
            // line, not just the name.
            msg = msg.method_27661().method_10862(class_2583.field_24360.method_10949(
                    new class_2568(class_2568.class_5247.field_24342, hoverText)
            ));
        }

        player.method_7353(msg, false);
    }

    /**
     * Cumulative pick: the roll is uniform over [0, total), and the first entry whose running sum
     * reaches the roll wins, so each entry's chance is its weight divided by the total. Example:
     * weights 2, 6 and 2 give a total of 10; a roll of 7.3 passes 2, then reaches 8, so the second
     * entry is chosen. An empty list has a total of 0 and returns null.
     */
    private static FishingLootEntry weightedRandom(List<FishingLootEntry> list) {
        double totalWeight = list.stream().mapToDouble(FishingLootEntry::weight).sum();
        double roll = RANDOM.method_43058() * totalWeight;
        double cumulative = 0.0;
        for (FishingLootEntry entry : list) {
            cumulative += entry.weight();
            if (roll <= cumulative) return entry;
        }
        return null;
    }

    /**
     * Lists the distinct common names of TEXT entries in the zone's configured pool, in file
     * order, ignoring upgrades and cross-zone entries. It returns a new empty list when the zone
     * has no pool.
     */
    public static List<String> getTextFishNamesForZone(FishingZoneName zone) {
        List<FishingLootEntry> lootPool = ZONE_LOOT.get(zone);
        if (lootPool == null || lootPool.isEmpty()) {
            return new ArrayList<>();
        }

        return lootPool.stream()
                .filter(entry -> entry.type() == FishingLootEntry.Type.TEXT)
                .map(FishingLootEntry::commonName)
                .distinct()
                .collect(Collectors.toList());
    }

    /**
     * Generates a size and rarity for a text fish, applies rod upgrades, records the catch and
     * announces it. The rod is taken from the player's hands, with the main hand first, so
     * upgrades only apply while a DeluxeFishingRodItem is held. Recording happens in this order:
     * player fish data, any active non-trash competition, the chat message, the two event hooks,
     * then fish records.
     */
    private static void sendTextFish(FishingLootEntry entry, class_3222 player, String zoneName) {
        String fishName = entry.commonName();

        class_1799 fishingRod = null;
        if (player.method_6047().method_7909() instanceof DeluxeFishingRodItem) {
            fishingRod = player.method_6047();
        } else if (player.method_6079().method_7909() instanceof DeluxeFishingRodItem) {
            fishingRod = player.method_6079();
        }

        double lengthInches;
        double weightKg;
        String rarity;
        boolean hasPredefinedRarity = false;

        // Size is drawn uniformly within the configured ranges. With no preset rarity, the rarity
        // comes from how far into both ranges the fish landed. Example: length range 10–20 drawn
        // at 19 gives 0.9, weight range 1–5 drawn at 4.6 gives 0.9, and an average of 0.9 is not
        // above 0.9, so the fish is Epic.
        if (entry.hasCustomSize()) {
            lengthInches = entry.minLength() + (RANDOM.method_43058() * (entry.maxLength() - entry.minLength()));
            weightKg = entry.minWeight() + (RANDOM.method_43058() * (entry.maxWeight() - entry.minWeight()));

            if (entry.hasPredefinedRarity()) {
                rarity = normalizeRarity(entry.rarity());
                hasPredefinedRarity = true;
            } else {
                // When a range has min equal to max, the ratio is 0/0, which is NaN. Every
                // comparison below is then false and the fish is Common.
                double lengthRatio = (lengthInches - entry.minLength()) / (entry.maxLength() - entry.minLength());
                double weightRatio = (weightKg - entry.minWeight()) / (entry.maxWeight() - entry.minWeight());
                double avgRatio = (lengthRatio + weightRatio) / 2.0;

                if (avgRatio > 0.9) rarity = "Legendary";
                else if (avgRatio > 0.75) rarity = "Epic";
                else if (avgRatio > 0.5) rarity = "Rare";
                else if (avgRatio > 0.25) rarity = "Uncommon";
                else rarity = "Common";
            }
        } else {
            // Without custom ranges, the rarity is chosen first and the size follows from it.
            if (entry.hasPredefinedRarity()) {
                rarity = normalizeRarity(entry.rarity());
                hasPredefinedRarity = true;
            } else {
                rarity = determineRarity();
            }

            lengthInches = generateLength(rarity);
            weightKg = generateWeight(rarity);
        }

        // Glass Bobber can lift a rolled or computed rarity by one tier, but never overrides a
        // rarity set in the config. It runs after sizing, so a boosted fish keeps the size drawn
        // for its original tier.
        if (fishingRod != null && hasUpgrade(fishingRod, UpgradeType.BOBBER, "Glass Bobber") && !hasPredefinedRarity) {
            rarity = boostRarityForGlassBobber(rarity);
        }

        // Applied after the rarity is settled, so a lighter fish never changes rarity here.
        if (fishingRod != null && hasUpgrade(fishingRod, UpgradeType.SINKER, "Feather Sinker")) {
            weightKg = reduceFishWeight(weightKg);
        }

        // Final check that maps anything outside the five title-case tiers to Common before the
        // rarity reaches records and colours.
        rarity = validateRarity(rarity);

        // Rounds to one decimal place, for example 12.34 becomes 12.3, so the stored, announced
        // and event values all match.
        lengthInches = Math.round(lengthInches * 10.0) / 10.0;
        weightKg = Math.round(weightKg * 10.0) / 10.0;

        CaughtFish caughtFish = new CaughtFish(fishName, lengthInches, weightKg, rarity);
        PlayerFishData.addFish(player.method_5667(), caughtFish);

        CompetitionManager manager = CompetitionManager.getInstance();
        // MOST_TRASH competitions are skipped here because they count trash items instead, in
        // handleTrashCompetition.
        if (manager.getCurrentCompetition() != null &&
                manager.getCurrentCompetition().isActive() &&
                manager.getCurrentCompetition().getType() != FishingCompetition.CompetitionType.MOST_TRASH) {
            manager.onFishCaught(player.method_5667(), player.method_5477().getString(), caughtFish);
        }

        String length = caughtFish.getFormattedLength();
        String weight = caughtFish.getFormattedWeight();
        // An effectively final copy so the hover lambda below can capture the rarity.
        String finalRarity = rarity;
        class_124 rarityColor = getRarityColor(rarity);

        class_2561 hoverableFish = class_2561.method_43470(fishName)
                .method_27694(style -> style
                        .method_10977(rarityColor)
                        .method_10982(true)
                        .method_10949(new class_2568(
                                class_2568.class_5247.field_24342,
                                class_2561.method_43470(
                                        "Length: " + length + "\n" +
                                                "Weight: " + weight + "\n" +
                                                "Rarity: " + finalRarity
                                ).method_27692(class_124.field_1080)
                        ))
                );

        class_2561 message = class_2561.method_43470("\u00a7u[\u00a7r\u00a75Juice Fishing\u00a7r\u00a7u]\u00a7r \u00a7tYou caught a ")
                .method_10852(hoverableFish)
                .method_27693("!");

        player.method_7353(message, false);
        FishingEventManager.fireTextFishCaught(player, fishName, lengthInches, weightKg, rarity, fishingRod, zoneName);
        // Uses the fish package's CaughtFish, valued through FishPricing. The final flag says
        // whether a Bratator Pole is installed, and it is false when no deluxe rod is held.
        JuiceFishingEvents.FISH_CAUGHT.invoker().onFishCaught(player, new net.bratator.juicefishingmod.fish.CaughtFish(fishName, rarity, lengthInches, weightKg, net.bratator.juicefishingmod.fish.FishPricing.calculateFishValue(caughtFish), System.currentTimeMillis(), player.method_5477().getString()), fishingRod != null && hasUpgrade(fishingRod, UpgradeType.POLE, "Bratator Pole"));
        FishRecordsData.processCaughtFish(caughtFish, player.method_5477().getString(), player.method_5667());
    }

    /**
     * Case- and whitespace-insensitive mapping of a configured rarity to one of the five
     * title-case tiers. Null and empty values become Common, and unknown values also become Common
     * with a warning on stderr.
     */
    private static String normalizeRarity(String rarity) {
        if (rarity == null || rarity.isEmpty()) return "Common";

        String normalized = rarity.toLowerCase().trim();
        switch (normalized) {
            case "common":
                return "Common";
            case "uncommon":
                return "Uncommon";
            case "rare":
                return "Rare";
            case "epic":
                return "Epic";
            case "legendary":
                return "Legendary";
            default:
                System.err.println("\u26a0\ufe0f Invalid rarity: " + rarity + " - defaulting to Common");
                return "Common";
        }
    }

    /**
     * Exact and case-sensitive, unlike normalizeRarity, so "rare" would become Common. It expects
     * the title-case values produced above.
     */
    private static String validateRarity(String rarity) {
        if (rarity == null) return "Common";

        switch (rarity) {
            case "Common":
            case "Uncommon":
            case "Rare":
            case "Epic":
            case "Legendary":
                return rarity;
            default:
                System.err.println("\u26a0\ufe0f Invalid final rarity: " + rarity + " - defaulting to Common");
                return "Common";
        }
    }

    /**
     * Gives one chance to move up a single tier, with lower odds at higher tiers: Common 60%,
     * Uncommon 50%, Rare 40%, Epic 30%. Legendary and any unrecognised string are returned
     * unchanged.
     */
    private static String boostRarityForGlassBobber(String originalRarity) {
        return switch (originalRarity) {
            case "Common" -> RANDOM.method_43057() < 0.6f ? "Uncommon" : "Common";
            case "Uncommon" -> RANDOM.method_43057() < 0.5f ? "Rare" : "Uncommon";
            case "Rare" -> RANDOM.method_43057() < 0.4f ? "Epic" : "Rare";
            case "Epic" -> RANDOM.method_43057() < 0.3f ? "Legendary" : "Epic";
            case "Legendary" -> "Legendary";
            default -> originalRarity;
        };
    }

    /**
     * Removes a random 15% to 30% of the weight with a floor of 0.1. For example, 10 kg with a
     * factor of 0.2 becomes 8 kg, and 0.12 kg would be held at 0.1.
     */
    private static double reduceFishWeight(double originalWeight) {
        double reductionFactor = 0.15 + (RANDOM.method_43058() * 0.15);
        return Math.max(0.1, originalWeight * (1.0 - reductionFactor));
    }

    /**
     * Value is 1.5 per inch plus 8 per kg, times a rarity multiplier, rounded to two decimals. For
     * example, a Rare fish of 20 in and 5 kg gives (30 + 40) × 2.5 = 175.0, and unknown rarities
     * use ×1.
     */
    private static double calculateFishValue(double lengthInches, double weightKg, String rarity) {
        double baseValue = (lengthInches * 1.5) + (weightKg * 8.0);

        return Math.round(baseValue * (switch (rarity) {
            case "Common" -> 1.0;
            case "Uncommon" -> 1.5;
            case "Rare" -> 2.5;
            case "Epic" -> 4.0;
            case "Legendary" -> 6.0;
            default -> 1.0;
        }) * 100.0) / 100.0;
    }

    /**
     * A single float roll maps to Legendary 5%, Epic 10%, Rare 20%, Uncommon 30% and Common 35%.
     */
    private static String determineRarity() {
        float roll = RANDOM.method_43057();
        if (roll < 0.05f) return "Legendary";
        if (roll < 0.15f) return "Epic";
        if (roll < 0.35f) return "Rare";
        if (roll < 0.65f) return "Uncommon";
        return "Common";
    }

    /**
     * Whole-number length: the tier base plus 0 to 9. Legendary therefore gives 25–34, and Common
     * or any unknown tier gives 10–19.
     */
    private static double generateLength(String rarity) {
        int lengthBase = switch (rarity) {
            case "Legendary" -> 25;
            case "Epic" -> 20;
            case "Rare" -> 15;
            case "Uncommon" -> 12;
            default -> 10;
        };
        return lengthBase + RANDOM.method_43048(10);
    }

    /**
     * Whole-number weight: the tier base plus 0 to 7, so Rare gives 8–15 before any Feather Sinker
     * reduction and rounding.
     */
    private static double generateWeight(String rarity) {
        int weightBase = switch (rarity) {
            case "Legendary" -> 15;
            case "Epic" -> 12;
            case "Rare" -> 8;
            case "Uncommon" -> 6;
            default -> 5;
        };
        return weightBase + RANDOM.method_43048(8);
    }

    /**
     * Case-sensitive colours for the five text-fish tiers. Unlike getRarityFormatting, it does not
     * handle the item rarities trash and treasure, which fall to the default.
     */
    private static class_124 getRarityColor(String rarity) {
        return switch (rarity) {
            case "Legendary" -> class_124.field_1065;
            case "Epic" -> class_124.field_1076;
            case "Rare" -> class_124.field_1078;
            case "Uncommon" -> class_124.field_1060;
            default -> class_124.field_1068;
        };
    }

    /**
     * Delivers an entry chosen elsewhere, reporting the zone as "UNKNOWN" for text fish and items.
     * Text fish still get upgrades from the held rod. Pokémon always go through spawnPokemon,
     * which ignores rod upgrades even when a rod is passed.
     */
    public static void processLootResult(FishingLootEntry entry, class_3222 player, class_1799 fishingRod) {
        switch (entry.type()) {
            case TEXT -> sendTextFish(entry, player, "UNKNOWN");

            case ITEM -> {
                // Without a usable rod, items skip the Drag Reel roll and the trash and treasure
                // events.
                if (fishingRod != null && !fishingRod.method_7960()) {
                    giveItemWithUpgrades(entry, player, fishingRod, "UNKNOWN");
                } else {
                    giveItem(entry, player);
                }
            }

            case POKEMON -> spawnPokemon(entry, player);
        }
    }

    /**
     * Adds one resolved item to the inventory and counts it toward a trash competition, firing no
     * trash or treasure events. An id that does not resolve gives nothing and sends no message.
     */
    private static void giveItem(FishingLootEntry entry, class_3222 player) {
        class_1799 itemStack = getItemStackFromEntry(entry);
        if (itemStack == null || itemStack.method_7960() || itemStack.method_7909() == class_1802.field_8162) return;

        player.method_31548().method_7398(itemStack);
        handleTrashCompetition(player, itemStack);

        class_2561 message = createItemMessageWithHover(itemStack, entry.rarity());
        player.method_7353(message, false);
    }

    /**
     * Delivery with rod effects: a Drag Reel gives a 25% chance of adding the stack a second time.
     * A double catch still counts as a single trash for competitions, since handleTrashCompetition
     * is called once.
     */
    private static void giveItemWithUpgrades(FishingLootEntry entry, class_3222 player, class_1799 fishingRod, String zone) {
        class_1799 itemStack = getItemStackFromEntry(entry);
        if (itemStack == null || itemStack.method_7960() || itemStack.method_7909() == class_1802.field_8162) return;

        int itemCount = 1;
        boolean doubleLooted = false;

        if (hasUpgrade(fishingRod, UpgradeType.REEL, "Drag Reel") && RANDOM.method_43058() < 0.25) {
            itemCount = 2;
            doubleLooted = true;
        }

        for (int i = 0; i < itemCount; i++) {
            player.method_31548().method_7398(itemStack.method_7972());
        }

        handleTrashCompetition(player, itemStack);
        class_2561 message = createItemMessageWithHover(itemStack, entry.rarity());
        player.method_7353(message, false);

        if (doubleLooted) {
            player.method_7353(class_2561.method_43470("\u00a76\u2728 Your Drag Reel gave you an extra item! \u2728")
                    .method_27694(style -> style.method_10982(true)), false);
        }

        // Events fire only for the exact lowercase rarities "trash" and "treasure"; any other item
        // rarity fires neither.
        if ("trash".equals(entry.rarity())) {
            FishingEventManager.fireTrashCaught(player, itemStack, fishingRod, zone);
            JuiceFishingEvents.TRASH_CAUGHT.invoker().onTrashCaught(player, itemStack.method_7964().getString(), hasUpgrade(fishingRod, UpgradeType.POLE, "Bratator Pole"));
        } else if ("treasure".equals(entry.rarity())) {
            FishingEventManager.fireTreasureCaught(player, itemStack, fishingRod, zone);
            JuiceFishingEvents.TREASURE_CAUGHT.invoker().onTreasureCaught(player, itemStack.method_7964().getString(), hasUpgrade(fishingRod, UpgradeType.POLE, "Bratator Pole"));
        }
    }

    /**
     * Counts one trash item toward an active MOST_TRASH competition and creates the player's entry
     * on their first catch. Trash here means membership of ModItems.TRASH_ITEMS, not the loot
     * entry's rarity, so an item configured as trash but absent from that set is not counted.
     */
    private static void handleTrashCompetition(class_3222 player, class_1799 itemStack) {
        CompetitionManager manager = CompetitionManager.getInstance();
        if (manager != null && manager.getCurrentCompetition() != null &&
                manager.getCurrentCompetition().isActive() &&
                ModItems.TRASH_ITEMS.contains(itemStack.method_7909()) &&
                manager.getCurrentCompetition().getType() == FishingCompetition.CompetitionType.MOST_TRASH) {

            CompetitionEntry entry = manager.getCurrentCompetition().getEntries().computeIfAbsent(player.method_5667(),
                    k -> new CompetitionEntry(player.method_5477().getString()));
            entry.addTrash();

            // The leaderboard is resent to every online player after each count, and a failure for
            // one player does not stop the others.
            for (class_3222 onlinePlayer :
                    player.method_5682().method_3760().method_14571()) {
                try {
                    manager.sendLeaderboardUpdate(onlinePlayer);
                } catch (Exception ignored) {
                }
            }

            player.method_7353(class_2561.method_43470("\u00a77+1 trash collected! Competition progress updated."), true);
        }
    }

    /**
     * Builds the item catch line, with the name coloured by getRarityFormatting and a tooltip
     * naming the rarity, or Common when the entry has none.
     */
    private static class_2561 createItemMessageWithHover(class_1799 itemStack, String rarity) {
        String itemName = itemStack.method_7964().getString();
        class_2561 baseMessage = class_2561.method_43470("\u00a7u[\u00a7r\u00a75Juice Fishing\u00a7r\u00a7u]\u00a7r \u00a77You fished up a ");

        class_124 color = getRarityFormatting(rarity);

        class_2561 itemText = class_2561.method_43470(itemName)
                .method_27692(color)
                .method_27694(style -> style.method_10949(new class_2568(
                        class_2568.class_5247.field_24342,
                        class_2561.method_43470("Rarity: " + (rarity != null ? rarity : "Common"))
                                .method_27692(color)
                )));

        return baseMessage.method_27661().method_10852(itemText);
    }

    /**
     * Resolves an entry's item id through the item registry and returns a new stack of that item.
     * Non-item entries, blank or malformed ids, and ids that resolve to nothing or to the empty
     * item all return the empty stack constant, which callers check before giving anything.
     */
    private static class_1799 getItemStackFromEntry(FishingLootEntry entry) {
        if (entry.type() != FishingLootEntry.Type.ITEM) return class_1799.field_8037;

        String itemId = entry.itemId();
        if (itemId == null || itemId.isEmpty()) {
            return class_1799.field_8037;
        }

        try {
            // Ids without a namespace get "minecraft:" prepended, so "cod" is looked up as
            // "minecraft:cod".
            if (!itemId.contains(":")) {
                itemId = "minecraft:" + itemId;
            }

            class_2960 identifier = class_2960.method_60654(itemId);
            class_1792 item = class_7923.field_41178.method_10223(identifier);

            if (item == null || item == class_1802.field_8162) {
                return class_1799.field_8037;
            }

            return new class_1799(item);
        } catch (Exception e) {
            return class_1799.field_8037;
        }
    }

    /**
     * Case-insensitive colour lookup that covers both the item rarities (trash, treasure) and the
     * five fish tiers. Null and unknown values share the Common colour.
     */
    private static class_124 getRarityFormatting(String rarity) {
        if (rarity == null) return class_124.field_1068;

        return switch (rarity.toLowerCase()) {
            case "trash" -> class_124.field_1080;
            case "treasure" -> class_124.field_1065;
            case "common" -> class_124.field_1068;
            case "uncommon" -> class_124.field_1060;
            case "rare" -> class_124.field_1078;
            case "epic" -> class_124.field_1064;
            case "legendary" -> class_124.field_1065;
            default -> class_124.field_1068;
        };
    }

    public static boolean isTreasureItem(class_1792 item) {
        return ModItems.TREASURE_ITEMS.contains(item);
    }

    /**
     * Uppercases the first character and lowercases the rest, so "gREAT" becomes "Great". Null and
     * empty strings are returned as they are.
     */
    private static String capitalizeFirst(String str) {
        if (str == null || str.isEmpty()) return str;
        return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
    }

    private static boolean isTrashItem(FishingLootEntry entry) {
        return ModItems.TRASH_ITEMS.contains(entry);
    }

    /**
     * Treasure status here comes from the entry's exact lowercase rarity "treasure", and a null
     * rarity counts as not treasure.
     */
    private static boolean isTreasureItem(FishingLootEntry entry) {
        if (entry.rarity() == null) {
            return false;
        }
        return entry.rarity().equals("treasure");
    }

    /**
     * Installs three hooks that enforce the locks created by spawnLockedPokemon: an interaction
     * callback that refuses other players' interactions with a locked Pokémon, a start-of-tick
     * pass that recalls other players' Pokémon near one, and an end-of-tick pass that refunds and
     * removes their thrown balls and recalls their Pokémon. A player's own locked Pokémon never
     * triggers any of these. Each call registers the handlers again, so it belongs in one-time
     * setup.
     */
    public static void registerPokemonLockEvents() {
        try {
            UseEntityCallback.EVENT.register((player, world, hand, entity, hitResult) -> {
                if (entity instanceof PokemonEntity pokemonEntity && player instanceof class_3222 serverPlayer) {
                    Pokemon pokemon = pokemonEntity.getPokemon();
                    if (pokemon != null) {
                        UUID pokemonId = pokemon.getUuid();
                        UUID playerId = serverPlayer.method_5667();

                        // Unlocked Pokémon, and Pokémon locked to this same player, pass through.
                        // Each check also purges expired locks first.
                        if (isPokemonLocked(pokemonId) && !isPokemonLockedToPlayer(pokemonId, playerId)) {
                            int remainingTime = getRemainingLockTime(pokemonId);
                            serverPlayer.method_7353(
                                    class_2561.method_43470("\u00a7cThis Pok\u00e9mon is locked to another player for " + remainingTime + " more seconds!"),
                                    true
                            );
                            // Returned only for a Pokémon locked to someone else; every other case
                            // reaches the result at the end, which lets the interaction go ahead.
                            return class_1269.field_5814;
                        }
                    }
                }
                return class_1269.field_5811;
            });

            // Recalls other players' Pokémon that come near a Pokémon locked to someone else
            ServerTickEvents.START_SERVER_TICK.register(server -> {
                // Cheap exit while no locks exist, avoiding a scan of every entity in every world
                // on each tick.
                if (!hasActiveLocks || LOCKED_POKEMON.isEmpty()) return;

                // Purges expired locks before scanning so a lock that just ran out recalls
                // nothing. The flag is then refreshed so later ticks can skip again once the map
                // is empty.
                cleanupExpiredLocks();
                hasActiveLocks = !LOCKED_POKEMON.isEmpty();
                if (!hasActiveLocks) return;

                server.method_3738().forEach(world -> {
                    try {
                        // Pokémon are collected first and acted on afterwards, so recalls never
                        // happen while the world's entity list is being iterated here.
                        List<PokemonEntity> allPokemon = new ArrayList<>();
                        world.method_27909().forEach(entity -> {
                            if (entity instanceof PokemonEntity pokemonEntity) {
                                Pokemon pokemon = pokemonEntity.getPokemon();
                                if (pokemon != null) {
                                    allPokemon.add(pokemonEntity);
                                }
                            }
                        });

                        if (allPokemon.isEmpty()) return;

                        List<PokemonEntity> lockedPokemon = new ArrayList<>();
                        List<PokemonEntity> playerPokemon = new ArrayList<>();

                        for (PokemonEntity pokemonEntity : allPokemon) {
                            Pokemon pokemon = pokemonEntity.getPokemon();
                            if (pokemon != null) {
                                UUID pokemonId = pokemon.getUuid();
                                if (isPokemonLocked(pokemonId)) {
                                    lockedPokemon.add(pokemonEntity);
                                } else if (pokemon.getOwnerPlayer() != null) {
                                    playerPokemon.add(pokemonEntity);
                                }
                            }
                        }

                        if (lockedPokemon.isEmpty() || playerPokemon.isEmpty()) return;

                        for (PokemonEntity playerPoke : playerPokemon) {
                            Pokemon playerPokemonObj = playerPoke.getPokemon();
                            if (playerPokemonObj == null || playerPokemonObj.getOwnerPlayer() == null) continue;

                            class_3222 pokemonOwner = null;

                            try {
                                pokemonOwner = playerPokemonObj.getOwnerPlayer();
                            } catch (Exception e) {
                                continue;
                            }

                            if (pokemonOwner == null) continue;

                            for (PokemonEntity lockedPoke : lockedPokemon) {
                                Pokemon lockedPokemonObj = lockedPoke.getPokemon();
                                if (lockedPokemonObj == null) continue;

                                // A player's own locked catch is ignored, so they can send out
                                // Pokémon right next to it.
                                if (isPokemonLockedToPlayer(lockedPokemonObj.getUuid(), pokemonOwner.method_5667())) continue;

                                double distanceSq = playerPoke.method_5858(lockedPoke);
                                // 100 is a squared distance, so only Pokémon closer than 10 to
                                // someone else's locked catch are recalled.
                                if (distanceSq >= 100.0) continue;

                                // Tries the normal recall first and falls back to more direct ways
                                // of taking the entity out of the world if each earlier step
                                // throws.
                                try {
                                    playerPokemonObj.recall();
                                    playerPoke.method_31472();
                                } catch (Exception e) {
                                    try {
                                        playerPoke.method_5650(class_1297.class_5529.field_26999);
                                    } catch (Exception e2) {
                                        try {
                                            playerPoke.method_31472();
                                        } catch (Exception e3) {
                                            playerPoke.method_5768();
                                        }
                                    }
                                }

                                int remainingTime = getRemainingLockTime(lockedPokemonObj.getUuid());
                                pokemonOwner.method_7353(
                                        class_2561.method_43470("\u00a7cPokemon recalled - cannot approach locked Pokemon! (" + remainingTime + "s remaining)"),
                                        true
                                );
                                // One recall per owned Pokémon is enough, so it stops checking the
                                // remaining locked Pokémon.
                                break;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
            });

            // Second pass on every tick. Thrown balls from other players that come within 5 of a
            // locked Pokémon are refunded and removed, and other players' Pokémon within 9 are
            // recalled.
            ServerTickEvents.END_SERVER_TICK.register(server -> {
                if (!hasActiveLocks || LOCKED_POKEMON.isEmpty()) return;

                server.method_3738().forEach(world -> {
                    try {
                        List<PokemonEntity> lockedPokemon = new ArrayList<>();
                        world.method_27909().forEach(entity -> {
                            if (entity instanceof PokemonEntity pokemonEntity) {
                                Pokemon pokemon = pokemonEntity.getPokemon();
                                if (pokemon != null && isPokemonLocked(pokemon.getUuid())) {
                                    lockedPokemon.add(pokemonEntity);
                                }
                            }
                        });

                        if (lockedPokemon.isEmpty()) return;

                        // Ball removals are queued and done after the entity scan finishes.
                        List<class_1297> entitiesToRemove = new ArrayList<>();

                        world.method_27909().forEach(entity -> {
                            try {
                                // Balls are recognised only by class name, and only balls whose
                                // shooter is a player are handled.
                                if (isPokeBallEntity(entity) && entity instanceof class_1676 projectile) {
                                    class_1297 shooter = projectile.method_24921();
                                    if (shooter instanceof class_3222 thrower) {

                                        for (PokemonEntity lockedPoke : lockedPokemon) {
                                            double distanceSq = entity.method_5858(lockedPoke);
                                            // 25 is a squared distance, so only balls closer than
                                            // 5 count.
                                            if (distanceSq < 25.0) {
                                                Pokemon pokemon = lockedPoke.getPokemon();
                                                if (pokemon != null && !isPokemonLockedToPlayer(pokemon.getUuid(), thrower.method_5667())) {
                                                    entitiesToRemove.add(entity);

                                                    // The refund is a new item chosen from the ball's
                                                    // class, not the thrown stack, and it is added to
                                                    // the thrower's inventory.
                                                    class_1799 returnItem = getPokeBallItemFromEntity(entity);
                                                    if (returnItem != null) {
                                                        thrower.method_31548().method_7398(returnItem);
                                                    }

                                                    int remainingTime = getRemainingLockTime(pokemon.getUuid());
                                                    thrower.method_7353(
                                                            class_2561.method_43470("\u00a7cPokeball returned - Pokemon locked for " + remainingTime + " more seconds!"),
                                                            true
                                                    );
                                                    // Returns from this entity's lambda, so a ball near
                                                    // several locked Pokémon is queued and refunded only
                                                    // once.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                } else if (entity instanceof PokemonEntity playerPokemonEntity) {
                                    Pokemon playerPokemon = playerPokemonEntity.getPokemon();
                                    if (playerPokemon == null || isPokemonLocked(playerPokemon.getUuid()) ||
                                            playerPokemon.getOwnerPlayer() == null) return;

                                    class_3222 pokemonOwner = null;
                                    try {
                                        pokemonOwner = playerPokemon.getOwnerPlayer();
                                    } catch (Exception e) {
                                        // Owner lookup failed - skip
                                        return;
                                    }

                                    if (pokemonOwner == null) return;

                                    for (PokemonEntity lockedPoke : lockedPokemon) {
                                        Pokemon lockedPokemonObj = lockedPoke.getPokemon();
                                        if (lockedPokemonObj == null || isPokemonLockedToPlayer(lockedPokemonObj.getUuid(), pokemonOwner.method_5667())) continue;

                                        double distanceSq = entity.method_5858(lockedPoke);
                                        // 81 is a squared distance, so other players' Pokémon
                                        // closer than 9 are recalled here.
                                        if (distanceSq < 81.0) {
                                            try {
                                                playerPokemon.recall();
                                                playerPokemonEntity.method_31472();
                                            } catch (Exception e) {
                                                playerPokemonEntity.method_5650(class_1297.class_5529.field_26999);
                                            }

                                            int remainingTime = getRemainingLockTime(lockedPokemonObj.getUuid());
                                            pokemonOwner.method_7353(
                                                    class_2561.method_43470("\u00a7cPokemon recalled - too close to locked Pokemon! (" + remainingTime + "s)"),
                                                    true
                                            );
                                            return;
                                        }
                                    }
                                }
                            } catch (Exception ignored) {
                            }
                        });

                        entitiesToRemove.forEach(entity -> {
                            try {
                                // Skips entities that were already removed after they were queued.
                                if (!entity.method_31481()) {
                                    entity.method_31472();
                                }
                            } catch (Exception ignored) {
                            }
                        });

                    } catch (Exception ignored) {
                    }
                });
            });

            System.out.println("\u2705 BULLETPROOF Pokemon lock events registered successfully!");
        } catch (Exception e) {
            System.err.println("\u274c Failed to register Pokemon lock events: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Matches any entity whose lowercased simple class name contains "pokeball" or "poke_ball",
     * whatever its package.
     */
    private static boolean isPokeBallEntity(class_1297 entity) {
        if (entity == null) return false;

        String className = entity.getClass().getSimpleName().toLowerCase();
        return className.contains("pokeball") ||
                className.contains("poke_ball") ||
                className.contains("pokeballentity") ||
                className.contains("thrownpokeball");
    }

    /**
     * Picks the refund item from the class name first, then from a private pokeBall field read by
     * reflection. It defaults to a standard Poké Ball when neither step identifies the type or
     * anything throws.
     */
    private static class_1799 getPokeBallItemFromEntity(class_1297 entity) {
        try {
            String className = entity.getClass().getSimpleName().toLowerCase();

            if (className.contains("poke_ball") || className.equals("pokeballentity")) {
                return new class_1799(CobblemonItems.POKE_BALL);
            } else if (className.contains("great_ball")) {
                return new class_1799(CobblemonItems.GREAT_BALL);
            } else if (className.contains("ultra_ball")) {
                return new class_1799(CobblemonItems.ULTRA_BALL);
            } else if (className.contains("master_ball")) {
                return new class_1799(CobblemonItems.MASTER_BALL);
            } else if (className.contains("premier_ball")) {
                return new class_1799(CobblemonItems.PREMIER_BALL);
            } else if (className.contains("quick_ball")) {
                return new class_1799(CobblemonItems.QUICK_BALL);
            } else if (className.contains("timer_ball")) {
                return new class_1799(CobblemonItems.TIMER_BALL);
            } else if (className.contains("repeat_ball")) {
                return new class_1799(CobblemonItems.REPEAT_BALL);
            } else if (className.contains("luxury_ball")) {
                return new class_1799(CobblemonItems.LUXURY_BALL);
            } else if (className.contains("net_ball")) {
                return new class_1799(CobblemonItems.NET_BALL);
            } else if (className.contains("dive_ball")) {
                return new class_1799(CobblemonItems.DIVE_BALL);
            } else if (className.contains("nest_ball")) {
                return new class_1799(CobblemonItems.NEST_BALL);
            } else if (className.contains("heal_ball")) {
                return new class_1799(CobblemonItems.HEAL_BALL);
            } else if (className.contains("dusk_ball")) {
                return new class_1799(CobblemonItems.DUSK_BALL);
            }

            try {
                // getDeclaredField only searches the runtime class itself, so a field declared in
                // a superclass is not found and the default below applies.
                Field pokeBallField = entity.getClass().getDeclaredField("pokeBall");
                pokeBallField.setAccessible(true);
                Object pokeBallObj = pokeBallField.get(entity);

                // The field's text form is matched only against great, ultra and master; every
                // other type gets the default ball.
                if (pokeBallObj != null) {
                    String pokeBallName = pokeBallObj.toString().toLowerCase();
                    if (pokeBallName.contains("great")) {
                        return new class_1799(CobblemonItems.GREAT_BALL);
                    } else if (pokeBallName.contains("ultra")) {
                        return new class_1799(CobblemonItems.ULTRA_BALL);
                    } else if (pokeBallName.contains("master")) {
                        return new class_1799(CobblemonItems.MASTER_BALL);
                    }
                }
            } catch (Exception ignored) {
            }

            return new class_1799(CobblemonItems.POKE_BALL);

        } catch (Exception e) {
            return new class_1799(CobblemonItems.POKE_BALL);
        }
    }

    /**
     * Recalls through the Pokémon and then removes the entity. It removes the entity directly when
     * there is no Pokémon data or the recall throws, and only logs if that also fails.
     */
    private static void recallPlayerPokemon(PokemonEntity pokemonEntity, class_3222 owner) {
        try {
            Pokemon pokemon = pokemonEntity.getPokemon();
            if (pokemon != null) {
                pokemon.recall();
                pokemonEntity.method_31472();
            } else {
                pokemonEntity.method_31472();
            }
        } catch (Exception e) {
            try {
                pokemonEntity.method_31472();
            } catch (Exception e2) {
                System.err.println("Failed to recall Pokemon: " + e2.getMessage());
            }
        }
    }

    /**
     * Creates the entry's species at a random level, then applies rod effects in this order:
     * Magikarp pattern, shiny roll, Feather Sinker baby swap, hidden ability, IV boost, Golden
     * Grub, Mystery Lure. The baby swap replaces the Pokémon object, so the hidden ability, IVs
     * and Mystery Lure act on the baby, and a Magikarp pattern is lost when the species is
     * swapped. An unknown species notifies the player, and a failed initialisation returns
     * silently.
     */
    private static void spawnPokemonWithUpgrades(FishingLootEntry entry, class_3222 player, class_1799 fishingRod, String zoneName) {
        String speciesId = entry.species();
        Species species = PokemonSpecies.INSTANCE.getByName(speciesId);

        if (species == null) {
            player.method_7353(class_2561.method_43470("Unknown Pok\u00e9mon species: " + speciesId), false);
            return;
        }

        // Level drawn between 5 and 45, before any baby effect lowers it.
        int randomLevel = RANDOM.method_39332(5, 45);
        Pokemon pokemon = species.create(randomLevel);

        if (!initializePokemonSafely(pokemon, player)) return;

        // The species check is case-insensitive on the configured id, so "Magikarp" also gets a
        // pattern.
        if (speciesId.equalsIgnoreCase("magikarp")) {
            applyMagikarpAspects(pokemon, player);
        }

        // Base shiny odds are 0.000125, or 1 in 8000. The three upgrades sit in different slots
        // and all multiply: 1.10 × 1.10 × 1.15 ≈ 1.39, about 1 in 5750.
        float shinyChance = 0.000125f;
        if (hasUpgrade(fishingRod, UpgradeType.BOBBER, "Magnet Bobber")) shinyChance *= 1.10f;
        if (hasUpgrade(fishingRod, UpgradeType.REEL, "Silken Reel")) shinyChance *= 1.10f;
        if (hasUpgrade(fishingRod, UpgradeType.LURE, "Glitter Lure")) shinyChance *= 1.15f;

        boolean isShiny = RANDOM.method_43057() < shinyChance;
        if (isShiny) pokemon.setShiny(true);

        boolean isBaby = false;
        // A 15% chance with a Feather Sinker. The replacement baby keeps the shiny result rolled
        // above, while the fallback marks the original species as a baby instead.
        if (hasUpgrade(fishingRod, UpgradeType.SINKER, "Feather Sinker") && RANDOM.method_43057() < 0.15f) {
            isBaby = true;
            player.method_7353(class_2561.method_43470("\u00a77Feather Sinker: Baby Pok\u00e9mon!"), true);

            Pokemon babyPokemon = tryCreateBabyPokemon(pokemon.getLevel(), player);
            if (babyPokemon != null) {
                babyPokemon.setShiny(isShiny);
                pokemon = babyPokemon;
            } else {
                applyBabyAspects(pokemon, player);
            }
        }

        boolean isHA = applyHiddenAbilityLogic(pokemon, player, fishingRod);

        applyIVUpgrades(pokemon, player, fishingRod);

        if (hasUpgrade(fishingRod, UpgradeType.BAIT, "Golden Grub") && RANDOM.method_43057() < 0.001f) {
            player.method_7353(class_2561.method_43470("\u00a77Golden Grub: Legendary boost!"), true);
        }

        // Runs last among the effects, so its shiny boost can affect a Pokémon that already lost
        // the normal roll.
        if (hasUpgrade(fishingRod, UpgradeType.LURE, "Mystery Lure")) {
            applyMysteryLureEffect(pokemon, player);
        }

        // Reads getShiny() rather than isShiny so the message reflects a Mystery Lure shiny.
        sendPokemonMessage(pokemon, player, pokemon.getShiny(), isBaby, isHA);

        FishingEventManager.firePokemonCaught(player, pokemon, fishingRod, zoneName);
        JuiceFishingEvents.POKEMON_CAUGHT.invoker().onPokemonCaught(player, pokemon.getSpecies().getName(), hasUpgrade(fishingRod, UpgradeType.POLE, "Bratator Pole"));

        // Events fire before the spawn, so they still report the catch even if spawning fails
        // below.
        spawnLockedPokemon(pokemon, player);
    }

    /**
     * Rod-free variant used by processLootResult. It has the same species lookup, level range,
     * Magikarp pattern and 1 in 8000 shiny roll, and only the natural hidden-ability chance, with
     * no baby, IV or lure effects. Its event reports no Bratator Pole.
     */
    private static void spawnPokemon(FishingLootEntry entry, class_3222 player) {
        String speciesId = entry.species();
        Species species = PokemonSpecies.INSTANCE.getByName(speciesId);

        if (species == null) {
            player.method_7353(class_2561.method_43470("\u274c Unknown Pok\u00e9mon species: " + speciesId), false);
            return;
        }

        int randomLevel = RANDOM.method_39332(5, 45);
        Pokemon pokemon = species.create(randomLevel);

        if (!initializePokemonSafely(pokemon, player)) {
            return;
        }

        if (speciesId.equalsIgnoreCase("magikarp")) {
            applyMagikarpAspects(pokemon, player);
        }

        boolean isShiny = RANDOM.method_43057() < 0.000125f;
        if (isShiny) pokemon.setShiny(true);

        boolean isHA = applyHiddenAbilityLogic(pokemon, player, null);

        sendPokemonMessage(pokemon, player, isShiny, false, isHA);

        FishingEventManager.firePokemonCaught(player, pokemon);
        JuiceFishingEvents.POKEMON_CAUGHT.invoker().onPokemonCaught(player, pokemon.getSpecies().getName(), false);

        spawnLockedPokemon(pokemon, player);
    }

    /**
     * Places the Pokémon 4 ahead of the player, adds it to the player's world and locks it to that
     * player for 60 seconds. The lock is recorded only after the world accepts the entity, so a
     * failed spawn leaves no lock. Exceptions are reported in chat instead of propagating.
     */
    private static void spawnLockedPokemon(Pokemon pokemon, class_3222 player) {
        try {
            // A second guard before the entity is built; initialisation has already healed the
            // Pokémon.
            if (pokemon.getCurrentHealth() <= 0) {
                pokemon.heal();
            }

            PokemonEntity pokemonEntity = createSimplePokemonEntity(pokemon, player);
            if (pokemonEntity == null) {
                player.method_7353(class_2561.method_43470("\u00a7cFailed to create Pok\u00e9mon entity"), false);
                return;
            }

            boolean spawned = player.method_37908().method_8649(pokemonEntity);
            if (!spawned) {
                player.method_7353(class_2561.method_43470("\u00a7cFailed to spawn " + pokemon.getSpecies().getName()), false);
                return;
            }

            UUID pokemonId = pokemon.getUuid();
            UUID playerId = player.method_5667();
            // 60 × 1000 ms = 60 seconds, matching the message sent below.
            long expiryTime = System.currentTimeMillis() + (60 * 1000);

            LOCKED_POKEMON.put(pokemonId, playerId);
            LOCK_EXPIRY.put(pokemonId, expiryTime);
            hasActiveLocks = true;

            player.method_7353(class_2561.method_43470("\u00a7eA wild " + pokemon.getSpecies().getName() + " appeared!"), false);
            player.method_7353(class_2561.method_43470("\u00a77This Pok\u00e9mon is locked to you for 60 seconds!"), true);

            // Scheduled removal of this one lock. cleanupExpiredLock removes it only once its
            // expiry has passed, and the flag is recomputed from the remaining locks.
            Runnable cleanupTask = () -> {
                cleanupExpiredLock(pokemonId);
                hasActiveLocks = !LOCKED_POKEMON.isEmpty();
            };

            // A separate thread per spawned Pokémon sleeps the full minute and then hands the
            // cleanup back to the server thread. Expiry does not depend on it, because every lock
            // check also purges expired entries.
            player.method_5682().execute(() -> {
                new Thread(() -> {
                    try {
                        Thread.sleep(60000);
                        player.method_5682().execute(cleanupTask);
                    } catch (InterruptedException ignored) {}
                }).start();
            });

        } catch (Exception e) {
            player.method_7353(class_2561.method_43470("\u00a7cFailed to spawn Pok\u00e9mon: " + e.getMessage()), false);
        }
    }

    /**
     * Each lookup purges expired locks first, so an expired lock reads as unlocked even before the
     * scheduled cleanup runs.
     */
    public static boolean isPokemonLockedToPlayer(UUID pokemonId, UUID playerId) {
        cleanupExpiredLocks();
        UUID lockedToPlayer = LOCKED_POKEMON.get(pokemonId);
        return lockedToPlayer != null && lockedToPlayer.equals(playerId);
    }

    public static boolean isPokemonLocked(UUID pokemonId) {
        cleanupExpiredLocks();
        return LOCKED_POKEMON.containsKey(pokemonId);
    }

    public static UUID getLockedPlayer(UUID pokemonId) {
        cleanupExpiredLocks();
        return LOCKED_POKEMON.get(pokemonId);
    }

    /**
     * Removes every lock whose expiry is strictly before now, deleting the LOCKED_POKEMON entry
     * inside the LOCK_EXPIRY pass so the two maps stay in step. Both are concurrent maps, so
     * removing during this iteration does not throw.
     */
    private static void cleanupExpiredLocks() {
        long currentTime = System.currentTimeMillis();
        LOCK_EXPIRY.entrySet().removeIf(entry -> {
            if (entry.getValue() < currentTime) {
                LOCKED_POKEMON.remove(entry.getKey());
                return true;
            }
            return false;
        });
    }

    /**
     * Uses >= where cleanupExpiredLocks uses <, so at exactly the expiry millisecond this method
     * removes the lock and the bulk purge does not.
     */
    private static void cleanupExpiredLock(UUID pokemonId) {
        Long expiryTime = LOCK_EXPIRY.get(pokemonId);
        if (expiryTime != null && System.currentTimeMillis() >= expiryTime) {
            LOCKED_POKEMON.remove(pokemonId);
            LOCK_EXPIRY.remove(pokemonId);
        }
    }

    /**
     * Removes a lock immediately, whatever time remains. The tick handlers already skip when
     * LOCKED_POKEMON is empty, so the flag is left as it is.
     */
    public static void unlockPokemon(UUID pokemonId) {
        LOCKED_POKEMON.remove(pokemonId);
        LOCK_EXPIRY.remove(pokemonId);
    }

    /**
     * Whole seconds left, truncated: 59,999 ms reports 59. Expired or unknown locks report 0.
     */
    public static int getRemainingLockTime(UUID pokemonId) {
        Long expiryTime = LOCK_EXPIRY.get(pokemonId);
        if (expiryTime == null) return 0;

        long remaining = expiryTime - System.currentTimeMillis();
        return remaining > 0 ? (int)(remaining / 1000) : 0;
    }

    /**
     * Initialises and heals a new Pokémon and reports success only if it ends with positive
     * health. An exception counts as failure, and callers then drop the catch without telling the
     * player.
     */
    private static boolean initializePokemonSafely(Pokemon pokemon, class_3222 player) {
        try {
            pokemon.initialize();
            pokemon.heal();
            return pokemon.getCurrentHealth() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Builds the entity in the player's world and moves it to the player's position shifted 4
     * along the forward vector, with zero yaw and pitch. Any exception yields null, which
     * spawnLockedPokemon reports to the player.
     */
    private static PokemonEntity createSimplePokemonEntity(Pokemon pokemon, class_3222 player) {
        try {
            PokemonEntity entity = new PokemonEntity(player.method_37908(), pokemon, CobblemonEntities.POKEMON);

            entity.setPokemon(pokemon);

            class_243 playerPos = player.method_19538();
            class_243 forward = player.method_5828(1.0F).method_1029().method_1021(4.0);
            class_243 spawnPos = playerPos.method_1019(forward);

            entity.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, 0.0F, 0.0F);

            return entity;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Replaces the catch with one of six fixed baby species picked uniformly, at the original
     * level capped at 5, so catches from the 5–45 range always come out at level 5. It returns
     * null if the species is not registered, the baby has no health, or anything throws, and the
     * caller then falls back to applyBabyAspects.
     */
    private static Pokemon tryCreateBabyPokemon(int level, class_3222 player) {
        try {
            String[] babyPokemon = {"azurill", "wynaut", "budew", "chingling", "riolu", "toxel"};
            String babySpecies = babyPokemon[RANDOM.method_43048(babyPokemon.length)];

            Species species = PokemonSpecies.INSTANCE.getByName(babySpecies);
            if (species == null) return null;

            Pokemon baby = species.create(Math.min(level, 5));
            baby.initialize();
            baby.heal();

            if (baby.getCurrentHealth() <= 0) return null;

            player.method_7353(class_2561.method_43470("\u00a7e\u2728 A baby " + baby.getSpecies().getName() + " appears!"), false);
            return baby;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Keeps the original species but tags it with the baby aspect and, above level 5, rerolls its
     * level to 1–5. If that throws, the later attempts retry only the level change and announce a
     * "young" Pokémon instead.
     */
    private static void applyBabyAspects(Pokemon pokemon, class_3222 player) {
        try {
            pokemon.getAspects().add("baby");
            if (pokemon.getLevel() > 5) {
                pokemon.setLevel(RANDOM.method_43048(5) + 1);
            }
            player.method_7353(class_2561.method_43470("\u00a7e\u2728 A baby " + pokemon.getSpecies().getName() + " appears!"), false);
        } catch (Exception e1) {
            try {
                if (pokemon.getLevel() > 5) {
                    pokemon.setLevel(RANDOM.method_43048(5) + 1);
                }
                player.method_7353(class_2561.method_43470("\u00a7e\u2728 A young " + pokemon.getSpecies().getName() + " appears!"), false);
            } catch (Exception e2) {
                try {
                    if (pokemon.getLevel() > 5) {
                        pokemon.setLevel(RANDOM.method_43048(5) + 1);
                    }
                    player.method_7353(class_2561.method_43470("\u00a7e\u2728 A young " + pokemon.getSpecies().getName() + " appears!"), false);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Reads the form's ability pool, treating NORMAL and HIGH priority as regular abilities and
     * LOW as hidden ones. It rerolls the regular ability uniformly from the NORMAL list when that
     * list is non-empty, then may swap in the first hidden ability. Returns whether a hidden
     * ability was applied; an exception yields false and keeps whatever ability was already set.
     */
    private static boolean applyHiddenAbilityLogic(Pokemon pokemon, class_3222 player, class_1799 fishingRod) {
        try {
            boolean isHA = false;

            AbilityPool pool = pokemon.getForm().getAbilities();
            List<PotentialAbility> normalAbilities = pool.getMapping().get(Priority.NORMAL);
            List<PotentialAbility> highAbilities = pool.getMapping().get(Priority.HIGH);
            List<PotentialAbility> haList = pool.getMapping().get(Priority.LOW);

            Set<String> regularAbilityNames = new HashSet<>();
            if (normalAbilities != null) {
                normalAbilities.forEach(ability -> regularAbilityNames.add(ability.getTemplate().getName()));
            }
            if (highAbilities != null) {
                highAbilities.forEach(ability -> regularAbilityNames.add(ability.getTemplate().getName()));
            }

            Set<String> hiddenAbilityNames = new HashSet<>();
            if (haList != null) {
                haList.forEach(ability -> hiddenAbilityNames.add(ability.getTemplate().getName()));
            }

            // Forms whose hidden names equal their regular names, for example regular {A} and
            // hidden {A}, are treated as having no real hidden ability, and no HA roll happens.
            boolean hasUniqueHiddenAbilities = !hiddenAbilityNames.isEmpty() &&
                    !hiddenAbilityNames.equals(regularAbilityNames);

            if (normalAbilities != null && !normalAbilities.isEmpty()) {
                PotentialAbility normalAbility = normalAbilities.get(RANDOM.method_43048(normalAbilities.size()));
                pokemon.updateAbility(normalAbility.getTemplate().create(false, Priority.NORMAL));
            }

            boolean forceHA = false;
            if (hasUniqueHiddenAbilities && haList != null && !haList.isEmpty()) {
                // A Rotten Lure adds a 1 in 12,000 chance on top of the natural roll below.
                if (fishingRod != null && hasUpgrade(fishingRod, UpgradeType.LURE, "Rotten Lure")) {
                    if (RANDOM.method_43057() < (1f / 12000f)) {
                        forceHA = true;
                        PotentialAbility ha = haList.get(0);
                        pokemon.updateAbility(ha.getTemplate().create(true, Priority.LOW));
                        isHA = true;
                        player.method_7353(class_2561.method_43470("\u2728 Rotten Lure attracted a rare Hidden Ability Pok\u00e9mon!")
                                .method_27692(class_124.field_1065), false);
                    }
                }

                // Skipped once the lure has succeeded, so a Rotten Lure rod gets two chances:
                // about 1/12000 + 1/16000 ≈ 1 in 6857, while other rods get 1 in 16,000.
                if (!forceHA && RANDOM.method_43057() < (1f / 16000f)) {
                    PotentialAbility ha = haList.get(0);
                    pokemon.updateAbility(ha.getTemplate().create(true, Priority.LOW));
                    isHA = true;
                    player.method_7353(class_2561.method_43470("\u2728 Extremely rare Hidden Ability!")
                            .method_27692(class_124.field_1065), false);
                }
            }

            return isHA;

        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Titanium Pole takes precedence over Drag Reel: with both installed, only the pole's 25% roll
     * happens. A successful roll rewrites all six IVs through applyHighIVs.
     */
    private static void applyIVUpgrades(Pokemon pokemon, class_3222 player, class_1799 fishingRod) {
        if (hasUpgrade(fishingRod, UpgradeType.POLE, "Titanium Pole")) {
            if (RANDOM.method_43057() < 0.25f) {
                applyHighIVs(pokemon, player, "Titanium Pole", 25, 31, 3, 4);
            }
        } else if (hasUpgrade(fishingRod, UpgradeType.REEL, "Drag Reel")) {
            if (RANDOM.method_43057() < 0.25f) {
                applyHighIVs(pokemon, player, "Drag Reel", 20, 31, 2, 3);
            }
        }
    }

    /**
     * Draws each of the six IVs uniformly between minIV and maxIV, then sets perfectCount randomly
     * chosen stats to 31. Picks may repeat, so fewer distinct stats can be forced to 31; for
     * example, Drag Reel with 3 picks could hit index 4 twice and force only two. The array order
     * maps to HP, Attack, Defence, Special Attack, Special Defence and Speed.
     */
    private static void applyHighIVs(Pokemon pokemon, class_3222 player, String upgradeName,
                                     int minIV, int maxIV, int minPerfect, int maxPerfect) {
        try {
            int[] statValues = new int[6];
            for (int i = 0; i < 6; i++) {
                statValues[i] = RANDOM.method_43048(maxIV - minIV + 1) + minIV;
            }

            int perfectCount = RANDOM.method_43048(maxPerfect - minPerfect + 1) + minPerfect;
            for (int i = 0; i < perfectCount; i++) {
                statValues[RANDOM.method_43048(6)] = 31;
            }

            IVs ivs = pokemon.getIvs();

            ivs.set(Stats.HP, statValues[0]);
            ivs.set(Stats.ATTACK, statValues[1]);
            ivs.set(Stats.DEFENCE, statValues[2]);
            ivs.set(Stats.SPECIAL_ATTACK, statValues[3]);
            ivs.set(Stats.SPECIAL_DEFENCE, statValues[4]);
            ivs.set(Stats.SPEED, statValues[5]);

            player.method_7353(class_2561.method_43470("\u00a77" + upgradeName + ": Enhanced IVs applied!"), false);

        } catch (Exception e) {
            player.method_7353(class_2561.method_43470("\u00a7c" + upgradeName + ": Could not apply IV enhancement - " + e.getMessage()), false);
        }
    }
}
