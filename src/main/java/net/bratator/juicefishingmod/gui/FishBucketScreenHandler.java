/*
 * Shows a player's caught fish, read-only, in a 54-slot, six-row container screen.
 * Factory.createMenu builds a fresh inventory and, only for a server player, fills it through
 * refreshFishDisplay. That method puts one display stack per fish, in the order PlayerFishData
 * returns them, and empties every remaining slot. The overrides refuse quick moves, item insertion
 * and every click, so nothing in the display can be taken or changed.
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
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3908;
import net.minecraft.class_9290;
import net.minecraft.class_9334;
import net.bratator.juicefishingmod.data.CaughtFish;
import net.bratator.juicefishingmod.data.PlayerFishData;
import net.bratator.juicefishingmod.fish.FishDisplayManager;

public class FishBucketScreenHandler extends class_1707 {
    /**
     * 6 rows × 9 columns, matching the 6 passed to super; refreshFishDisplay writes exactly this
     * many slots.
     */
    private static final int DOUBLE_CHEST_SIZE = 54;

    public FishBucketScreenHandler(int syncId, class_1661 playerInventory, class_1263 inventory) {
        super(ModScreenHandlers.FISH_BUCKET_SCREEN_HANDLER, syncId, playerInventory, inventory, 6);
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // True for every player, so this check never closes the screen.
        return true;
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // An empty result means a shift-click moves nothing.
        return class_1799.field_8037;
    }

    @Override
    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return false; // Prevent all item insertion
    }

    @Override
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // The bucket is display only: block all inventory interactions
    }

    public void refreshFishDisplay(class_3222 player) {
        // The list is read fresh on each call, so calling again after a catch redraws the current
        // fish.
        List<CaughtFish> fishList = PlayerFishData.getFish(player.method_5667());

        // One slot per fish, the rest left empty
        for (int slot = 0; slot < DOUBLE_CHEST_SIZE; slot++) {
            // Fish past the 54th are not shown: a 60-fish list fills slots 0–53 with entries 0–53
            // and drops the last six.
            class_1799 display = slot < fishList.size() ? createFishDisplay(fishList.get(slot)) : class_1799.field_8037;
            // Every slot is written, so stacks left over from an earlier, longer list are cleared.
            this.method_7629().method_5447(slot, display);
        }
    }

    private class_1799 createFishDisplay(CaughtFish fish) {
        class_1799 fishDisplay = FishDisplayManager.createFishDisplayItem(fish.name, true);
        // The same color tints both the item name and the rarity line of the lore.
        class_124 rarityColor = FishDisplayManager.getRarityColor(fish.rarity);

        // Name color and lore come from this catch, not from the species
        fishDisplay.method_57379(class_9334.field_49631, class_2561.method_43470(fish.name).method_27692(rarityColor));

        List<class_2561> lore = new ArrayList<>();
        // Lore lines go in the order length, weight, rarity; the values come from this catch's
        // formatting methods.
        lore.add(class_2561.method_43470("Length: " + fish.getFormattedLength()).method_27692(class_124.field_1075));
        lore.add(class_2561.method_43470("Weight: " + fish.getFormattedWeight()).method_27692(class_124.field_1075));
        lore.add(class_2561.method_43470("Rarity: " + fish.rarity).method_27692(rarityColor));

        fishDisplay.method_57379(class_9334.field_49632, new class_9290(lore));
        return fishDisplay;
    }

    public static class Factory implements class_3908 {

        @Override
        public class_2561 method_5476() {
            // The title drawn on the opened screen.
            return class_2561.method_43470("Fish Bucket");
        }

        @Override
        public FishBucketScreenHandler createMenu(int syncId, class_1661 inv, class_1657 player) {
            // Create a 54-slot inventory for fish display
            class_1263 fishBucketInventory = new class_1277(DOUBLE_CHEST_SIZE);
            // On the client, and for any other non-server player, the handler keeps this empty
            // inventory.
            FishBucketScreenHandler handler = new FishBucketScreenHandler(syncId, inv, fishBucketInventory);

            // Fill the display if the player is a server player
            if (player instanceof class_3222 serverPlayer) {
                handler.refreshFishDisplay(serverPlayer);
            }

            return handler;
        }
    }
}
