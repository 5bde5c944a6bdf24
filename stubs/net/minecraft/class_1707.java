// Stand-in for Minecraft's GenericContainerScreenHandler: rows of 9 container slots over an inventory, then the player's inventory; only what the mod calls.
package net.minecraft;

public class class_1707 extends class_1703 {
    private final class_1263 field_17496;

    public class_1707(class_3917<?> type, int syncId, class_1661 playerInventory, class_1263 inventory, int rows) {
        super(type, syncId);
        if (inventory.method_5439() < rows * 9) {
            throw new IllegalArgumentException("Container size " + inventory.method_5439() + " is smaller than expected " + rows * 9);
        }
        // Unlike Minecraft's GenericContainerScreenHandler, this stub never calls the inventory's
        // open hook for the player, though closing still calls its close hook.
        this.field_17496 = inventory;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(inventory, col + row * 9, 8 + col * 18, 18 + row * 18));
            }
        }
        int offset = (rows - 4) * 18;
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                method_7621(new class_1735(playerInventory, col + row * 9 + 9, 8 + col * 18, 103 + row * 18 + offset));
            }
        }
        for (int col = 0; col < 9; col++) {
            method_7621(new class_1735(playerInventory, col, 8 + col * 18, 161 + offset));
        }
    }

    public class_1263 method_7629() {
        return field_17496;
    }

    @Override
    public boolean method_7597(class_1657 player) {
        return field_17496.method_5443(player);
    }

    @Override
    public void method_7595(class_1657 player) {
        super.method_7595(player);
        field_17496.method_5432(player);
    }
}
