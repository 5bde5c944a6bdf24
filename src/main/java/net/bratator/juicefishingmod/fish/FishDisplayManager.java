/*
 * Turns a fish's display name into a decorated item for a fish collection view, and answers
 * lookups of a fish's item, rarity tier and tier style. Two static maps hold the item and the
 * rarity word for each name. Both are filled once, in the static initializer, with the same name
 * keys, and the public methods only read them. createFishDisplayItem builds either a placeholder
 * for an undiscovered fish or a named item whose title and rarity line share the class_124 value
 * chosen by getRarityColor. Every lookup is an exact, case-sensitive string match, and a name
 * missing from the maps falls back to ModItems.BASIC_FISH and "Common" rather than failing.
 */
package net.bratator.juicefishingmod.fish;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.item.ModItems;

/**
 * All members are static, so no instance is needed to use any of them.
 */
public class FishDisplayManager {
    
    /**
     * Maps each fish's display name to the class_1792 item shown for it. Keys must match exactly,
     * so "Koi fish" is found but "Koi Fish" is not and would yield ModItems.BASIC_FISH.
     */
    private static final Map<String, class_1792> FISH_ITEM_MAP = new HashMap<>();
    /**
     * Maps the same display names to one of five rarity words: "Common", "Uncommon", "Rare",
     * "Epic" or "Legendary". These are exactly the words getRarityColor gives a distinct style;
     * any new word added here would get the default style.
     */
    private static final Map<String, String> FISH_RARITIES = new HashMap<>();

