/*
 * A slot that admits a stack only when it is empty or when FishingUpgradeItem.isUpgradeType
 * matches it to the UpgradeType fixed at construction, and caps what it holds at one item.
 */
package net.bratator.juicefishingmod.gui;

import net.minecraft.class_1263;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.bratator.juicefishingmod.item.FishingUpgradeItem;
import net.bratator.juicefishingmod.item.UpgradeType;

public class UpgradeSlot extends class_1735 {
    /**
     * Set once in the constructor and read by method_7680 and getAllowedType.
     */
    private final UpgradeType allowedType;

    public UpgradeSlot(class_1263 inventory, int index, int x, int y, UpgradeType allowedType) {
        super(inventory, index, x, y);
        this.allowedType = allowedType;
    }

    @Override
    public boolean method_7680(class_1799 stack) {
        // Allow empty stacks (for clearing slots)
        if (stack.method_7960()) {
            return true;
        }

        return FishingUpgradeItem.isUpgradeType(stack, allowedType);
    }

    @Override
    public int method_7675() {
        return 1; // Only one upgrade per slot
    }

    public UpgradeType getAllowedType() {
        return allowedType;
    }
}
