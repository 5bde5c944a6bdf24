/*
 * Checks the deluxe rod's rules against a freshly started host: how bait is used up cast by cast
 * and tier by tier, how upgrade items report their type and tier, how FishingRodInventory stores
 * upgrades inside the rod stack, which stacks an UpgradeSlot accepts, and how the tackle box
 * screen moves items. Each test begins with Hosted.start, which empties the config folder and
 * copies the loot tables back in, so no test sees files left by another. Most checks read upgrades
 * back from the rod stack through the upgrade helper rather than from the inventory object, so
 * they prove that each change was written into the rod.
 */
package net.bratator.juicefishingmod;

import static org.junit.jupiter.api.Assertions.*;

import host.StandInHost;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import net.bratator.juicefishingmod.gui.UpgradeSlot;
import net.bratator.juicefishingmod.inventory.FishingRodInventory;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.ModItems;
import net.bratator.juicefishingmod.item.UpgradeType;
import net.bratator.juicefishingmod.util.BaitConsumptionManager;
import net.bratator.juicefishingmod.util.RodCooldownManager;
import net.bratator.juicefishingmod.util.UpgradeEffectsHandler;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_9276;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.junit.jupiter.api.Test;

/** The rod's rules: bait consumption, upgrade lookups, upgrade storage, upgrade slots, the tackle box. */
class RodRulesTest {

    /**
     * Each call builds a separate rod with no upgrades, so a test can get an untouched rod to
     * compare against.
     */
    private static class_1799 rod() {
        return new class_1799(ModItems.DELUXE_FISHING_ROD);
    }

    /**
     * Reads straight from the rod stack, so a check through this helper holds only if
     * FishingRodInventory or the tackle box wrote the change into the rod.
     */
    private static class_1799 upgrade(class_1799 rod, UpgradeType type) {
        return UpgradeEffectsHandler.getUpgrade(rod, type);
    }

    /** Casts until the bait is used up (bounded); returns how many casts that took. */
    private static int castsUntilConsumed(class_1799 rod) {
        // The count starts at 1 and is capped at 100 casts, so a bait that is never used up fails
        // the test instead of looping forever. A result above 5 means the first five casts all
        // kept the bait.
        for (int cast = 1; cast <= 100; cast++) {
            if (BaitConsumptionManager.processBaitConsumption(rod)) {
                return cast;
            }
        }
        // fail always throws, so this return is there only to give the method an int result.
        return fail("bait never used up");
    }

    /**
     * Builds a stack of the given bait with a preset use count, so the chance for any count can be
     * read without casting that many times.
     */
    private static double chance(class_1792 bait, int uses) {
        class_1799 stack = new class_1799(bait);
        class_2487 nbt = new class_2487();
        // The tier loop below shows that this count is the one getCurrentConsumptionChance reads:
        // five uses give 0.0 and six give the tier's first chance.
        nbt.method_10569("bait_uses", uses);
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
        return BaitConsumptionManager.getCurrentConsumptionChance(stack);
    }