    static {
        // Reads each ModItems field once, when this class is first initialized, so the map holds
        // whatever those fields refer to at that moment. Adding a fish needs a line here and a
        // matching line in the rarity block below. Without the second line, the fish shows with
        // its item but rates as "Common", and isValidFish rejects it.
        FISH_ITEM_MAP.put("Flare fish", ModItems.FLARE_FISH);
        FISH_ITEM_MAP.put("Angel fish", ModItems.ANGEL_FISH);
        FISH_ITEM_MAP.put("Snail Darter", ModItems.SNAIL_DARTER);
        FISH_ITEM_MAP.put("Amethystscale", ModItems.AMETHYSTSCALE);
        FISH_ITEM_MAP.put("Mirror Carp", ModItems.MIRROR_CARP);
        FISH_ITEM_MAP.put("Stingray", ModItems.STINGRAY);
        FISH_ITEM_MAP.put("Crab", ModItems.CRAB);
        FISH_ITEM_MAP.put("Slippery Fish", ModItems.SLIPPERY_FISH);
        FISH_ITEM_MAP.put("Grassfish", ModItems.GRASSFISH);
        FISH_ITEM_MAP.put("Mangrove Snapper", ModItems.MANGROVE_SNAPPER);
        FISH_ITEM_MAP.put("Goldfish", ModItems.GOLDFISH);
        FISH_ITEM_MAP.put("Brickfish", ModItems.BRICKFISH);
        FISH_ITEM_MAP.put("Whitefish", ModItems.WHITEFISH);
        FISH_ITEM_MAP.put("River Shiner", ModItems.RIVER_SHINER);
        FISH_ITEM_MAP.put("Dusky Shiner", ModItems.DUSKY_SHINER);
        FISH_ITEM_MAP.put("Brown Trout", ModItems.BROWN_TROUT);
        FISH_ITEM_MAP.put("Red Snapper", ModItems.RED_SNAPPER);
        FISH_ITEM_MAP.put("Yellow Perch", ModItems.YELLOW_PERCH);
        FISH_ITEM_MAP.put("Flathead", ModItems.FLATHEAD);
        FISH_ITEM_MAP.put("Lantern Snapper", ModItems.LANTERN_SNAPPER);
        FISH_ITEM_MAP.put("Quillfish", ModItems.QUILLFISH);
        FISH_ITEM_MAP.put("Chrome Darter", ModItems.CHROME_DARTER);
        FISH_ITEM_MAP.put("Goldtail", ModItems.GOLDTAIL);
        FISH_ITEM_MAP.put("Tiny Pike", ModItems.TINY_PIKE);
        FISH_ITEM_MAP.put("Shimmer Bass", ModItems.SHIMMER_BASS);
        FISH_ITEM_MAP.put("Lobster", ModItems.LOBSTER);
        FISH_ITEM_MAP.put("Black Phantom", ModItems.BLACK_PHANTOM);
        FISH_ITEM_MAP.put("Sunfish", ModItems.SUNFISH);
        FISH_ITEM_MAP.put("Koi fish", ModItems.KOI_FISH);
        FISH_ITEM_MAP.put("European Perch", ModItems.EUROPEAN_PERCH);
        FISH_ITEM_MAP.put("Bramble Shark", ModItems.BRAMBLE_SHARK);
        FISH_ITEM_MAP.put("Squid", ModItems.SQUID);
        FISH_ITEM_MAP.put("Smallmouth Bass", ModItems.SMALLMOUTH_BASS);
        FISH_ITEM_MAP.put("Sling jaw wrasse", ModItems.SLINGJAW_WRASSE);
        FISH_ITEM_MAP.put("Jawfish", ModItems.JAWFISH);
        FISH_ITEM_MAP.put("Opah", ModItems.OPAH);
        FISH_ITEM_MAP.put("Aberrant Duskfin", ModItems.ABERRANT_DUSKFIN);
        FISH_ITEM_MAP.put("Mudskipper", ModItems.MUDSKIPPER);
        FISH_ITEM_MAP.put("Gila Trout", ModItems.GILA_TROUT);
        FISH_ITEM_MAP.put("Spear Fish", ModItems.SPEAR_FISH);
        FISH_ITEM_MAP.put("Bluegill", ModItems.BLUEGILL);
        FISH_ITEM_MAP.put("Grouper", ModItems.GROUPER);
        FISH_ITEM_MAP.put("Carp", ModItems.CARP);
        FISH_ITEM_MAP.put("Bowfin", ModItems.BOWFIN);
        FISH_ITEM_MAP.put("Slick Pike", ModItems.SLICK_PIKE);
        FISH_ITEM_MAP.put("Gold Rim Tang", ModItems.GOLD_RIM_TANG);
        FISH_ITEM_MAP.put("Northern Pike", ModItems.NORTHERN_PIKE);
        FISH_ITEM_MAP.put("Crystal Trout", ModItems.CRYSTAL_TROUT);
        FISH_ITEM_MAP.put("Conger Eel", ModItems.CONGER_EEL);
        FISH_ITEM_MAP.put("Brown Shrimp", ModItems.BROWN_SHRIMP);
        FISH_ITEM_MAP.put("Turtle", ModItems.TURTLE);
        FISH_ITEM_MAP.put("Angler Fish", ModItems.ANGLER_FISH);
        FISH_ITEM_MAP.put("Swamp Dart", ModItems.SWAMP_DART);
        FISH_ITEM_MAP.put("Monkfish", ModItems.MONKFISH);
        FISH_ITEM_MAP.put("Frostfin", ModItems.FROSTFIN);
        FISH_ITEM_MAP.put("Splinter Pike", ModItems.SPLINTER_PIKE);
        FISH_ITEM_MAP.put("Glow light", ModItems.GLOW_LIGHT);
        FISH_ITEM_MAP.put("Gold Dust Molly", ModItems.GOLD_DUST_MOLLY);
        FISH_ITEM_MAP.put("Ghost Koi", ModItems.GHOST_KOI);
        FISH_ITEM_MAP.put("Ember Minnow", ModItems.EMBER_MINNOW);
        FISH_ITEM_MAP.put("Glimmer Trout", ModItems.GLIMMER_TROUT);
        FISH_ITEM_MAP.put("Yellowbelly", ModItems.YELLOWBELLY);
        FISH_ITEM_MAP.put("Pond Minnow", ModItems.POND_MINNOW);
        FISH_ITEM_MAP.put("Silver Darter", ModItems.SILVER_DARTER);
        FISH_ITEM_MAP.put("Dory Fish", ModItems.DORY_FISH);
        FISH_ITEM_MAP.put("Shad fish", ModItems.SHAD_FISH);
        FISH_ITEM_MAP.put("Tile Fish", ModItems.TILE_FISH);
        FISH_ITEM_MAP.put("Silverfin", ModItems.SILVERFIN);
        FISH_ITEM_MAP.put("Shadow Darter", ModItems.SHADOW_DARTER);
        FISH_ITEM_MAP.put("Salmon", ModItems.SALMON);
        FISH_ITEM_MAP.put("Perch", ModItems.PERCH);
        FISH_ITEM_MAP.put("Cray fish", ModItems.CRAY_FISH);
        FISH_ITEM_MAP.put("Steelhead", ModItems.STEELHEAD);
        FISH_ITEM_MAP.put("Sailfin", ModItems.SAILFIN);
        FISH_ITEM_MAP.put("Barracuda", ModItems.BARRACUDA);
        FISH_ITEM_MAP.put("Bristle Chub", ModItems.BRISTLE_CHUB);
        FISH_ITEM_MAP.put("Bigeye Thresher", ModItems.BIGEYE_THRESHER);
        FISH_ITEM_MAP.put("Shark", ModItems.SHARK);
        FISH_ITEM_MAP.put("Paddlefish", ModItems.PADDLEFISH);
        FISH_ITEM_MAP.put("Speckle fish", ModItems.SPECKLE_FISH);
        FISH_ITEM_MAP.put("Lake Chub", ModItems.LAKE_CHUB);
        FISH_ITEM_MAP.put("Slick head", ModItems.SLICK_HEAD);
        FISH_ITEM_MAP.put("Blacksmith", ModItems.BLACKSMITH);
        FISH_ITEM_MAP.put("Butterflyfish", ModItems.BUTTERFLYFISH);
        FISH_ITEM_MAP.put("Razor Gill", ModItems.RAZOR_GILL);
        FISH_ITEM_MAP.put("Snake Head", ModItems.SNAKE_HEAD);
        FISH_ITEM_MAP.put("Golden Weedfish", ModItems.GOLDEN_WEEDFISH);
        FISH_ITEM_MAP.put("Smudge fin", ModItems.SMUDGE_FIN);
        FISH_ITEM_MAP.put("Saw Fish", ModItems.SAW_FISH);
        FISH_ITEM_MAP.put("Bubblefish", ModItems.BUBBLEFISH);
        FISH_ITEM_MAP.put("Hair tail", ModItems.HAIR_TAIL);
        FISH_ITEM_MAP.put("Oilfish", ModItems.OILFISH);
        FISH_ITEM_MAP.put("Starry Night", ModItems.STARRY_NIGHT);
        FISH_ITEM_MAP.put("Clown Fish", ModItems.CLOWN_FISH);
        FISH_ITEM_MAP.put("Axolotl", ModItems.AXOLOTL);
        FISH_ITEM_MAP.put("Blob Fish", ModItems.BLOB_FISH);
        FISH_ITEM_MAP.put("Pebble Perch", ModItems.PEBBLE_PERCH);
        FISH_ITEM_MAP.put("Frog", ModItems.FROG);
        FISH_ITEM_MAP.put("Flame Angel Fish", ModItems.FLAME_ANGEL_FISH);
        FISH_ITEM_MAP.put("Narwhal", ModItems.NARWHAL);

        // Entries follow the same order and the same mixed capitalisation as the item block above.
        // A key spelled differently here would leave one name with its item but the default
        // rarity, and the other with BASIC_FISH but its rarity.
        FISH_RARITIES.put("Flare fish", "Common");
        FISH_RARITIES.put("Angel fish", "Common");
        FISH_RARITIES.put("Snail Darter", "Common");
        FISH_RARITIES.put("Amethystscale", "Common");
        FISH_RARITIES.put("Mirror Carp", "Common");
        FISH_RARITIES.put("Stingray", "Common");
        FISH_RARITIES.put("Crab", "Common");
        FISH_RARITIES.put("Slippery Fish", "Common");
        FISH_RARITIES.put("Grassfish", "Uncommon");
        FISH_RARITIES.put("Mangrove Snapper", "Common");
        FISH_RARITIES.put("Goldfish", "Common");
        FISH_RARITIES.put("Brickfish", "Uncommon");
        FISH_RARITIES.put("Whitefish", "Uncommon");
        FISH_RARITIES.put("River Shiner", "Uncommon");
        FISH_RARITIES.put("Dusky Shiner", "Uncommon");
        FISH_RARITIES.put("Brown Trout", "Uncommon");
        FISH_RARITIES.put("Red Snapper", "Rare");
        FISH_RARITIES.put("Yellow Perch", "Rare");
        FISH_RARITIES.put("Flathead", "Legendary");
        FISH_RARITIES.put("Lantern Snapper", "Legendary");
        FISH_RARITIES.put("Quillfish", "Common");
        FISH_RARITIES.put("Chrome Darter", "Common");
        FISH_RARITIES.put("Goldtail", "Common");
        FISH_RARITIES.put("Tiny Pike", "Common");
        FISH_RARITIES.put("Shimmer Bass", "Common");
        FISH_RARITIES.put("Lobster", "Common");
        FISH_RARITIES.put("Black Phantom", "Common");
        FISH_RARITIES.put("Sunfish", "Uncommon");
        FISH_RARITIES.put("Koi fish", "Uncommon");
        FISH_RARITIES.put("European Perch", "Uncommon");
        FISH_RARITIES.put("Bramble Shark", "Uncommon");
        FISH_RARITIES.put("Squid", "Uncommon");
        FISH_RARITIES.put("Smallmouth Bass", "Rare");
        FISH_RARITIES.put("Sling jaw wrasse", "Rare");
        FISH_RARITIES.put("Jawfish", "Rare");
        FISH_RARITIES.put("Opah", "Epic");
        FISH_RARITIES.put("Aberrant Duskfin", "Epic");
        FISH_RARITIES.put("Mudskipper", "Epic");
        FISH_RARITIES.put("Gila Trout", "Legendary");
        FISH_RARITIES.put("Spear Fish", "Legendary");
        FISH_RARITIES.put("Bluegill", "Common");
        FISH_RARITIES.put("Grouper", "Common");
        FISH_RARITIES.put("Carp", "Common");
        FISH_RARITIES.put("Bowfin", "Common");
        FISH_RARITIES.put("Slick Pike", "Common");
        FISH_RARITIES.put("Gold Rim Tang", "Common");
        FISH_RARITIES.put("Northern Pike", "Uncommon");
        FISH_RARITIES.put("Crystal Trout", "Uncommon");
        FISH_RARITIES.put("Conger Eel", "Uncommon");
        FISH_RARITIES.put("Brown Shrimp", "Uncommon");
        FISH_RARITIES.put("Turtle", "Uncommon");
        FISH_RARITIES.put("Angler Fish", "Uncommon");
        FISH_RARITIES.put("Swamp Dart", "Uncommon");
        FISH_RARITIES.put("Monkfish", "Uncommon");
        FISH_RARITIES.put("Frostfin", "Uncommon");
        FISH_RARITIES.put("Splinter Pike", "Rare");
        FISH_RARITIES.put("Glow light", "Epic");
        FISH_RARITIES.put("Gold Dust Molly", "Epic");
        FISH_RARITIES.put("Ghost Koi", "Legendary");
        FISH_RARITIES.put("Ember Minnow", "Legendary");
        FISH_RARITIES.put("Glimmer Trout", "Common");
        FISH_RARITIES.put("Yellowbelly", "Common");
        FISH_RARITIES.put("Pond Minnow", "Common");
        FISH_RARITIES.put("Silver Darter", "Common");
        FISH_RARITIES.put("Dory Fish", "Common");
        FISH_RARITIES.put("Shad fish", "Uncommon");
        FISH_RARITIES.put("Tile Fish", "Uncommon");
        FISH_RARITIES.put("Silverfin", "Uncommon");
        FISH_RARITIES.put("Shadow Darter", "Uncommon");
        FISH_RARITIES.put("Salmon", "Uncommon");
        FISH_RARITIES.put("Perch", "Uncommon");
        FISH_RARITIES.put("Cray fish", "Uncommon");
        FISH_RARITIES.put("Steelhead", "Rare");
        FISH_RARITIES.put("Sailfin", "Rare");
        FISH_RARITIES.put("Barracuda", "Rare");
        FISH_RARITIES.put("Bristle Chub", "Rare");
        FISH_RARITIES.put("Bigeye Thresher", "Rare");
        FISH_RARITIES.put("Shark", "Epic");
        FISH_RARITIES.put("Paddlefish", "Legendary");
        FISH_RARITIES.put("Speckle fish", "Legendary");
        FISH_RARITIES.put("Lake Chub", "Common");
        FISH_RARITIES.put("Slick head", "Common");
        FISH_RARITIES.put("Blacksmith", "Common");
        FISH_RARITIES.put("Butterflyfish", "Common");
        FISH_RARITIES.put("Razor Gill", "Common");
        FISH_RARITIES.put("Snake Head", "Common");
        FISH_RARITIES.put("Golden Weedfish", "Common");
        FISH_RARITIES.put("Smudge fin", "Common");
        FISH_RARITIES.put("Saw Fish", "Common");
        FISH_RARITIES.put("Bubblefish", "Uncommon");
        FISH_RARITIES.put("Hair tail", "Uncommon");
        FISH_RARITIES.put("Oilfish", "Uncommon");
        FISH_RARITIES.put("Starry Night", "Uncommon");
        FISH_RARITIES.put("Clown Fish", "Uncommon");
        FISH_RARITIES.put("Axolotl", "Rare");
        FISH_RARITIES.put("Blob Fish", "Uncommon");
        FISH_RARITIES.put("Pebble Perch", "Epic");
        FISH_RARITIES.put("Frog", "Epic");
        FISH_RARITIES.put("Flame Angel Fish", "Legendary");
        FISH_RARITIES.put("Narwhal", "Legendary");
    }
    
