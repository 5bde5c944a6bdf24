package net.bratator.juicefishingmod.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.bratator.juicefishingmod.inventory.FishingRodInventory;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.UpgradeType;

/**
 * The tackle box: one slot per upgrade type over the rod's inventory, plus the player's inventory
 */
public class FishingRodUpgradeScreenHandler extends class_1703 {
    private static final UpgradeType[] UPGRADE_TYPES = UpgradeType.values();
    private static final int UPGRADE_SLOT_COUNT = UPGRADE_TYPES.length;

    private final class_1263 upgradeInventory;
    private final FishingRodInventory rodInventory; // null on the client, which has no rod

    // Client side: the server sends the slot contents
    public FishingRodUpgradeScreenHandler(int syncId, class_1661 playerInventory) {
        this(syncId, playerInventory, new class_1277(UPGRADE_SLOT_COUNT));
    }

    // Server side: the upgrade slots store straight into the rod
    public FishingRodUpgradeScreenHandler(int syncId, class_1661 playerInventory, class_1799 rod) {
        this(syncId, playerInventory, new RodUpgradeInventory(rod, playerInventory.field_7546));
    }

    private FishingRodUpgradeScreenHandler(int syncId, class_1661 playerInventory, class_1263 upgradeInventory) {
        super(ModScreenHandlers.FISHING_ROD_UPGRADE_SCREEN_HANDLER, syncId);
        this.upgradeInventory = upgradeInventory;
        this.rodInventory = upgradeInventory instanceof FishingRodInventory inventory ? inventory : null;

        // Upgrade slots, one row in the middle of the box
        for (int i = 0; i < UPGRADE_SLOT_COUNT; i++) {
            this.method_7621(new UpgradeSlot(upgradeInventory, i, 35 + i * 18, 18, UPGRADE_TYPES[i]));
        }

        // Player inventory (27 main slots), as below a one-row chest
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                this.method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 49 + row * 18));
            }
        }

        // Hotbar (9 slots)
        for (int col = 0; col < 9; col++) {
            this.method_7621(new class_1735(playerInventory, col, 8 + col * 18, 107));
        }
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return this.upgradeInventory.method_5443(player);
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slotIndex) {
        class_1735 slot = this.field_7761.get(slotIndex);
        class_1799 stack = slot.method_7677();
        if (stack.method_7960()) {
            return class_1799.field_8037;
        }

        class_1799 original = stack.method_7972();
        if (slotIndex < UPGRADE_SLOT_COUNT) {
            // Upgrade slot -> player inventory
            if (!player.method_31548().method_7394(stack)) {
                return class_1799.field_8037;
            }
        } else {
            // Player inventory -> the slot for this upgrade's type, if it is free
            UpgradeType type = FishingUpgradeItem.getUpgradeType(stack);
            if (type == null) {
                return class_1799.field_8037;
            }
            class_1735 upgradeSlot = this.field_7761.get(type.ordinal());
            if (upgradeSlot.method_7681()) {
                return class_1799.field_8037;
            }
            upgradeSlot.method_7673(stack.method_7971(1));
        }

        // Put back what is left, so the slot's inventory sees the change
        slot.method_7673(stack.method_7960() ? class_1799.field_8037 : stack);
        return original;
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        if (this.rodInventory != null) {
            this.rodInventory.method_5432(player);
        }
    }

    /**
     * The rod's inventory with slots 0-5 (in UpgradeType order) kept in step with the rod's upgrades:
     * what is put in a slot becomes that type's upgrade, what is taken out is removed from the rod
     */
    private static class RodUpgradeInventory extends FishingRodInventory {

        RodUpgradeInventory(class_1799 rod, class_1657 player) {
            super(rod, player);

            // Open showing the upgrades the rod already holds
            for (UpgradeType type : UPGRADE_TYPES) {
                method_5447(type.ordinal(), getUpgrade(type).method_7972());
            }
        }

        @Override
        public void method_5447(int slot, class_1799 stack) {
            super.method_5447(slot, stack);
            storeUpgrade(slot);
        }

        @Override
        public class_1799 method_5434(int slot, int amount) {
            class_1799 result = super.method_5434(slot, amount);
            storeUpgrade(slot);
            return result;
        }

        @Override
        public class_1799 method_5441(int slot) {
            class_1799 result = super.method_5441(slot);
            storeUpgrade(slot);
            return result;
        }

        private void storeUpgrade(int slot) {
            if (slot < UPGRADE_SLOT_COUNT) {
                setUpgrade(UPGRADE_TYPES[slot], method_5438(slot));
            }
        }
    }
}
