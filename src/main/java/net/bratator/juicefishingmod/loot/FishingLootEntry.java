/*
 * Describes one possible fishing catch as an immutable value: a plain-text fish, an item or a
 * Pokémon, picked by Type. The static factories fill only the fields their kind uses and pass null
 * or zero for the rest. hasCustomSize and hasPredefinedRarity let a reader tell a zero or null
 * placeholder from a real value. No factory checks that min bounds are below max bounds or that
 * weight is positive.
 */
package net.bratator.juicefishingmod.loot;

public class FishingLootEntry {
    /**
     * Decides which of name, itemId or species is filled in: TEXT uses name, ITEM uses itemId,
     * POKEMON uses species.
     */
    public enum Type {
        TEXT,
        ITEM,
        POKEMON
    }

    private final Type type;
    private final String name;
    private final String itemId;
    private final String species;
    /**
     * Kept apart from minWeight and maxWeight, and passed as the second argument to every factory.
     */
    private final double weight;
    private final String rarity;
    private final double minLength;
    private final double maxLength;
    private final double minWeight;
    private final double maxWeight;

    public FishingLootEntry(String name, double weight) {
        // Gives the same result as text(name, weight): no rarity and all size bounds zero.
        this(Type.TEXT, name, null, null, weight, null, 0, 0, 0, 0);
    }

    public FishingLootEntry(Type type, String name, String itemId, String species, double weight, String rarity,
                             double minLength, double maxLength, double minWeight, double maxWeight) {
        this.type = type;
        this.name = name;
        this.itemId = itemId;
        this.species = species;
        this.weight = weight;
        this.rarity = rarity;
        this.minLength = minLength;
        this.maxLength = maxLength;
        this.minWeight = minWeight;
        this.maxWeight = maxWeight;
    }

    public static FishingLootEntry text(String name, double weight) {
        return new FishingLootEntry(Type.TEXT, name, null, null, weight, null, 0, 0, 0, 0);
    }

    public static FishingLootEntry text(String name, double weight, double minLength, double maxLength, double minWeight, double maxWeight) {
        return new FishingLootEntry(Type.TEXT, name, null, null, weight, null, minLength, maxLength, minWeight, maxWeight);
    }

    public static FishingLootEntry textWithRarity(String name, double weight, String rarity) {
        return new FishingLootEntry(Type.TEXT, name, null, null, weight, rarity, 0, 0, 0, 0);
    }

    public static FishingLootEntry textWithRarity(String name, double weight, double minLength, double maxLength, double minWeight, double maxWeight, String rarity) {
        return new FishingLootEntry(Type.TEXT, name, null, null, weight, rarity, minLength, maxLength, minWeight, maxWeight);
    }

    public static FishingLootEntry item(String itemId, double weight) {
        // Without an explicit rarity an item entry defaults to "trash", so hasPredefinedRarity is
        // true for it.
        return new FishingLootEntry(Type.ITEM, null, itemId, null, weight, "trash", 0, 0, 0, 0);
    }

    public static FishingLootEntry item(String itemId, double weight, String rarity) {
        return new FishingLootEntry(Type.ITEM, null, itemId, null, weight, rarity, 0, 0, 0, 0);
    }

    /**
     * Rarity stays null and the size bounds stay zero, so both has-checks return false for Pokémon
     * entries.
     */
    public static FishingLootEntry pokemon(String species, double weight) {
        return new FishingLootEntry(Type.POKEMON, null, null, species, weight, null, 0, 0, 0, 0);
    }

    /**
     * Zero means unset, so factories without size arguments give false; one positive bound is
     * enough, e.g. maxLength 30 with the others 0 gives true, while negative bounds count as
     * unset.
     */
    public boolean hasCustomSize() {
        return minLength > 0 || maxLength > 0 || minWeight > 0 || maxWeight > 0;
    }

    /**
     * An empty string counts the same as null, so textWithRarity(name, w, "") reports no
     * predefined rarity.
     */
    public boolean hasPredefinedRarity() {
        return rarity != null && !rarity.isEmpty();
    }

    public Type type() { return type; }
    /**
     * Returns the name field; this is null for ITEM and POKEMON entries.
     */
    public String commonName() { return name; }
    public String itemId() { return itemId; }
    public String species() { return species; }
    public double weight() { return weight; }
    public String rarity() { return rarity; }
    public double minLength() { return minLength; }
    public double maxLength() { return maxLength; }
    public double minWeight() { return minWeight; }
    public double maxWeight() { return maxWeight; }
}
