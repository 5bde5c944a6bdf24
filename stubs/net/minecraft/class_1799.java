// Stand-in for Minecraft's ItemStack: holds item, count and data components (the item's defaults plus what was set); only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(class_1802.field_8162, 0);

    private final class_1792 item;
    private int count;
    private final Map<class_9331<?>, Object> components;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this(item, count, new HashMap<>(item.components));
    }

    private class_1799(class_1792 item, int count, Map<class_9331<?>, Object> components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public boolean method_7960() {
        return this == field_8037 || item == class_1802.field_8162 || count <= 0;
    }

    public class_1792 method_7909() {
        return method_7960() ? class_1802.field_8162 : item;
    }

    public boolean method_31574(class_1792 item) {
        return method_7909() == item;
    }

    /**
     * Read from the item's settings in this stub, so a max stack size component set on the stack
     * is ignored; in the game the stack's own component decides, with 1 when it is absent.
     */
    public int method_7914() {
        return method_7909().maxCount;
    }

    public int method_7947() {
        return method_7960() ? 0 : count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public class_1799 method_7972() {
        return method_7960() ? field_8037 : new class_1799(item, count, new HashMap<>(components));
    }

    public class_1799 method_7971(int amount) {
        int taken = Math.min(amount, method_7947());
        class_1799 part = method_7972();
        if (part != field_8037) {
            part.count = taken;
            count -= taken;
        }
        return part;
    }

    // Custom name if set, else the item's name.
    public class_2561 method_7964() {
        class_2561 customName = method_57824(class_9334.field_49631);
        return customName != null ? customName : method_7909().method_7848();
    }

    public static boolean method_31577(class_1799 stack, class_1799 other) {
        return stack.method_31574(other.method_7909()) && (stack.method_7960() && other.method_7960() || stack.components.equals(other.components));
    }

    // As the game: an empty stack has no components (so an emptied stack is named "Air").
    public boolean method_57826(class_9331<?> type) {
        return !method_7960() && components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57824(class_9331<? extends T> type) {
        return method_7960() ? null : (T) components.get(type);
    }

    public <T> T method_57825(class_9331<? extends T> type, T fallback) {
        T value = method_57824(type);
        return value != null ? value : fallback;
    }

    @SuppressWarnings("unchecked")
    public <T> T method_57379(class_9331<? super T> type, T value) {
        return (T) (value == null ? components.remove(type) : components.put(type, value));
    }
}