    /**
     * Builds the item shown for one fish slot, and discovered picks the branch. false returns a
     * fixed placeholder; true returns the fish's own item, labelled with its name and rarity.
     * Example: ("Opah", true) gives an item of ModItems.OPAH titled "Opah" with lines "Rarity:
     * Epic" and "Click to view records". The title and first line use getRarityColor("Epic"),
     * which is class_124.field_1076.
     */
    public static class_1799 createFishDisplayItem(String fishName, boolean discovered) {
        // fishName is not read on this path, so an undiscovered slot reveals neither the name nor
        // the item, and an unknown name still yields the same placeholder.
        if (!discovered) {
            class_1799 unknown = new class_1799(class_1802.field_8157);
            // Sets the class_9334.field_49631 component to the literal "???" in the field_1063
            // style. Both placeholder texts use that one style.
            unknown.method_57379(class_9334.field_49631, class_2561.method_43470("???").method_27692(class_124.field_1063));
            // Sets class_9334.field_49632 to a class_9290 holding a single line. List.of gives an
            // immutable list.
            unknown.method_57379(class_9334.field_49632, new class_9290(List.of(
               class_2561.method_43470("Undiscovered").method_27692(class_124.field_1063)
            )));
            return unknown;
        }
        
        // Unmapped names fall back to ModItems.BASIC_FISH instead of null, so a name missing from
        // the map still builds an item.
        class_1792 fishItem = FISH_ITEM_MAP.getOrDefault(fishName, ModItems.BASIC_FISH);
        class_1799 fishDisplay = new class_1799(fishItem);
        
        // Same fallback as getFishRarity: a missing name shows as "Common", so a caller's typo
        // yields a plain common basic fish rather than an error.
        String rarity = FISH_RARITIES.getOrDefault(fishName, "Common");
        // The style is computed once and reused for the title and the rarity line, so the two
        // always match.
        class_124 color = getRarityColor(rarity);
        
        // The title is the fishName exactly as passed, not a lookup result, so the caller's
        // spelling is what appears.
        fishDisplay.method_57379(class_9334.field_49631, class_2561.method_43470(fishName).method_27692(color));
        // Two lore lines, in order: the rarity line in the tier style, then a prompt line in
        // class_124.field_1080. field_1080 is the same value getRarityColor returns for an
        // unrecognised tier.
        fishDisplay.method_57379(class_9334.field_49632, new class_9290(List.of(
            class_2561.method_43470("Rarity: " + rarity).method_27692(color),
            class_2561.method_43470("Click to view records").method_27692(class_124.field_1080)
        )));
        
        return fishDisplay;
    }
    
