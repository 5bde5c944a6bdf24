// Stand-in for Minecraft's ScreenHandler: its slots, sync id, type and a cursor stack with a plain pickup/place click; only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1703 {
    public final List<class_1735> field_7761 = new ArrayList<>();
    public final int field_7763;
    private final class_3917<?> field_17493;
    private class_1799 cursorStack = class_1799.field_8037;

    protected class_1703(class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    public class_3917<?> method_17358() {
        return field_17493;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    public boolean method_7597(class_1657 player) {
        return true;
    }

    public class_1799 method_7601(class_1657 player, int slot) {
        return class_1799.field_8037;
    }

    public boolean method_7613(class_1799 stack, class_1735 slot) {
        return true;
    }

    // Plain click: shift-click calls quickMove; a pickup takes the slot's stack onto an empty cursor,
    // or puts the cursor stack into an empty slot (up to its limit), or swaps the two.
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) {
        // Out-of-range indexes, -999 included, do nothing; the game drops the cursor stack on
        // -999.
        if (slotIndex < 0 || slotIndex >= field_7761.size()) {
            return;
        }
        if (actionType == class_1713.field_7794) {
            method_7601(player, slotIndex);
            return;
        }
        // The button is ignored; a right click never moves half a stack here.
        class_1735 slot = field_7761.get(slotIndex);
        class_1799 inSlot = slot.method_7677();
        if (cursorStack.method_7960()) {
            if (!inSlot.method_7960() && slot.method_7674(player)) {
                cursorStack = inSlot;
                slot.method_7673(class_1799.field_8037);
            }
        } else if (slot.method_7680(cursorStack)) {
            if (inSlot.method_7960()) {
                slot.method_7673(cursorStack.method_7971(Math.min(cursorStack.method_7947(), slot.method_7675())));
            } else if (slot.method_7674(player) && cursorStack.method_7947() <= slot.method_7675()) {
                slot.method_7673(cursorStack);
                cursorStack = inSlot;
            }
        }
    }

    public void method_7595(class_1657 player) {
        if (!cursorStack.method_7960()) {
            player.method_31548().method_7398(cursorStack);
            cursorStack = class_1799.field_8037;
        }
    }
}
