/*
 * Fixes which fish names can be caught in each of five named fishing areas, held in a static map
 * that is filled once when the class loads. Lookups go both ways: an area yields its list of
 * names, and a fish name yields the area whose list contains it. The map is a HashMap, so
 * iteration follows hash order rather than the order in which the enum declares the areas.
 */
package net.bratator.juicefishingmod.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FishAreaData {

    /**
     * Each area pairs its constant with the text shown to players.
     */
    public enum FishingArea {
        ACHELOUS_SPRINGS("Achelous Springs"),
        THALASSA_COVE("Thalassa Cove"),
        NEREIDS_DEPTHS("Nereids Depths"),
        HALIEIA_BAY("Halieia Bay"),
        NAIADS_HOLLOW("Naiads Hollow");

        private final String displayName;

        FishingArea(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    /**
     * Keyed by area. The values are fixed-size lists from Arrays.asList, so adding to or removing
     * from them throws.
     */
    private static final Map<FishingArea, List<String>> AREA_FISH = new HashMap<>();

    static {
        // Achelous Springs (20 fish)
        AREA_FISH.put(FishingArea.ACHELOUS_SPRINGS, Arrays.asList("Flare fish", "Angel fish", "Snail Darter", "Mirror Carp", "Stingray", "Crab", "Slippery Fish", "Grassfish", "Mangrove Snapper", "Goldfish", "Brickfish", "Whitefish", "River Shiner", "Dusky Shiner", "Brown Trout", "Red Snapper", "Yellow Perch", "Amethystscale", "Flathead", "Lantern Snapper"));

        // Thalassa Cove (20 fish)
        AREA_FISH.put(FishingArea.THALASSA_COVE, Arrays.asList("Quillfish", "Chrome Darter", "Goldtail", "Tiny Pike", "Shimmer Bass", "Lobster", "Black Phantom", "Sunfish", "Koi fish", "European Perch", "Bramble Shark", "Squid", "Smallmouth Bass", "Sling jaw wrasse", "Jawfish", "Opah", "Aberrant Duskfin", "Mudskipper", "Gila Trout", "Spear Fish"));

        // Nereids Depths (20 fish)
        AREA_FISH.put(FishingArea.NEREIDS_DEPTHS, Arrays.asList("Bluegill", "Grouper", "Carp", "Bowfin", "Slick Pike", "Gold Rim Tang", "Northern Pike", "Crystal Trout", "Conger Eel", "Brown Shrimp", "Turtle", "Angler Fish", "Swamp Dart", "Monkfish", "Frostfin", "Splinter Pike", "Glow light", "Gold Dust Molly", "Ghost Koi", "Ember Minnow"));

        // Halieia Bay (20 fish)
        AREA_FISH.put(FishingArea.HALIEIA_BAY, Arrays.asList("Glimmer Trout", "Yellowbelly", "Pond Minnow", "Silver Darter", "Dory Fish", "Shad fish", "Tile Fish", "Silverfin", "Shadow Darter", "Salmon", "Perch", "Cray fish", "Steelhead", "Sailfin", "Barracuda", "Bristle Chub", "Bigeye Thresher", "Shark", "Paddlefish", "Speckle fish"));

        // Naiads Hollow (20 fish)
        AREA_FISH.put(FishingArea.NAIADS_HOLLOW, Arrays.asList(
                "Lake Chub", "Slick head", "Blacksmith", "Butterflyfish", "Razor Gill",
                "Snake Head", "Golden Weedfish", "Smudge fin", "Saw Fish", "Bubblefish",
                "Hair tail", "Oilfish", "Starry Night", "Clown Fish", "Axolotl", "Blob Fish",
                "Pebble Perch", "Frog", "Flame Angel Fish", "Narwhal"
        ));
    }

    public static List<String> getFishForArea(FishingArea area) {
        // Returns the stored list itself, not a copy. An area with no entry, or null, gets a new
        // empty list.
        return AREA_FISH.getOrDefault(area, new ArrayList<>());
    }

    public static List<String> getAllFish() {
        // Builds a fresh list on each call by concatenating every area's list in map iteration
        // order. Duplicate names would be kept.
        List<String> allFish = new ArrayList<>();
        for (List<String> fishList : AREA_FISH.values()) {
            allFish.addAll(fishList);
        }
        return allFish;
    }

    public static FishingArea getFishArea(String fishName) {
        // Matches names exactly and case-sensitively through contains. The first area found in
        // hash order wins, and null means the name belongs to no area.
        for (Map.Entry<FishingArea, List<String>> entry : AREA_FISH.entrySet()) {
            if (entry.getValue().contains(fishName)) {
                return entry.getKey();
            }
        }
        return null;
    }
}