    /**
     * Uses the same lookup and fallback as createFishDisplayItem, for callers that need only the
     * item. "Narwhal" gives ModItems.NARWHAL, while "narwhal" gives ModItems.BASIC_FISH.
     */
    public static class_1792 getFishItem(String fishName) {
        return FISH_ITEM_MAP.getOrDefault(fishName, ModItems.BASIC_FISH);
    }
    
    /**
     * Returns the tier word as stored, capitalised, or "Common" for names not in FISH_RARITIES.
     * For example, "Frog" gives "Epic" and "Pike" gives "Common".
     */
    public static String getFishRarity(String fishName) {
        return FISH_RARITIES.getOrDefault(fishName, "Common");
    }
    
    /**
     * Maps a tier word to its class_124 style regardless of letter case. Callers may pass either
     * getFishRarity's capitalised words or lowercase ones.
     */
    public static class_124 getRarityColor(String rarity) {
        // toLowerCase lets "Legendary", "LEGENDARY" and "legendary" reach one case. A null rarity
        // throws NullPointerException here. createFishDisplayItem never passes null, because every
        // stored rarity and the "Common" fallback are non-null literals.
        switch (rarity.toLowerCase()) {
            case "common": return class_124.field_1068;
            case "uncommon": return class_124.field_1060;
            case "rare": return class_124.field_1078;
            case "epic": return class_124.field_1076;
            case "legendary": return class_124.field_1065;
            // Any word outside the five tiers falls through to field_1080. "Mythic" would
            // therefore get the same style as the "Click to view records" line.
            default: return class_124.field_1080;
        }
    }
    
    /**
     * Checks only FISH_RARITIES. Both maps are filled with the same names, so a true result means
     * getFishItem and getFishRarity both return mapped values rather than fallbacks.
     */
    public static boolean isValidFish(String fishName) {
        // Matching is exact and case-sensitive, so "Salmon" is valid while "salmon" and " Salmon"
        // are not.
        return FISH_RARITIES.containsKey(fishName);
    }
}