    @Test
    void baitIsSafeForFiveCastsThenUsedUpByItsTierChanceAndLeavesTheRod() throws Exception {
        StandInHost host = Hosted.start();
        class_1799 rod = rod();
        // With no bait on the rod, processBaitConsumption reports false and changes nothing.
        assertFalse(BaitConsumptionManager.processBaitConsumption(rod), "no bait, nothing used up");

        FishingRodInventory inventory = new FishingRodInventory(rod, host.player);
        inventory.setUpgrade(UpgradeType.BOBBER, new class_1799(ModItems.BOBBER_ITEM));
        // A stack of two, so using up bait is seen twice: the first time the count drops to one
        // and the use count restarts at 0, the second time the slot is left empty.
        inventory.setUpgrade(UpgradeType.BAIT, new class_1799(ModItems.BAIT_ITEM, 2));
        // Passes on every run despite the chance, because the chance is 0.0 for the first five
        // casts.
        assertTrue(castsUntilConsumed(rod) > 5);
        assertEquals(1, upgrade(rod, UpgradeType.BAIT).method_7947());
        assertEquals(0, BaitConsumptionManager.getBaitUses(upgrade(rod, UpgradeType.BAIT)), "the next bait starts fresh");
        assertTrue(castsUntilConsumed(rod) > 5);
        assertTrue(upgrade(rod, UpgradeType.BAIT).method_7960());
        // Using up bait touches only the bait slot; the bobber set earlier is still there.
        assertSame(ModItems.BOBBER_ITEM, upgrade(rod, UpgradeType.BOBBER).method_7909(), "other upgrades stay");

        // A cast that keeps the bait counts it in the rod's own contents: a copy of the rod taken before is unchanged.
        inventory.setUpgrade(UpgradeType.BAIT, new class_1799(ModItems.BAIT_ITEM));
        // The copy is taken before the cast, so it shows the state the cast started from.
        class_1799 before = rod.method_7972();
        // A fresh single bait has 0 uses and so a 0.0 chance, which means this cast surely keeps
        // it and only raises the count to 1.
        assertFalse(BaitConsumptionManager.processBaitConsumption(rod));
        assertEquals(1, BaitConsumptionManager.getBaitUses(upgrade(rod, UpgradeType.BAIT)));
        // The copy still reads 0, so the count was written into the rod's contents and not into
        // some shared stack.
        assertEquals(0, BaitConsumptionManager.getBaitUses(upgrade(before, UpgradeType.BAIT)));

        // Per tier: first rise after the safe casts, then the cap
        Map<class_1792, double[]> tiers = Map.of(ModItems.BAIT_ITEM, new double[] {0.23, 0.75}, ModItems.WIGGLY_WORM, new double[] {0.15, 0.60},
                ModItems.GOLDEN_GRUB, new double[] {0.32, 0.85}, ModItems.SPOILED_MEAT, new double[] {0.19, 0.65});
        // For each tier, five uses give no chance, six give the first value, and 100 uses give the
        // cap. Basic bait, for example, goes 0.0, then 0.23, and ends at 0.75.
        tiers.forEach((bait, expected) -> {
            assertEquals(0.0, chance(bait, 5));
            assertEquals(expected[0], chance(bait, 6), 1e-9);
            assertEquals(expected[1], chance(bait, 100), 1e-9);
        });
    }

