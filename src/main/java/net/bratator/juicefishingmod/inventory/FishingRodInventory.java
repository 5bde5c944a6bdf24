/*
 * Keeps a fishing rod stack's upgrade stacks in sync with a map keyed by UpgradeType. The
 * constructor reads the rod's field_49650 component into that map. setUpgrade, the slot-changing
 * methods, method_5431, method_5432 and method_5448 each rebuild the component from the map and
 * write it back onto the rod. Alongside this, a list of 27 slots serves the class_1263 methods;
 * slot writes go to that list, while the save step reads only the map.
 */
package net.bratator.juicefishingmod.inventory;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_9276;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.UpgradeType;

public class FishingRodInventory implements class_1263 {
    private final class_1799 fishingRodStack;
    private final class_1657 player;
    private final class_2371<class_1799> items;
    private final Map<UpgradeType, class_1799> upgrades;

    public FishingRodInventory(class_1799 fishingRodStack, class_1657 player) {
        this.fishingRodStack = fishingRodStack;
        this.player = player;
        // All 27 slots start as field_8037 rather than null, so method_5442 and slot reads work on
        // a fresh instance.
        this.items = class_2371.method_10213(27, class_1799.field_8037);
        this.upgrades = new HashMap<>();
        loadUpgradesFromRod();
    }

    private void loadUpgradesFromRod() {
        // Both the presence check and the null check must pass before iterating; otherwise the map
        // simply stays empty.
        if (fishingRodStack.method_57826(class_9334.field_49650)) {
            class_9276 bundleContents = fishingRodStack.method_57824(class_9334.field_49650);
            if (bundleContents != null) {
                for (class_1799 stack : bundleContents.method_57421()) {
                    // Only stacks whose item is a FishingUpgradeItem are kept, and if two share an
                    // upgrade type, the later one in the component replaces the earlier.
                    if (stack.method_7909() instanceof FishingUpgradeItem upgradeItem) {
                        upgrades.put(upgradeItem.getUpgradeType(), stack.method_7972());
                    }
                }
            }
        }
    }

    private void saveUpgradesToRod() {
        // Starts from field_49289 rather than the rod's current contents, so the written component
        // holds exactly the map's non-empty entries, in HashMap iteration order.
        class_9276.class_9277 builder = new class_9276.class_9277(class_9276.field_49289);
        for (Map.Entry<UpgradeType, class_1799> entry : upgrades.entrySet()) {
            class_1799 upgrade = entry.getValue();
            if (!upgrade.method_7960()) {
                builder.method_57432(upgrade.method_7972());
            }
        }
        fishingRodStack.method_57379(class_9334.field_49650, builder.method_57435());
    }

    public void method_5432(class_1657 player) {
        // Called when the inventory is closed
        saveUpgradesToRod();
    }

    public void setUpgrade(UpgradeType type, class_1799 stack) {
        // An empty stack clears the type instead of storing it, and the rod is rewritten at once
        // either way.
        if (stack.method_7960()) {
            upgrades.remove(type);
        } else {
            upgrades.put(type, stack.method_7972());
        }
        saveUpgradesToRod();
    }

    public class_1799 getUpgrade(UpgradeType type) {
        return upgrades.getOrDefault(type, class_1799.field_8037);
    }

    public Map<UpgradeType, class_1799> getAllUpgrades() {
        // Copies only the map, so callers cannot add or remove entries here, but the stack values
        // are the same objects this class holds.
        return new HashMap<>(upgrades);
    }

    // class_1263 interface implementation
    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        return items.stream().allMatch(class_1799::method_7960);
    }

    @Override
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        class_1799 result = items.get(slot).method_7971(amount);
        // When what remains in the slot tests empty, the slot gets the shared field_8037 constant.
        if (items.get(slot).method_7960()) {
            items.set(slot, class_1799.field_8037);
        }
        method_5431();
        return result;
    }

    @Override
    public class_1799 method_5441(int slot) {
        class_1799 result = items.get(slot);
        items.set(slot, class_1799.field_8037);
        method_5431();
        return result;
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        items.set(slot, stack);
        method_5431();
    }

    @Override
    public void method_5431() {
        saveUpgradesToRod();
    }

    @Override
    public boolean method_5443(class_1657 player) {
        // Reference comparison: only the exact player object given to the constructor passes.
        return this.player == player;
    }

    @Override
    public void method_5448() {
        // Clears both stores before saving, so the rod ends with a component built from
        // field_49289 with nothing added.
        items.clear();
        upgrades.clear();
        saveUpgradesToRod();
    }
}
