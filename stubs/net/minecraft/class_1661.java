// Stand-in for Minecraft's PlayerInventory: 36 main slots (0-8 the hotbar) and the off hand (slot 36); only what the mod calls.
package net.minecraft;

public class class_1661 implements class_1263 {
    static final int MAIN_SIZE = 36;
    static final int OFF_HAND_SLOT = 36;
    public int field_7545;
    public final class_1657 field_7546;
    private final class_2371<class_1799> stacks = class_2371.method_10213(MAIN_SIZE + 1, class_1799.field_8037);

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    // Moves the stack into the main slots: first onto equal stacks up to their max count, then into empty slots.
    // The given stack shrinks by what went in; true if anything did.
    public boolean method_7394(class_1799 stack) {
        int before = stack.method_7947();
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            class_1799 slot = stacks.get(i);
            if (!slot.method_7960() && class_1799.method_31577(slot, stack)) {
                int moved = Math.min(stack.method_7947(), slot.method_7914() - slot.method_7947());
                if (moved > 0) {
                    slot.method_7939(slot.method_7947() + moved);
                    stack.method_7939(stack.method_7947() - moved);
                }
            }
        }
        for (int i = 0; i < MAIN_SIZE && !stack.method_7960(); i++) {
            if (stacks.get(i).method_7960()) {
                stacks.set(i, stack.method_7971(stack.method_7914()));
            }
        }
        return stack.method_7947() < before;
    }

    // Inserts what fits; the player drops the rest.
    public void method_7398(class_1799 stack) {
        method_7394(stack);
        if (!stack.method_7960()) {
            field_7546.method_7328(stack, false);
        }
    }

    public int method_5439() {
        return stacks.size();
    }

    public boolean method_5442() {
        return stacks.stream().allMatch(class_1799::method_7960);
    }

    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.get(slot) : class_1799.field_8037;
    }

    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            stacks.set(slot, class_1799.field_8037);
        }
        return taken;
    }

    public class_1799 method_5441(int slot) {
        class_1799 stack = method_5438(slot);
        stacks.set(slot, class_1799.field_8037);
        return stack;
    }

    public void method_5447(int slot, class_1799 stack) {
        stacks.set(slot, stack);
    }

    public void method_5431() {
    }

    public boolean method_5443(class_1657 player) {
        return player == field_7546;
    }

    public void method_5448() {
        stacks.clear();
    }
}