    @Test
    void upgradeItemsAreOfTheirListsTypeOneOfEachTierAndCarryTheNamesTheEffectsUse() throws Exception {
        Hosted.start();
        Map<UpgradeType, List<class_1792>> lists = Map.of(UpgradeType.BOBBER, ModItems.BOBBERS, UpgradeType.SINKER, ModItems.SINKERS,
                UpgradeType.LURE, ModItems.LURES, UpgradeType.REEL, ModItems.REELS, UpgradeType.POLE, ModItems.POLES, UpgradeType.BAIT, ModItems.BAITS);
        Map<UpgradeType, Set<String>> effectNames = Map.of(
                UpgradeType.BOBBER, Set.of("Echo Bobber", "Glass Bobber", "Magnet Bobber"),
                UpgradeType.SINKER, Set.of("Rock Sinker", "Feather Sinker", "Neutral Drift Sinker"),
                UpgradeType.LURE, Set.of("Glitter Lure", "Rotten Lure", "Mystery Lure"),
                UpgradeType.REEL, Set.of("QuickSpin Reel", "Drag Reel", "Silken Reel"),
                UpgradeType.POLE, Set.of("Bratator Pole", "Titanium Pole", "Telescopic Pole"),
                UpgradeType.BAIT, Set.of("Wiggly Worm", "Golden Grub", "Spoiled Meat"));
        // Every item in each type's list must report that type through both getUpgradeType and
        // isUpgradeType.
        lists.forEach((type, items) -> {
            for (class_1792 item : items) {
                class_1799 stack = new class_1799(item);
                assertEquals(type, FishingUpgradeItem.getUpgradeType(stack));
                assertTrue(FishingUpgradeItem.isUpgradeType(stack, type));
                // Picks a type sure to differ from the list's own: POLE for the bait list and BAIT
                // for every other list.
                assertFalse(FishingUpgradeItem.isUpgradeType(stack, type == UpgradeType.BAIT ? UpgradeType.POLE : UpgradeType.BAIT));
            }
            // Set equality means the tiers found in each list are exactly 1, 2, 3 and 4, with no
            // tier missing and none outside that range.
            assertEquals(Set.of(1, 2, 3, 4), items.stream().map(i -> ((FishingUpgradeItem) i).getTier()).collect(Collectors.toSet()), type.name());
            // containsAll allows the list to hold more names, but the three names given for that
            // type in effectNames must all be there.
            assertTrue(items.stream().map(i -> ((FishingUpgradeItem) i).getDisplayName()).collect(Collectors.toSet())
                    .containsAll(effectNames.get(type)), type.name());
        });
        // The rod is not an upgrade item, so it has no upgrade type at all.
        assertNull(FishingUpgradeItem.getUpgradeType(rod()));
        assertFalse(FishingUpgradeItem.isUpgradeType(class_1799.field_8037, UpgradeType.BAIT));

        class_1799 rod = rod();
        // A null player is enough to set an upgrade, which this test uses to avoid needing the
        // host's player.
        new FishingRodInventory(rod, null).setUpgrade(UpgradeType.BAIT, new class_1799(ModItems.GOLDEN_GRUB));
        // The Golden Grub gives tier 3. The REEL slot was never set, and an empty slot reads tier
        // 0 rather than failing.
        assertEquals(3, UpgradeEffectsHandler.getUpgradeTier(rod, UpgradeType.BAIT));
        assertEquals(0, UpgradeEffectsHandler.getUpgradeTier(rod, UpgradeType.REEL));
    }

    @Test
    void rodInventoryStoresUpgradesInTheRodForTheNextInventoryAndSlotsTakeOnlyTheirType() throws Exception {
        StandInHost host = Hosted.start();
        class_1799 rod = rod();
        FishingRodInventory inventory = new FishingRodInventory(rod, host.player);
        inventory.setUpgrade(UpgradeType.LURE, new class_1799(ModItems.GLITTER_LURE));
        inventory.setUpgrade(UpgradeType.REEL, new class_1799(ModItems.DRAG_REEL));
        // Setting LURE a second time replaces the Glitter Lure, so the rod holds two entries, not
        // three.
        inventory.setUpgrade(UpgradeType.LURE, new class_1799(ModItems.ROTTEN_LURE));
        class_9276 contents = rod.method_57824(class_9334.field_49650);
        assertEquals(2, contents.method_57426(), "one upgrade per type");

        // A new inventory over the same rod reads its upgrades back from the rod stack alone.
        FishingRodInventory reopened = new FishingRodInventory(rod, host.player);
        assertSame(ModItems.ROTTEN_LURE, reopened.getUpgrade(UpgradeType.LURE).method_7909());
        assertSame(ModItems.DRAG_REEL, reopened.getUpgrade(UpgradeType.REEL).method_7909());
        // Clearing a slot with field_8037 also reaches the rod, as the third inventory built next
        // shows.
        reopened.setUpgrade(UpgradeType.REEL, class_1799.field_8037);
        assertTrue(new FishingRodInventory(rod, host.player).getUpgrade(UpgradeType.REEL).method_7960());
        assertTrue(reopened.method_5443(host.player));

        // Index 5 is the bait slot, because the upgrade slots follow UpgradeType order from 0 to
        // 5.
        UpgradeSlot baitSlot = new UpgradeSlot(inventory, 5, 0, 0, UpgradeType.BAIT);
        // The slot accepts an upgrade of its own type at any tier, here a Wiggly Worm.
        assertTrue(baitSlot.method_7680(new class_1799(ModItems.WIGGLY_WORM)));
        assertFalse(baitSlot.method_7680(new class_1799(ModItems.GLASS_BOBBER)), "another type");
        assertFalse(baitSlot.method_7680(rod()), "not an upgrade");
        // The slot's limit is 1, the same limit that makes the tackle box take only one bait from
        // a stack.
        assertEquals(1, baitSlot.method_7675());
    }

