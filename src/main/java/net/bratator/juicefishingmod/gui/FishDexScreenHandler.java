/*
 * Builds a read-only, chest-style fish catalogue menu whose 27 slots hold display items built on
 * the server, not items the player can take. populateDisplay writes three groups into the
 * handler's container: up to 20 fish entries for currentArea, one button per fishing area, and two
 * info panes that list treasure and Pokémon for that area. A click on a button slot reaches
 * method_7593, which switches currentArea through changeArea and rebuilds all three groups, so
 * currentArea is the only state carried between clicks. Factory builds a new container and handler
 * on each createMenu call and fills it only when the player is a server player.
 */
package net.bratator.juicefishingmod.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1707;
import net.minecraft.class_1713;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_3917;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.data.FishAreaData;
import net.bratator.juicefishingmod.data.FishRecordsData;
import net.bratator.juicefishingmod.item.ModItems;

/**
 * Items placed here are labels only: every path that could move a stack out of or into the
 * container is overridden below to do nothing.
 */
public class FishDexScreenHandler extends class_1707 {
    private static final int SINGLE_CHEST_SIZE = 27;

    /**
     * With three rows of nine, the first two rows (0–17) are all fish, and row three holds the
     * last two fish at 21 and 23. Array order is display order, so the 19th and 20th fish in
     * sorted order land at 21 and 23.
     */
    private static final int[] FISH_SLOTS = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 21, 23}; // 20 slots including 21, 23
    /**
     * Index i of this array receives the i-th FishingArea value in updateZoneButtons, and
     * getAreaForSlot must map each of these slots back to that same area.
     */
    private static final int[] ZONE_BUTTON_SLOTS = {18, 19, 22, 25, 26}; // 5 zone buttons with gaps at 20(left) and 24(right)
    private static final int[] GLASS_PANE_SLOTS = {20, 24}; // Treasure glass pane on left, Pokemon glass pane on right

    /**
     * Each handler starts on this area, so reopening the menu always returns to it, whatever was
     * viewed before.
     */
    private FishAreaData.FishingArea currentArea = FishAreaData.FishingArea.ACHELOUS_SPRINGS;

    public FishDexScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        // The row count 3 must agree with SINGLE_CHEST_SIZE, because Factory passes a 27-slot
        // container and the slot arrays address indexes up to 26.
        super(class_3917.field_17326, syncId, playerInventory, inventory, 3);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Returns true unconditionally, since the container is created per opening and is not
        // bound to any block or position.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // Returning the empty stack means a shift-click moves nothing in either direction.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return false; // Prevent all item insertion
    }


    /**
     * super is never called, so no normal pickup, swap or drop runs for any slot, including the
     * player's own inventory rows. Only a button slot clicked by a server player does anything,
     * and clicking the button of the area already shown is ignored, so no rebuild happens.
     */
    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // If it's a button slot, handle zone changes
        if (isZoneButtonSlot(slotIndex) && player instanceof class_3222 serverPlayer) {
            FishAreaData.FishingArea newArea = getAreaForSlot(slotIndex);
            // newArea cannot be null here for the five button slots, but the check keeps any slot
            // missing from getAreaForSlot harmless.
            if (newArea != null && newArea != currentArea) {
                changeArea(newArea, serverPlayer);
            }
        }
        // Block all other inventory interactions
    }

    public FishAreaData.FishingArea getCurrentArea() {
        return currentArea;
    }

    /**
     * Each call rewrites all 27 container slots: 20 fish slots, 5 buttons and 2 panes. Call it
     * again after currentArea changes, or buttons and panes keep describing the old area.
     */
    public void populateDisplay(class_3222 player) {
        populateFishForArea(player, currentArea);
        updateZoneButtons(currentArea);
        addGlassPanes();
    }

    /**
     * The area list is sorted in place, so the order of fish shown always follows rarity and name,
     * not the order FishAreaData returns.
     */
    private void populateFishForArea(class_3222 player, FishAreaData.FishingArea area) {
        // Get fish for this area
        List<String> fishNames = getFishNamesForArea(area);

        // Sort fish by rarity (Common, Uncommon, Rare, Epic, Legendary), then alphabetically
        fishNames.sort(new java.util.Comparator<String>() {
            @Override
            public int compare(String fish1, String fish2) {
                // Rarity is looked up for both fish on every comparison, so a list of n fish makes
                // on the order of n log n lookups.
                String rarity1 = net.bratator.juicefishingmod.fish.FishDisplayManager.getFishRarity(fish1);
                String rarity2 = net.bratator.juicefishingmod.fish.FishDisplayManager.getFishRarity(fish2);

                int priority1 = getRarityPriority(rarity1);
                int priority2 = getRarityPriority(rarity2);

                if (priority1 == priority2) {
                    // String.compareTo is case-sensitive, so within one rarity a name starting
                    // with an uppercase letter sorts before any name starting with a lowercase
                    // one.
                    return fish1.compareTo(fish2); // Alphabetical within same rarity
                }
                // Lower priority sorts first, e.g. "Rare" (3) after "common" (1); a rarity outside
                // the five known names gets 0 and sorts ahead of Common.
                return Integer.compare(priority1, priority2);
            }
        });

        // Clear existing fish slots
        for (int slot : FISH_SLOTS) {
            // Clearing first means a switch from an area with more fish to one with fewer leaves
            // no entries from the previous area behind.
            this.method_7629().method_5447(slot, class_1799.field_8037);
        }

        // Place sorted fish in slots
        for (int i = 0; i < FISH_SLOTS.length && i < fishNames.size(); i++) {
            // Only the first 20 sorted fish get a slot; with 25 fish in an area, the last 5 in
            // rarity order are never shown.
            String fishName = fishNames.get(i);
            class_1799 fishDisplay = createFishDisplay(fishName, player);
            this.method_7629().method_5447(FISH_SLOTS[i], fishDisplay);
        }

        // Fill remaining slots with empty glass panes
        for (int i = fishNames.size(); i < FISH_SLOTS.length; i++) {
            // Pads the unused slots: with 12 fish, FISH_SLOTS[12] through FISH_SLOTS[19] (slots
            // 12–17, 21 and 23) get this pane. With 20 or more fish the loop body never runs.
            class_1799 glassPane = new class_1799(class_1802.field_8871);
            glassPane.method_57379(class_9334.field_49631, class_2561.method_43470("Empty Slot").method_27692(class_124.field_1080));
            this.method_7629().method_5447(FISH_SLOTS[i], glassPane);
        }
    }

    /**
     * toLowerCase makes the match case-insensitive, so "Epic" and "EPIC" both give 4.
     */
    private int getRarityPriority(String rarity) {
        return switch (rarity.toLowerCase()) {
            case "common" -> 1;
            case "uncommon" -> 2;
            case "rare" -> 3;
            case "epic" -> 4;
            case "legendary" -> 5;
            default -> 0;
        };
    }

    private class_1799 createFishDisplay(String fishName, class_3222 player) {
        // Discovery is checked per player id, while the records below are looked up by fish name
        // alone, so every viewer sees the same record holders.
        boolean discovered = FishRecordsData.hasDiscovered(player.method_5667(), fishName);

        if (discovered) {
            // Show discovered fish with all records
            class_1792 fishItem = net.bratator.juicefishingmod.fish.FishDisplayManager.getFishItem(fishName);
            String rarity = net.bratator.juicefishingmod.fish.FishDisplayManager.getFishRarity(fishName);
            class_124 rarityColor = net.bratator.juicefishingmod.fish.FishDisplayManager.getRarityColor(rarity);

            class_1799 fishDisplay = new class_1799(fishItem);
            fishDisplay.method_57379(class_9334.field_49631, class_2561.method_43470(fishName).method_27692(rarityColor));

            // Build lore with all record rows
            List<class_2561> lore = new ArrayList<>();

            // Rarity display
            lore.add(class_2561.method_43470("Rarity: " + rarity).method_27692(rarityColor));
            lore.add(class_2561.method_43470(""));

            // Record section header
            lore.add(class_2561.method_43470("═══ RECORDS ═══").method_27695(class_124.field_1065, class_124.field_1067));

            // Longest record
            FishRecordsData.FishRecord longestRecord = FishRecordsData.getFishRecord(fishName, FishRecordsData.RecordType.LONGEST);
            // Each of the five record kinds adds two lore lines when a record exists and one line
            // when it does not, so lore length varies between 10 and 15 lines.
            if (longestRecord != null) {
                // Length values are rounded to two decimals, e.g. 14.567 shows as 14.57".
                lore.add(class_2561.method_43470("🏆 Longest: " + String.format("%.2f", longestRecord.value) + "\"").method_27692(class_124.field_1060));
                lore.add(class_2561.method_43470("   Held by: " + longestRecord.playerName).method_27692(class_124.field_1080));
            } else {
                lore.add(class_2561.method_43470("🏆 Longest: No record").method_27692(class_124.field_1063));
            }

            // Shortest record
            FishRecordsData.FishRecord shortestRecord = FishRecordsData.getFishRecord(fishName, FishRecordsData.RecordType.SHORTEST);
            if (shortestRecord != null) {
                lore.add(class_2561.method_43470("📏 Shortest: " + String.format("%.2f", shortestRecord.value) + "\"").method_27692(class_124.field_1078));
                lore.add(class_2561.method_43470("   Held by: " + shortestRecord.playerName).method_27692(class_124.field_1080));
            } else {
                lore.add(class_2561.method_43470("📏 Shortest: No record").method_27692(class_124.field_1063));
            }

            // Heaviest record
            FishRecordsData.FishRecord heaviestRecord = FishRecordsData.getFishRecord(fishName, FishRecordsData.RecordType.HEAVIEST);
            if (heaviestRecord != null) {
                lore.add(class_2561.method_43470("⚖️ Heaviest: " + String.format("%.2f", heaviestRecord.value) + " lb").method_27692(class_124.field_1061));
                lore.add(class_2561.method_43470("   Held by: " + heaviestRecord.playerName).method_27692(class_124.field_1080));
            } else {
                lore.add(class_2561.method_43470("⚖️ Heaviest: No record").method_27692(class_124.field_1063));
            }

            // Lightest record
            FishRecordsData.FishRecord lightestRecord = FishRecordsData.getFishRecord(fishName, FishRecordsData.RecordType.LIGHTEST);
            if (lightestRecord != null) {
                lore.add(class_2561.method_43470("🪶 Lightest: " + String.format("%.2f", lightestRecord.value) + " lb").method_27692(class_124.field_1075));
                lore.add(class_2561.method_43470("   Held by: " + lightestRecord.playerName).method_27692(class_124.field_1080));
            } else {
                lore.add(class_2561.method_43470("🪶 Lightest: No record").method_27692(class_124.field_1063));
            }

            // Most caught record
            FishRecordsData.FishRecord mostCaughtRecord = FishRecordsData.getFishRecord(fishName, FishRecordsData.RecordType.MOST_CAUGHT);
            if (mostCaughtRecord != null) {
                // The count is cast to int, which drops any fraction, e.g. 12.9 shows as 12.
                lore.add(class_2561.method_43470("🎣 Most Caught: " + (int)mostCaughtRecord.value).method_27692(class_124.field_1054));
                lore.add(class_2561.method_43470("   Held by: " + mostCaughtRecord.playerName).method_27692(class_124.field_1080));
            } else {
                lore.add(class_2561.method_43470("🎣 Most Caught: No record").method_27692(class_124.field_1063));
            }

            lore.add(class_2561.method_43470(""));
            lore.add(class_2561.method_43470("View detailed records").method_27695(class_124.field_1056, class_124.field_1063));

            // The lore is set once, after the whole list is built, so the text order matches the
            // order of the add calls above.
            fishDisplay.method_57379(class_9334.field_49632, new class_9290(lore));
            return fishDisplay;
        } else {
            // Show undiscovered fish as a placeholder item
            class_1799 fishDisplay = new class_1799(class_1802.field_8157);
            // Undiscovered fish hide their name, item and rarity; no record lookups are made for
            // them.
            fishDisplay.method_57379(class_9334.field_49631, class_2561.method_43470("???").method_27695(class_124.field_1068, class_124.field_1067));

            List<class_2561> lore = new ArrayList<>();
            lore.add(class_2561.method_43470("■ UNDISCOVERED ■").method_27695(class_124.field_1061, class_124.field_1067));
            lore.add(class_2561.method_43470(""));
            // Names currentArea rather than a parameter; it matches the area being drawn because
            // populateDisplay passes currentArea.
            lore.add(class_2561.method_43470("Catch this fish in " + currentArea.getDisplayName()).method_27692(class_124.field_1080));
            lore.add(class_2561.method_43470("to reveal its identity and records!").method_27692(class_124.field_1080));

            fishDisplay.method_57379(class_9334.field_49632, new class_9290(lore));
            return fishDisplay;
        }
    }

    private void updateZoneButtons(FishAreaData.FishingArea selectedArea) {
        // Buttons are paired by position across three arrays: values()[i], buttonItems[i] and
        // ZONE_BUTTON_SLOTS[i]. The label only matches the area a click selects when this order
        // agrees with getAreaForSlot.
        FishAreaData.FishingArea[] areas = FishAreaData.FishingArea.values();
        class_1792[] buttonItems = {
            ModItems.ACHELOUS_SPRINGS_BUTTON,
            ModItems.THALASSA_COVE_BUTTON,
            ModItems.NEREIDS_DEPTHS_BUTTON,
            ModItems.HALIEIA_BAY_BUTTON,
            ModItems.NAIADS_HOLLOW_BUTTON
        };

        for (int i = 0; i < ZONE_BUTTON_SLOTS.length && i < areas.length; i++) {
            // The loop stops at the shorter of the slot array and the area list, so a sixth area
            // would get no button, while buttonItems has to hold at least as many entries as the
            // loop runs.
            FishAreaData.FishingArea area = areas[i];
            boolean isSelected = (area == selectedArea);

            class_1799 button = new class_1799(buttonItems[i]);
            button.method_57379(class_9334.field_49631,
                class_2561.method_43470(area.getDisplayName()).method_27692(isSelected ? class_124.field_1060 : class_124.field_1078));

            List<class_2561> lore = new ArrayList<>();
            if (isSelected) {
                lore.add(class_2561.method_43470("► CURRENTLY VIEWING ◄").method_27695(class_124.field_1060, class_124.field_1067));
                lore.add(class_2561.method_43470("Showing fish from this area").method_27692(class_124.field_1080));
            } else {
                lore.add(class_2561.method_43470("Click to view fish from this area").method_27692(class_124.field_1080));
            }

            // Get fish count for this area
            List<String> fishInArea = getFishNamesForArea(area);
            // The species count uses the full area list, so an area with 25 fish reports 25 even
            // though only 20 fit in the fish slots.
            lore.add(class_2561.method_43470(""));
            lore.add(class_2561.method_43470("Fish species: " + fishInArea.size()).method_27692(class_124.field_1075));

            button.method_57379(class_9334.field_49632, new class_9290(lore));

            // Buttons are rewritten on every refresh so that only the selected area carries the
            // green name and the "currently viewing" lore.
            this.method_7629().method_5447(ZONE_BUTTON_SLOTS[i], button);
        }
    }

    /**
     * Both panes read currentArea directly, so changeArea must set the field before
     * populateDisplay runs, as it does.
     */
    private void addGlassPanes() {
        // Add glass pane on the left side (slot 20) - Fishable treasure
        class_1799 treasurePane = new class_1799(class_1802.field_8703);
        treasurePane.method_57379(class_9334.field_49631,
            class_2561.method_43470("🏆 Fishable Treasure").method_27695(class_124.field_1065, class_124.field_1067));

        List<class_2561> treasureLore = new ArrayList<>();
        treasureLore.add(class_2561.method_43470("Treasure items you can find").method_27692(class_124.field_1054));
        treasureLore.add(class_2561.method_43470("while fishing in " + currentArea.getDisplayName()).method_27692(class_124.field_1080));
        treasureLore.add(class_2561.method_43470(""));

        // Area-specific treasure
        List<String> treasureItems = getTreasureForArea(currentArea);
        // An empty list still gives the pane a line, so the tooltip never ends with a bare blank
        // separator.
        if (!treasureItems.isEmpty()) {
            for (String treasure : treasureItems) {
                treasureLore.add(class_2561.method_43470("• " + treasure).method_27692(class_124.field_1065));
            }
        } else {
            treasureLore.add(class_2561.method_43470("• No treasure items").method_27692(class_124.field_1063));
        }

        treasureLore.add(class_2561.method_43470(""));
        treasureLore.add(class_2561.method_43470("Use treasure upgrades to increase").method_27695(class_124.field_1056, class_124.field_1080));
        treasureLore.add(class_2561.method_43470("your chances of finding these!").method_27695(class_124.field_1056, class_124.field_1080));

        treasurePane.method_57379(class_9334.field_49632, new class_9290(treasureLore));
        // GLASS_PANE_SLOTS[0] is slot 20, on the left of the Nereids Depths button at 22.
        this.method_7629().method_5447(GLASS_PANE_SLOTS[0], treasurePane);

        // Add glass pane on the right side (slot 24) - Fishable Pokémon
        class_1799 pokemonPane = new class_1799(class_1802.field_8739);
        pokemonPane.method_57379(class_9334.field_49631,
            class_2561.method_43470("🎮 Fishable Pokémon").method_27695(class_124.field_1076, class_124.field_1067));

        List<class_2561> pokemonLore = new ArrayList<>();
        pokemonLore.add(class_2561.method_43470("Pokémon you can encounter").method_27692(class_124.field_1076));
        pokemonLore.add(class_2561.method_43470("while fishing in " + currentArea.getDisplayName()).method_27692(class_124.field_1080));
        pokemonLore.add(class_2561.method_43470(""));

        // Area-specific Pokémon
        List<String> pokemonList = getPokemonForArea(currentArea);
        if (!pokemonList.isEmpty()) {
            for (String pokemon : pokemonList) {
                pokemonLore.add(class_2561.method_43470("• " + pokemon).method_27692(class_124.field_1075));
            }
        } else {
            pokemonLore.add(class_2561.method_43470("• No Pokémon encounters").method_27692(class_124.field_1063));
        }

        pokemonLore.add(class_2561.method_43470(""));
        pokemonLore.add(class_2561.method_43470("Use Pokémon bait to increase").method_27695(class_124.field_1056, class_124.field_1080));
        pokemonLore.add(class_2561.method_43470("encounter rates!").method_27695(class_124.field_1056, class_124.field_1080));

        pokemonPane.method_57379(class_9334.field_49632, new class_9290(pokemonLore));
        // GLASS_PANE_SLOTS[1] is slot 24, between the buttons at 23's neighbours 22 and 25.
        this.method_7629().method_5447(GLASS_PANE_SLOTS[1], pokemonPane);
    }

    /**
     * The switch expression has no default, so Java requires it to cover every FishingArea
     * constant; adding an area without a case here stops compilation.
     */
    private List<String> getTreasureForArea(FishAreaData.FishingArea area) {
        return switch (area) {
            // These strings are shown exactly as written in the pane lore; they are not looked up
            // as items, so spelling and capitals appear to players unchanged.
            case ACHELOUS_SPRINGS -> List.of("Red Orb", "Blue Orb", "Deoxys Meteorite", "Prism Scale",
                                            "Random Silver Bottlecap", "Golden BottleCap", "King's Rock", "Ancient Coin",
                                            "Chalice Of the Gods", "Mermaid Scale", "Mysterious Cube", "Jade Figurine", "Lost Necklace");
            case THALASSA_COVE -> List.of("Lustrous Globe", "Deoxys Meteorite", "Heart of the Sea", "Nautilus Shell",
                                         "Mystic Water", "Deep Sea Scale", "Random Silver Bottlecap", "Golden BottleCap",
                                         "Ancient Coin", "Crystal Shard", "Golden Artifact", "Pearl Of Wisdom",
                                         "Mermaid Scale", "Poseidon's Charm");
            case NEREIDS_DEPTHS -> List.of("Netherite", "Griseous Core", "Deoxys Meteorite", "Echo Shard",
                                          "Black Glasses", "Scroll of Darkness", "Random Silver Bottlecap", "Golden BottleCap",
                                          "Mysterious Cube", "Ancient Coin", "Crystal Shard", "Golden Artifact", "Warden's Crystal");
            case HALIEIA_BAY -> List.of("blue Orb", "Latiosite/Latiasite", "Deoxys Meteorite", "Deep Sea Tooth",
                                       "Scroll of Waters", "Random Silver Bottlecap", "Golden BottleCap",
                                       "Golden Artifact", "Pearl Of Wisdom", "Silver Chalice", "Mermaid Scale", "Lucky Shell");
            case NAIADS_HOLLOW -> List.of("Adamant Crystal", "Deoxys Meteorite", "Reins of Unity", "DNA Splicer",
                                         "Random Silver Bottlecap", "Golden BottleCap", "Ancient Coin", "Crystal Shard",
                                         "Golden Artifact", "Pearl Of Wisdom", "Mermaid Scale", "Golden Lyre");
        };
    }

    /**
     * Same exhaustive pattern as getTreasureForArea: each area must have a case, and each list is
     * printed verbatim, one bullet per entry.
     */
    private List<String> getPokemonForArea(FishAreaData.FishingArea area) {
        return switch (area) {
            case ACHELOUS_SPRINGS -> List.of("Wooper", "Magikarp", "Feebas", "Lotad", "Remoraid", "Slowpoke", "Ducklett",
                                           "Buizel", "Chewtle", "Basculin", "Corphish", "Wingull", "Goldeen", "Marill",
                                           "Psyduck", "Wishiwashi", "Poliwag", "Totodile", "Mudkip", "Squirtle",
                                           "Azelf", "Uxie", "Mesprit");
            case THALASSA_COVE -> List.of("Magikarp", "Shellder", "Pyukumuku", "Luvdisc", "Frillish", "Veluza", "Shellos",
                                         "Arrokuda", "Wishiwashi", "Wattrel", "Remoraid", "Horsea", "Tentacool", "Piplup",
                                         "Wiglett", "Popplio", "Sobble", "Manaphy", "Keldeo", "Lugia");
            case NEREIDS_DEPTHS -> List.of("Magikarp", "Wooper", "Tentacool", "Barboach", "Carvanha", "Whiscash", "Relicanth",
                                          "Grimer", "Corphish", "Crawdaunt", "Qwilfish", "Chinchou", "Quaxly", "Omastar",
                                          "Cloyster", "Dratini", "Golduck", "Dracovish", "Darkrai", "Type: Null", "Wo-Chien");
            case HALIEIA_BAY -> List.of("Magikarp", "Finizen", "Skrelp", "Remoraid", "Pelipper", "Krabby", "Staryu",
                                       "Starmie", "Basculin", "Barraskewda", "Clamperl", "Alomomola", "Tentacruel",
                                       "Finneon", "Chinchou", "Oshawott", "Sobble", "Latias", "Latios", "Kyogre");
            case NAIADS_HOLLOW -> List.of("magikarp", "Vaporeon", "Politoad", "Paras", "Morelull", "Relicanth",
                                         "Poliwag", "Clauncher", "Chewtle", "Dratini", "Tatsugiri", "Shuckle",
                                         "Wailord", "toxapex", "mareanie", "Froakie", "Totodile", "Mudkip",
                                         "squirtle", "sobble", "poplio", "piplup", "oshawatt", "Tapu Fini",
                                         "Virizion", "Chi-Yu");
        };
    }


    /**
     * Both the fish slots and the button species counts go through this method, so they always
     * count the same list.
     */
    private List<String> getFishNamesForArea(FishAreaData.FishingArea area) {
        return FishAreaData.getFishForArea(area);
    }


    /**
     * Public, so code outside the click path can switch areas as well; it rebuilds all three slot
     * groups, not just the fish.
     */
    public void changeArea(FishAreaData.FishingArea newArea, class_3222 player) {
        this.currentArea = newArea;
        populateDisplay(player);
    }

    /**
     * Linear scan over the five button slots; every other index returns false, so fish and pane
     * clicks do nothing.
     */
    private boolean isZoneButtonSlot(int slotId) {
        for (int buttonSlot : ZONE_BUTTON_SLOTS) {
            if (slotId == buttonSlot) return true;
        }
        return false;
    }

    /**
     * Must list exactly the slots in ZONE_BUTTON_SLOTS; a slot in that array without a case
     * returns null and its click is ignored.
     */
    private FishAreaData.FishingArea getAreaForSlot(int slotId) {
        return switch (slotId) {
            case 18 -> FishAreaData.FishingArea.ACHELOUS_SPRINGS;
            case 19 -> FishAreaData.FishingArea.THALASSA_COVE;
            case 22 -> FishAreaData.FishingArea.NEREIDS_DEPTHS;
            case 25 -> FishAreaData.FishingArea.HALIEIA_BAY;
            case 26 -> FishAreaData.FishingArea.NAIADS_HOLLOW;
            default -> null;
        };
    }



    /**
     * Supplies the "Fish Dex" title and builds the handler when the menu is opened.
     */
    public static class Factory implements class_3908 {

        @Override
        public class_2561 method_5476() {
            return class_2561.method_43470("Fish Dex");
        }

        @Override
        public FishDexScreenHandler createMenu(int syncId, class_1661 inv, class_1657 player) {
            // Create a 27-slot inventory for fish display
            class_1263 fishDexInventory = new class_1277(SINGLE_CHEST_SIZE);
            // A new container per call means one player's view and area choice are never shared
            // with another open menu.
            FishDexScreenHandler handler = new FishDexScreenHandler(syncId, inv, fishDexInventory);

            // Populate the display if the player is a server player
            if (player instanceof class_3222 serverPlayer) {
                // Fish discovery needs a server player, so on any other player the handler is
                // returned with its container still empty.
                handler.populateDisplay(serverPlayer);
            }

            return handler;
        }
    }
}
