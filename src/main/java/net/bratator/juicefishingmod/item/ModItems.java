/*
 * Builds a set of item objects, registers each one under the "juicefishingmod" namespace, and
 * sorts them into public category lists that other code can read. Each field initializer builds a
 * settings chain, wraps it in a plain class_1792 or a subclass, and passes it to registerItem.
 * That method registers the item and appends it to whichever category lists the caller passed.
 * Java runs static initializers top to bottom, so list contents follow declaration order, and a
 * list must be created before the first field that names it. registerItems only logs, but calling
 * it is what makes this class, and so all the registration, run.
 */
package net.bratator.juicefishingmod.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9276;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.JuiceFishingMod;

/**
 * Holds no instance state, since every member is static; the class is a container whose
 * initialization does the registering. Entries built from a plain class_1792 get only what their
 * settings chain sets. Entries built from DeluxeFishingRodItem, FishingUpgradeItem or
 * GoldenLyreItem get whatever those subclasses add, which this class never inspects. To add an
 * item, copy the shape of a similar entry, choose a name for the id path that no other entry uses,
 * and pass the category list it belongs in, or no list.
 */
public class ModItems {
    // === CATEGORY LISTS ===
    public static final List<class_1792> FISHING_RODS = new ArrayList<>();
    /**
     * These category lists are mutable ArrayList instances, and in this class only registerItem
     * adds to them, as the item fields below initialize. Their place above every item field
     * matters. A static final list that has not been initialized yet reads as null, and
     * registerItem skips null lists without complaint. An item declared above its list would
     * therefore be registered but silently left out of that category.
     */
    public static final List<class_1792> BOBBERS = new ArrayList<>();
    /**
     * Each upgrade list holds its basic tier first and then the three higher tiers in rising
     * order, so an entry's index is its tier minus one. For SINKERS: SINKER_ITEM (tier 1) is at
     * index 0, ROCK_SINKER (tier 2) at index 1, FEATHER_SINKER (tier 3) at index 2 and
     * NEUTRAL_DRIFT_SINKER (tier 4) at index 3. Moving a declaration changes this mapping for any
     * reader that picks entries by position.
     */
    public static final List<class_1792> SINKERS = new ArrayList<>();
    public static final List<class_1792> LURES = new ArrayList<>();
    /**
     * REELS fills the same way: REEL_ITEM, QUICKSPIN_REEL, DRAG_REEL and SILKEN_REEL, tiers 1 to
     * 4, at indexes 0 to 3.
     */
    public static final List<class_1792> REELS = new ArrayList<>();
    public static final List<class_1792> POLES = new ArrayList<>();
    /**
     * BAITS ends with four entries once the class is initialized: BAIT_ITEM, WIGGLY_WORM,
     * GOLDEN_GRUB and SPOILED_MEAT, at tiers 1 to 4 and indexes 0 to 3.
     */
    public static final List<class_1792> BAITS = new ArrayList<>();
    /**
     * TRASH_ITEMS ends up with sixteen items, although their declarations are not contiguous.
     * BASIC_FISH and BLACK_FISH sit between BROKEN_BOTTLE and EMPTY_WATER_BOTTLE but pass no list.
     * So BROKEN_BOTTLE is at index 0, EMPTY_WATER_BOTTLE at index 1, and GLOWING_INC_SAC, the last
     * one added, at index 15.
     */
    public static final List<class_1792> TRASH_ITEMS = new ArrayList<>();
    // === FISHING RODS ===
    public static final class_1792 DELUXE_FISHING_ROD = registerItem("deluxe_fishing_rod",
            new DeluxeFishingRodItem(new class_1792.class_1793()
                    .method_7895(64) // durability
                    .method_57349(class_9334.field_49650, class_9276.field_49289)
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§ki§r§nBratator Fishing Rod§r§ki").method_27694(style -> style.method_10977(class_124.field_1075).method_10982(true))) // change displayed name
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Shift right click to open up the tackle box").method_27694(style -> style.method_10977(class_124.field_1065).method_10978(false))))) // change lore
            ), FISHING_RODS);
    // === FISHING GEAR ===
    // Basic tier of each upgrade type
    public static final class_1792 BOBBER_ITEM = registerItem("basic_bobber",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Basic Bobber")),
                    UpgradeType.BOBBER, 1, "Basic Bobber"), BOBBERS);
    /**
     * Each basic-tier entry sets only the field_49631 component, with unstyled text, and passes
     * tier 1 and a plain string with the same words. The higher tiers below add a leading § code
     * to the component text but leave it out of the plain string. The two spellings are separate
     * literals, so a rename has to change both to keep them matching.
     */
    public static final class_1792 SINKER_ITEM = registerItem("basic_sinker",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Basic Sinker")),
                    UpgradeType.SINKER, 1, "Basic Sinker"), SINKERS);
    /**
     * This is the first entry that passes LURES, so it takes index 0 of that list, ahead of
     * GLITTER_LURE, ROTTEN_LURE and MYSTERY_LURE.
     */
    public static final class_1792 LURE_ITEM = registerItem("basic_lure",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Basic Lure")),
                    UpgradeType.LURE, 1, "Basic Lure"), LURES);
    /**
     * The UpgradeType constant and the list argument are separate inputs, and nothing here checks
     * that they agree. Every entry in these blocks pairs UpgradeType.REEL with REELS,
     * UpgradeType.POLE with POLES and so on. A new entry has to keep that pairing by hand.
     */
    public static final class_1792 REEL_ITEM = registerItem("basic_reel",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Basic Reel")),
                    UpgradeType.REEL, 1, "Basic Reel"), REELS);
    /**
     * POLE_ITEM is the first addition to POLES, at index 0; BRATATOR_POLE, TITANIUM_POLE and
     * TELESCOPIC_POLE follow at indexes 1 to 3.
     */
    public static final class_1792 POLE_ITEM = registerItem("basic_pole",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Basic Pole")),
                    UpgradeType.POLE, 1, "Basic Pole"), POLES);
    /**
     * This is the last of the six basic entries. After it, each of BOBBERS, SINKERS, LURES, REELS,
     * POLES and BAITS holds exactly one item, its tier-1 entry.
     */
    public static final class_1792 BAIT_ITEM = registerItem("basic_bait",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Basic Bait")),
                    UpgradeType.BAIT, 1, "Basic Bait"), BAITS);

    // Bobbers
    public static final class_1792 ECHO_BOBBER = registerItem("echo_bobber",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§9Echo Bobber")),
                    UpgradeType.BOBBER, 2, "Echo Bobber"), BOBBERS);

    /**
     * In the bobber block the tiers run 2, 3, 4 after the basic bobber's 1, with no gap or repeat.
     * The same holds in every upgrade block, so each upgrade type has exactly four tiers here.
     */
    public static final class_1792 GLASS_BOBBER = registerItem("glass_bobber",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§bGlass Bobber")),
                    UpgradeType.BOBBER, 3, "Glass Bobber"), BOBBERS);
    /**
     * MAGNET_BOBBER is the fourth and last addition to BOBBERS, so that list has a size of 4 once
     * initialization passes this entry.
     */
    public static final class_1792 MAGNET_BOBBER = registerItem("magnet_bobber",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§5Magnet Bobber")),
                    UpgradeType.BOBBER, 4, "Magnet Bobber"), BOBBERS);

    // Sinkers
    public static final class_1792 ROCK_SINKER = registerItem("rock_sinker",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§8Rock Sinker")),
                    UpgradeType.SINKER, 2, "Rock Sinker"), SINKERS);
    /**
     * The component text and the plain string differ only by the two-character § prefix:
     * "§fFeather Sinker" against "Feather Sinker".
     */
    public static final class_1792 FEATHER_SINKER = registerItem("feather_sinker",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§fFeather Sinker")),
                    UpgradeType.SINKER, 3, "Feather Sinker"), SINKERS);
    /**
     * The registry id comes from the name argument alone, so this entry is registered as
     * "juicefishingmod" plus "neutral_drift_sinker". The Java field name, the plain string and the
     * id path are three separate spellings that nothing here keeps in sync.
     */
    public static final class_1792 NEUTRAL_DRIFT_SINKER = registerItem("neutral_drift_sinker",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§6Neutral Drift Sinker")),
                    UpgradeType.SINKER, 4, "Neutral Drift Sinker"), SINKERS);

    // Lures
    public static final class_1792 GLITTER_LURE = registerItem("glitter_lure",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§eGlitter Lure")),
                    UpgradeType.LURE, 2, "Glitter Lure"), LURES);
    /**
     * ROTTEN_LURE is passed tier 3 and, as the third entry added to LURES, takes index 2, which
     * matches the tier-minus-one rule.
     */
    public static final class_1792 ROTTEN_LURE = registerItem("rotten_lure",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§2Rotten Lure")),
                    UpgradeType.LURE, 3, "Rotten Lure"), LURES);
    /**
     * MYSTERY_LURE closes LURES at index 3 with tier 4, so the list's highest index and highest
     * tier line up.
     */
    public static final class_1792 MYSTERY_LURE = registerItem("mystery_lure",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§dMystery Lure")),
                    UpgradeType.LURE, 4, "Mystery Lure"), LURES);

    // Reels
    public static final class_1792 QUICKSPIN_REEL = registerItem("quick_spin_reel",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§aQuickSpin Reel")),
                    UpgradeType.REEL, 2, "QuickSpin Reel"), REELS);
    /**
     * DRAG_REEL is the third item added to REELS, tier 3 at index 2.
     */
    public static final class_1792 DRAG_REEL = registerItem("drag_reel",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§4Drag Reel")),
                    UpgradeType.REEL, 3, "Drag Reel"), REELS);
    /**
     * SILKEN_REEL uses the same "§f" prefix as FEATHER_SINKER. The prefix lives only in the
     * component text and has no effect on the id "silken_reel" or the plain string.
     */
    public static final class_1792 SILKEN_REEL = registerItem("silken_reel",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§fSilken Reel")),
                    UpgradeType.REEL, 4, "Silken Reel"), REELS);

    // Poles
    public static final class_1792 BRATATOR_POLE = registerItem("bratator_pole",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§5Bratator Pole")),
                    UpgradeType.POLE, 2, "Bratator Pole"), POLES);
    /**
     * TITANIUM_POLE is the third item added to POLES, tier 3 at index 2.
     */
    public static final class_1792 TITANIUM_POLE = registerItem("titanium_pole",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§7Titanium Pole")),
                    UpgradeType.POLE, 3, "Titanium Pole"), POLES);
    /**
     * TELESCOPIC_POLE is the last pole, tier 4 at index 3, so POLES also holds exactly four
     * entries.
     */
    public static final class_1792 TELESCOPIC_POLE = registerItem("telescopic_pole",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§bTelescopic Pole")),
                    UpgradeType.POLE, 4, "Telescopic Pole"), POLES);

    // Baits
    public static final class_1792 WIGGLY_WORM = registerItem("wiggly_worm_bait",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§2Wiggly Worm")),
                    UpgradeType.BAIT, 2, "Wiggly Worm"), BAITS);
    /**
     * GOLDEN_GRUB is registered under the path "golden_grub_bait", while its plain string and
     * display text drop the "_bait" suffix. The id path and the visible name can differ freely
     * because they come from separate arguments.
     */
    public static final class_1792 GOLDEN_GRUB = registerItem("golden_grub_bait",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§6Golden Grub")),
                    UpgradeType.BAIT, 3, "Golden Grub"), BAITS);
    /**
     * SPOILED_MEAT finishes the upgrade section. After this line, every one of the six upgrade
     * lists holds four items, tiers 1 to 4, in index order.
     */
    public static final class_1792 SPOILED_MEAT = registerItem("spoiled_meat_bait",
            new FishingUpgradeItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("§4Spoiled Meat")),
                    UpgradeType.BAIT, 4, "Spoiled Meat"), BAITS);

    // Trash Items
    public static final class_1792 BROKEN_BOTTLE = registerItem("broken_bottle",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Broken Bottle").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Sharp glass fragments from the depths")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);

    // Fish
    public static final class_1792 BASIC_FISH = registerItem("basic_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Fish").method_27694(style -> style.method_10977(class_124.field_1075)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A fresh catch from the waters")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ));
    /**
     * Like BASIC_FISH above, this call passes no list. The varargs array is empty, the loop in
     * registerItem does nothing, and the item is registered without joining any category, not even
     * FISH_ITEMS, which is created further down. Its only lore line is a run of question marks.
     */
    public static final class_1792 BLACK_FISH = registerItem("black_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Unknown Fish").method_27694(style -> style.method_10977(class_124.field_1075)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("?????????")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ));

    // More Trash Items
    public static final class_1792 EMPTY_WATER_BOTTLE = registerItem("empty_water_bottle",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Empty Water Bottle").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Someone's littering is your treasure... sort of")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * Every trash entry has the same shape: a field_49631 text styled with a class_124 constant,
     * plus a class_9290 built from a one-element List.of, so each has exactly one lore line.
     * OLD_BOOT is the third item added to TRASH_ITEMS, at index 2.
     */
    public static final class_1792 OLD_BOOT = registerItem("old_boot",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Old Boot").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A classic catch that nobody wants")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * This entry styles its name with field_1080, like all trash from BROKEN_BOTTLE through
     * RUSTY_CAN. Its lore is styled with field_1063 and a true method_10978 flag, which every
     * trash entry shares.
     */
    public static final class_1792 OLD_CLOTH = registerItem("old_cloth",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Old Cloth").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Waterlogged fabric that's seen better days")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * OLD_BAG takes index 4 in TRASH_ITEMS. Its lore text holds two dots and a question mark; the
     * text is used exactly as written.
     */
    public static final class_1792 OLD_BAG = registerItem("old_bag",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Old Bag").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A tattered bag that's lost its purpose.. Or has it?")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * PLASTIC_BAG is the sixth trash item added, at index 5.
     */
    public static final class_1792 PLASTIC_BAG = registerItem("plastic_bag",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Plastic Bag").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Environmental hazard turned fishing disappointment")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * RUSTY_CAN is the last trash entry whose name uses field_1080. The entries after it use a
     * different class_124 constant, while the lore style stays the same.
     */
    public static final class_1792 RUSTY_CAN = registerItem("rusty_can",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Rusty Can").method_27694(style -> style.method_10977(class_124.field_1080)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Once held food, now holds mold & flies")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * From SEA_WEED onward, trash names are styled with field_1077 instead of field_1080. Lore
     * still uses field_1063 with the true flag, so only the name colour constant changes between
     * the two groups.
     */
    public static final class_1792 SEA_WEED = registerItem("sea_weed",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Sea Weed").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Slimy aquatic plant life")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * This is a plain class_1792 registered under "broken_lure" and placed in TRASH_ITEMS, not
     * LURES. It carries no UpgradeType or tier, so readers of LURES never see it, even though its
     * id resembles the lure ids.
     */
    public static final class_1792 BROKEN_LURE = registerItem("broken_lure",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Broken Lure").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Once was a fishermans lucky lure")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * RUINED_FISHNET is the ninth trash item added, at index 9, since counting starts at zero with
     * BROKEN_BOTTLE.
     */
    public static final class_1792 RUINED_FISHNET = registerItem("ruined_fishnet",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Ruined Fishnet").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A fishnet that once belonged to a fisherman")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * DRIFTWOOD takes index 10 in TRASH_ITEMS and follows the same two-component pattern as the
     * entries around it.
     */
    public static final class_1792 DRIFTWOOD = registerItem("driftwood",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Driftwood").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Old piece of wood that has seen better days...")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * BROKEN_CLAM is at index 11. Its lore string starts with a capital C in mid-sentence; the
     * text is used exactly as written.
     */
    public static final class_1792 BROKEN_CLAM = registerItem("broken_clam",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Broken Clam").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A Clam that once was...")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * DEAD_CORAL is at index 12 in TRASH_ITEMS.
     */
    public static final class_1792 DEAD_CORAL = registerItem("dead_coral",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Dead Coral").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("This is totally useful? Right?")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * SCULK_VEIN is at index 13 in TRASH_ITEMS and uses the field_1077 name style of the later
     * trash group.
     */
    public static final class_1792 SCULK_VEIN = registerItem("sculk_vein",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Sculk Vein").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("This gives off an eerie whispering sound...")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * BURNT_CANDLE is at index 14, the second-to-last trash entry.
     */
    public static final class_1792 BURNT_CANDLE = registerItem("burnt_candle",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Burnt Candle").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("I mean at least it smells good?")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);
    /**
     * GLOWING_INC_SAC is the last item passed TRASH_ITEMS, so the list has sixteen entries once
     * this initializer finishes. No trash appears below this point.
     */
    public static final class_1792 GLOWING_INC_SAC = registerItem("glowing_inc_sac",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Glowing Inc Sac").method_27694(style -> style.method_10977(class_124.field_1077)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("This is... strange?")
                            .method_27694(style -> style.method_10977(class_124.field_1063).method_10978(true))))
                    )
            ), TRASH_ITEMS);


        // Treasure Fish Items
    public static final List<class_1792> TREASURE_ITEMS = new ArrayList<>();
    /**
     * TREASURE_ITEMS is created on the line just above the first treasure entry, so it is already
     * non-null when registerItem receives it. If that declaration moved below this entry, the null
     * check in registerItem would drop ANCIENT_COIN from the list without any error. ANCIENT_COIN
     * takes index 0.
     */
    public static final class_1792 ANCIENT_COIN = registerItem("ancient_coin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Ancient Coin").method_27694(style -> style.method_10977(class_124.field_1065)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A coin from a forgotten civilization")
                            .method_27694(style -> style.method_10977(class_124.field_1054).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * CRYSTAL_SHARD is at index 1 of TREASURE_ITEMS. Treasure entries use a different class_124
     * constant for name and lore, unlike trash, which shares one lore style.
     */
    public static final class_1792 CRYSTAL_SHARD = registerItem("crystal_shard",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Crystal Shard").method_27694(style -> style.method_10977(class_124.field_1075)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A fragment of magical crystal")
                            .method_27694(style -> style.method_10977(class_124.field_1078).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * PEARL_OF_WISDOM is at index 2, with field_1068 on the name and field_1080 on the lore.
     */
    public static final class_1792 PEARL_OF_WISDOM = registerItem("pearl_of_wisdom",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Pearl of Wisdom").method_27694(style -> style.method_10977(class_124.field_1068)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Said to contain ancient knowledge")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * GOLDEN_ARTIFACT, at index 3, adds a method_10982(true) call to its name style. Only this
     * entry, MERMAID_SCALE and the rod's name style use that call.
     */
    public static final class_1792 GOLDEN_ARTIFACT = registerItem("golden_artifact",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Golden Artifact").method_27694(style -> style.method_10977(class_124.field_1065).method_10982(true)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("An ornate golden relic of immense value")
                            .method_27694(style -> style.method_10977(class_124.field_1054).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * MERMAID_SCALE is at index 4 and is the other treasure entry whose name style includes
     * method_10982(true).
     */
    public static final class_1792 MERMAID_SCALE = registerItem("mermaid_scale",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Mermaid Scale").method_27694(style -> style.method_10977(class_124.field_1075).method_10982(true)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A shimmering scale from the depths of the ocean")
                            .method_27694(style -> style.method_10977(class_124.field_1078).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * CHALICE_OF_THE_GODS is at index 5. The mixed capitalization in its display text is used
     * exactly as written.
     */
    public static final class_1792 CHALICE_OF_THE_GODS = registerItem("chalice_of_the_gods",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Chalice Of the Gods").method_27694(style -> style.method_10977(class_124.field_1068)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("An elegant ceremonial cup")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * MYSTERIOUS_CUBE is at index 6 and uses field_1076 for its name and field_1064 for its lore,
     * a pairing no other entry here uses.
     */
    public static final class_1792 MYSTERIOUS_CUBE = registerItem("mysterious_cube",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Mysterious CUBE").method_27694(style -> style.method_10977(class_124.field_1076)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Swirling energy dances within this cube")
                            .method_27694(style -> style.method_10977(class_124.field_1064).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * JADE_FIGURINE is at index 7. It starts a run of treasure entries that style the name with
     * field_1060 and the lore with field_1077.
     */
    public static final class_1792 JADE_FIGURINE = registerItem("jade_figurine",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Jade Figurine").method_27694(style -> style.method_10977(class_124.field_1060)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A delicate carving of precious jade")
                            .method_27694(style -> style.method_10977(class_124.field_1077).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    public static final class_1792 LOST_NECKLACE = registerItem("lost_necklace",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Lost Necklace").method_27694(style -> style.method_10977(class_124.field_1060)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Looks like this used to belong to someone important")
                            .method_27694(style -> style.method_10977(class_124.field_1077).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * POSEIDONS_CHARM is at index 9. The id path "poseidons_charm" has no apostrophe, so the
     * display text spells it the same way.
     */
    public static final class_1792 POSEIDONS_CHARM = registerItem("poseidons_charm",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Poseidons Charm").method_27694(style -> style.method_10977(class_124.field_1060)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Charm that used to belong to the god of the sea")
                            .method_27694(style -> style.method_10977(class_124.field_1077).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * WARDENS_CRYSTAL is at index 10 and keeps the field_1060 and field_1077 styling of the
     * entries just above.
     */
    public static final class_1792 WARDENS_CRYSTAL = registerItem("wardens_crystal",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Wardens Crystal").method_27694(style -> style.method_10977(class_124.field_1060)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Looks to be the heart of the evil Warden")
                            .method_27694(style -> style.method_10977(class_124.field_1077).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * LUCKY_SHELL is at index 11, the last treasure built as a plain class_1792.
     */
    public static final class_1792 LUCKY_SHELL = registerItem("lucky_shell",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Lucky Shell").method_27694(style -> style.method_10977(class_124.field_1060)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Is it a shell? or a Clover?")
                            .method_27694(style -> style.method_10977(class_124.field_1077).method_10978(true))))
                    )
            ), TREASURE_ITEMS);
    /**
     * GOLDEN_LYRE is the only treasure built from a subclass, GoldenLyreItem. It still takes the
     * same settings chain and is added like the others, at index 12, so TREASURE_ITEMS holds
     * thirteen items after this line.
     */
    public static final class_1792 GOLDEN_LYRE = registerItem("golden_lyre",
            new GoldenLyreItem(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Golden Lyre").method_27694(style -> style.method_10977(class_124.field_1065)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("A mystical instrument that plays beautiful melodies")
                            .method_27694(style -> style.method_10977(class_124.field_1054).method_10978(true))))
                    )
            ), TREASURE_ITEMS);

    // === ALL NORMAL FISH ===
    public static final List<class_1792> FISH_ITEMS = new ArrayList<>();
    /**
     * FISH_ITEMS is created on the line just above, for the same ordering reason as
     * TREASURE_ITEMS. FLARE_FISH takes index 0. Each fish entry below sets only the field_49631
     * component, with no lore. It applies field_1075 through method_27692 directly instead of
     * through a style lambda.
     */
    public static final class_1792 FLARE_FISH = registerItem("flare_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Flare Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * ANGEL_FISH is at index 1. Every entry in this block uses the same field_1075 constant, so
     * all fish names share one style and differ only in text.
     */
    public static final class_1792 ANGEL_FISH = registerItem("angel_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Angel Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SNAIL_DARTER = registerItem("snail_darter",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Snail Darter").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 AMETHYSTSCALE = registerItem("amethystscale",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Amethystscale").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 MIRROR_CARP = registerItem("mirror_carp",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Mirror Carp").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 STINGRAY = registerItem("stingray",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Stingray").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * CRAB is at index 6. Membership in FISH_ITEMS comes only from the list argument, so any item
     * passed this list counts as a fish to code that reads it, whatever its name.
     */
    public static final class_1792 CRAB = registerItem("crab",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Crab").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SLIPPERY_FISH = registerItem("slippery_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Slippery Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GRASSFISH = registerItem("grassfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Grassfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 MANGROVE_SNAPPER = registerItem("mangrove_snapper",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Mangrove Snapper").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GOLDFISH = registerItem("goldfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Goldfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BRICKFISH = registerItem("brickfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Brickfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * WHITEFISH is at index 12. Each fish entry spans four source lines, so an entry's index is
     * its distance from FLARE_FISH in lines divided by four.
     */
    public static final class_1792 WHITEFISH = registerItem("whitefish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Whitefish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 RIVER_SHINER = registerItem("river_shiner",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("River Shiner").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 DUSKY_SHINER = registerItem("dusky_shiner",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Dusky Shiner").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BROWN_TROUT = registerItem("brown_trout",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Brown Trout").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 RED_SNAPPER = registerItem("red_snapper",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Red Snapper").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 YELLOW_PERCH = registerItem("yellow_perch",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Yellow Perch").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 FLATHEAD = registerItem("flathead",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Flathead").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 LANTERN_SNAPPER = registerItem("lantern_snapper",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Lantern Snapper").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 QUILLFISH = registerItem("quillfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Quillfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 CHROME_DARTER = registerItem("chrome_darter",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Chrome Darter").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GOLDTAIL = registerItem("goldtail",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Goldtail").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 TINY_PIKE = registerItem("tiny_pike",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Tiny Pike").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * SHIMMER_BASS is at index 24, which is 96 lines below FLARE_FISH divided by four.
     */
    public static final class_1792 SHIMMER_BASS = registerItem("shimmer_bass",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Shimmer Bass").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 LOBSTER = registerItem("lobster",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Lobster").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BLACK_PHANTOM = registerItem("black_phantom",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Black Phantom").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SUNFISH = registerItem("sunfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Sunfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 KOI_FISH = registerItem("koi_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Koi Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 EUROPEAN_PERCH = registerItem("european_perch",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("European Perch").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BRAMBLE_SHARK = registerItem("bramble_shark",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Bramble Shark").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * SQUID is at index 31. Its id is "juicefishingmod" plus "squid"; the namespace keeps it apart
     * from any identifier with the same path under another namespace.
     */
    public static final class_1792 SQUID = registerItem("squid",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Squid").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SMALLMOUTH_BASS = registerItem("smallmouth_bass",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Smallmouth Bass").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SLINGJAW_WRASSE = registerItem("slingjaw_wrasse",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Slingjaw Wrasse").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 JAWFISH = registerItem("jawfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Jawfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 OPAH = registerItem("opah",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Opah").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 ABERRANT_DUSKFIN = registerItem("aberrant_duskfin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Aberrant Duskfin").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 MUDSKIPPER = registerItem("mudskipper",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Mudskipper").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GILA_TROUT = registerItem("gila_trout",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Gila Trout").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SPEAR_FISH = registerItem("spear_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Spear Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BLUEGILL = registerItem("bluegill",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Bluegill").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GROUPER = registerItem("grouper",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Grouper").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 CARP = registerItem("carp",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Carp").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BOWFIN = registerItem("bowfin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Bowfin").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SLICK_PIKE = registerItem("slick_pike",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Slick Pike").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GOLD_RIM_TANG = registerItem("gold_rim_tang",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Gold Rim Tang").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 NORTHERN_PIKE = registerItem("northern_pike",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Northern Pike").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 CRYSTAL_TROUT = registerItem("crystal_trout",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Crystal Trout").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 CONGER_EEL = registerItem("conger_eel",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Conger Eel").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * BROWN_SHRIMP is at index 49, the fiftieth entry, so it ends the first half of the list;
     * TURTLE starts the second half at index 50.
     */
    public static final class_1792 BROWN_SHRIMP = registerItem("brown_shrimp",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Brown Shrimp").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 TURTLE = registerItem("turtle",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Turtle").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 ANGLER_FISH = registerItem("angler_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Angler Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SWAMP_DART = registerItem("swamp_dart",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Swamp Dart").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 MONKFISH = registerItem("monkfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Monkfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 FROSTFIN = registerItem("frostfin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Frostfin").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SPLINTER_PIKE = registerItem("splinter_pike",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Splinter Pike").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GLOW_LIGHT = registerItem("glow_light",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Glow Light").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GOLD_DUST_MOLLY = registerItem("gold_dust_molly",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Gold Dust Molly").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GHOST_KOI = registerItem("ghost_koi",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Ghost Koi").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 EMBER_MINNOW = registerItem("ember_minnow",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Ember Minnow").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GLIMMER_TROUT = registerItem("glimmer_trout",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Glimmer Trout").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 YELLOWBELLY = registerItem("yellowbelly",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Yellowbelly").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 POND_MINNOW = registerItem("pond_minnow",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Pond Minnow").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SILVER_DARTER = registerItem("silver_darter",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Silver Darter").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 DORY_FISH = registerItem("dory_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Dory Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SHAD_FISH = registerItem("shad_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Shad Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 TILE_FISH = registerItem("tile_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Tile Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SILVERFIN = registerItem("silverfin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Silverfin").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SHADOW_DARTER = registerItem("shadow_darter",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Shadow Darter").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * SALMON is at index 69 and registered as "juicefishingmod" plus "salmon". The same
     * namespace-plus-path rule as every other entry applies, with no special handling for a common
     * name.
     */
    public static final class_1792 SALMON = registerItem("salmon",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Salmon").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 PERCH = registerItem("perch",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Perch").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 CRAY_FISH = registerItem("cray_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Cray Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 STEELHEAD = registerItem("steelhead",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Steelhead").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SAILFIN = registerItem("sailfin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Sailfin").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BARRACUDA = registerItem("barracuda",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Barracuda").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BRISTLE_CHUB = registerItem("bristle_chub",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Bristle Chub").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BIGEYE_THRESHER = registerItem("bigeye_thresher",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Bigeye Thresher").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SHARK = registerItem("shark",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Shark").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 PADDLEFISH = registerItem("paddlefish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Paddlefish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SPECKLE_FISH = registerItem("speckle_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Speckle Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 LAKE_CHUB = registerItem("lake_chub",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Lake Chub").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SLICK_HEAD = registerItem("slick_head",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Slick Head").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * BLACKSMITH is at index 82 and uses the same one-component pattern as every fish entry.
     */
    public static final class_1792 BLACKSMITH = registerItem("blacksmith",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Blacksmith").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BUTTERFLYFISH = registerItem("butterflyfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Butterflyfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 RAZOR_GILL = registerItem("razor_gill",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Razor Gill").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SNAKE_HEAD = registerItem("snake_head",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Snake Head").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 GOLDEN_WEEDFISH = registerItem("golden_weedfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Golden Weedfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SMUDGE_FIN = registerItem("smudge_fin",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Smudge Fin").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 SAW_FISH = registerItem("saw_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Saw Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BUBBLEFISH = registerItem("bubblefish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Bubblefish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 HAIR_TAIL = registerItem("hair_tail",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Hair Tail").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 OILFISH = registerItem("oilfish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Oilfish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 STARRY_NIGHT = registerItem("starry_night",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Starry Night").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 CLOWN_FISH = registerItem("clown_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Clown Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * AXOLOTL is at index 94. Like CRAB, SQUID, TURTLE and FROG, it is placed in FISH_ITEMS only
     * because this call passes that list.
     */
    public static final class_1792 AXOLOTL = registerItem("axolotl",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Axolotl").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 BLOB_FISH = registerItem("blob_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Blob Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 PEBBLE_PERCH = registerItem("pebble_perch",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Pebble Perch").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 FROG = registerItem("frog",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Frog").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    public static final class_1792 FLAME_ANGEL_FISH = registerItem("flame_angel_fish",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Flame Angel Fish").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    /**
     * NARWHAL is the last entry passed FISH_ITEMS, at index 99, so the list holds 100 items once
     * this initializer finishes. BASIC_FISH and BLACK_FISH are not among them.
     */
    public static final class_1792 NARWHAL = registerItem("narwhal",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Narwhal").method_27692(class_124.field_1075))
            ), FISH_ITEMS);
    
    // === AREA BUTTON ITEMS ===
    public static final List<class_1792> AREA_BUTTON_ITEMS = new ArrayList<>();
    /**
     * AREA_BUTTON_ITEMS is created just above for the same ordering reason as the other late
     * lists. This entry takes index 0, and the list ends with five items. Each button has its own
     * class_124 constant for the name and shares field_1080 with the true method_10978 flag for
     * its single lore line.
     */
    public static final class_1792 ACHELOUS_SPRINGS_BUTTON = registerItem("achelous_springs_button",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Achelous Springs").method_27694(style -> style.method_10977(class_124.field_1075)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Click to view fish from Achelous Springs")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), AREA_BUTTON_ITEMS);
    /**
     * THALASSA_COVE_BUTTON is at index 1. Its lore repeats the display name inside a fixed phrase,
     * and both are separate literals to edit together.
     */
    public static final class_1792 THALASSA_COVE_BUTTON = registerItem("thalassa_cove_button",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Thalassa Cove").method_27694(style -> style.method_10977(class_124.field_1078)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Click to view fish from Thalassa Cove")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), AREA_BUTTON_ITEMS);
    public static final class_1792 NEREIDS_DEPTHS_BUTTON = registerItem("nereids_depths_button",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Nereids Depths").method_27694(style -> style.method_10977(class_124.field_1058)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Click to view fish from Nereids Depths")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), AREA_BUTTON_ITEMS);
    /**
     * HALIEIA_BAY_BUTTON is at index 3 and styles its name with field_1054.
     */
    public static final class_1792 HALIEIA_BAY_BUTTON = registerItem("halieia_bay_button",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Halieia Bay").method_27694(style -> style.method_10977(class_124.field_1054)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Click to view fish from Halieia Bay")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), AREA_BUTTON_ITEMS);
    /**
     * NAIADS_HOLLOW_BUTTON is the last item registered in this class, at index 4 of
     * AREA_BUTTON_ITEMS. Once its initializer returns, every list here has its final contents.
     */
    public static final class_1792 NAIADS_HOLLOW_BUTTON = registerItem("naiads_hollow_button",
            new class_1792(new class_1792.class_1793()
                    .method_57349(class_9334.field_49631, class_2561.method_43470("Naiads Hollow").method_27694(style -> style.method_10977(class_124.field_1060)))
                    .method_57349(class_9334.field_49632, new class_9290(List.of(class_2561.method_43470("Click to view fish from Naiads Hollow")
                            .method_27694(style -> style.method_10977(class_124.field_1080).method_10978(true))))
                    )
            ), AREA_BUTTON_ITEMS);

    @SafeVarargs
    private static class_1792 registerItem(String name, class_1792 item, List<class_1792>... optionalLists) {
        // Registers the item in the class_7923.field_41178 registry under an id built from the
        // fixed namespace "juicefishingmod" and the given name, for example "juicefishingmod" plus
        // "glass_bobber" for GLASS_BOBBER. The object method_10230 returns is what gets stored in
        // the caller's field and in the lists.
        class_1792 registeredItem = class_2378.method_10230(class_7923.field_41178, class_2960.method_60655("juicefishingmod", name), item);
        // Runs once for every entry here except BASIC_FISH and BLACK_FISH, which pass no list and
        // so give an empty array that skips the loop. Registration has already happened before
        // this loop, so an item is registered even when none of its lists can take it.
        for (List<class_1792> optionalList : optionalLists) {
            // A list that is still null, because its static field sits further down in the class,
            // is skipped here instead of throwing a NullPointerException. The item stays
            // registered but is missing from that list. A lone null passed as the only variadic
            // argument would instead be taken as the array itself and fail at the for loop.
            if (optionalList != null) {
                // Appends in call order, which makes each list's order match the declaration order
                // of the fields that name it. Passing the same list twice in one call would add
                // the item twice, since ArrayList keeps duplicates.
                optionalList.add(registeredItem);
            }
        }
        // The caller's static final field receives this value, so each field and its list entries
        // refer to the same object.
        return registeredItem;
    }

    /**
     * Registers nothing itself. Calling a static method makes the JVM initialize this class if it
     * has not been initialized already, which runs every field initializer above in order. The
     * first call therefore registers all items and fills all lists; later calls only log again.
     */
    public static void registerItems() {
        // Logs at info level through the logger held by JuiceFishingMod. The message names the
        // namespace in its own literal, separate from the one in registerItem, so changing one
        // does not change the other.
        JuiceFishingMod.LOGGER.info("Registering Items for: juicefishingmod");
        // Writes a fixed warning-level line on every call. It reports nothing about the
        // registrations and does not depend on their outcome.
        JuiceFishingMod.LOGGER.warn("No data fixer registered error does not cause issues. It's just a thing.");
    }
}