    @Test
    void tackleBoxPutsInTakesOutAndShiftMovesUpgradesOfTheRod() throws Exception {
        StandInHost host = Hosted.start();
        // hotbar 0-3, tackle box slots 33-36; upgrade slots 0-5 in UpgradeType order
        for (String item : List.of("deluxe_fishing_rod", "basic_bait 3", "basic_bobber", "echo_bobber")) {
            // Fills hotbar slots 0 to 3 in this order: rod, three basic baits, basic bobber, echo
            // bobber.
            host.act("give juicefishingmod:" + item);
        }
        // The later checks read upgrades from this same stack, so they pass only if the tackle box
        // edits the held rod in place.
        class_1799 rod = host.player.method_6047();
        host.act("/tacklebox");
        // Box slot 34 is hotbar slot 1, so this click picks up the three baits.
        host.act("click 34");
        host.act("click 5");
        // Only one of the three baits goes into the bait slot.
        assertEquals(1, upgrade(rod, UpgradeType.BAIT).method_7947(), "an upgrade slot takes one");

        host.act("click 35"); // basic bobber on the cursor
        host.act("click 4");  // the pole slot refuses it
        assertTrue(upgrade(rod, UpgradeType.POLE).method_7960());
        // Slot 0 is the bobber slot, so the bobber on the cursor goes in there.
        host.act("click 0");
        assertSame(ModItems.BOBBER_ITEM, upgrade(rod, UpgradeType.BOBBER).method_7909());

        // The bobber slot is already taken, so a shift-click cannot move the Echo Bobber and it
        // stays in hotbar slot 3.
        host.act("click 36 shift"); // bobber slot taken: the echo bobber stays
        assertSame(ModItems.ECHO_BOBBER, host.player.method_31548().method_5438(3).method_7909());
        host.act("click 0");  // take the basic bobber out
        host.act("click 35"); // into the free inventory slot
        assertTrue(upgrade(rod, UpgradeType.BOBBER).method_7960());
        // Once the bobber slot is empty, the same shift-click moves the Echo Bobber into it and
        // leaves hotbar slot 3 empty.
        host.act("click 36 shift");
        assertSame(ModItems.ECHO_BOBBER, upgrade(rod, UpgradeType.BOBBER).method_7909());
        assertTrue(host.player.method_31548().method_5438(3).method_7960());

        host.act("click 5 shift"); // the bait back to the inventory
        assertTrue(upgrade(rod, UpgradeType.BAIT).method_7960());
        host.act("close");
        int baits = 0;
        // Adds up basic bait over all 36 player slots, since after the moves the baits may sit in
        // any of them.
        for (int i = 0; i < 36; i++) {
            class_1799 stack = host.player.method_31548().method_5438(i);
            baits += stack.method_31574(ModItems.BAIT_ITEM) ? stack.method_7947() : 0;
        }
        // One bait went into the rod and came back out, so the three given at the start must all
        // be accounted for.
        assertEquals(3, baits, "no bait lost or made");
        // Opening the box again lists the rod's stored upgrades, so the Echo Bobber appears in
        // slot 0.
        assertTrue(host.act("/tacklebox").contains("[screen] slot 0: Echo Bobber"), "the box opens showing the rod's upgrades");

        // A repair cooldown belongs to the rod: moved or copied, it is still cooling down; another rod is not.
        RodCooldownManager.startCooldown(rod);
        // The cooldown is stored on the rod stack, so a copy made after startCooldown is also
        // cooling down, while a new rod is not.
        assertTrue(RodCooldownManager.isOnCooldown(rod.method_7972()));
        assertFalse(RodCooldownManager.isOnCooldown(rod()));
    }
}
