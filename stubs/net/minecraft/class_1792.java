// Stand-in for Minecraft's Item: holds its settings (max count, default components) and the default behaviour the mod's items override; only what the mod calls.
package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class class_1792 {
    final int maxCount;
    final Map<class_9331<?>, Object> components;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.maxCount;
        this.components = Map.copyOf(settings.components);
    }

    // Name as in the game: the translatable "item.<namespace>.<path>" of its registry id.
    public class_2561 method_7848() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return class_2561.method_43471(id == null ? "item.unregistered" : "item." + id.toString().replace(':', '.').replace('/', '.'));
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return new class_1271<>(class_1269.field_5811, user.method_5998(hand));
    }

    public void method_7851(class_1799 stack, class_9635 context, List<class_2561> tooltip, class_1836 type) {
    }

    public boolean method_31566(class_1799 stack, class_1799 otherStack, class_1735 slot, class_5536 clickType, class_1657 player, class_5630 cursorStackReference) {
        return false;
    }

    public Optional<class_5632> method_32346(class_1799 stack) {
        return Optional.empty();
    }

    // Item bar: stand-in stacks never take damage, so the bar is hidden, full (13 px) and green.
    public boolean method_31567(class_1799 stack) {
        return false;
    }

    public int method_31569(class_1799 stack) {
        return 13;
    }

    public int method_31571(class_1799 stack) {
        return 0x00FF00;
    }

    public static class class_1793 {
        private int maxCount = 64;
        private final Map<class_9331<?>, Object> components = new HashMap<>();

        // Max damage: as in the game a damageable item does not stack.
        public class_1793 method_7895(int maxDamage) {
            maxCount = 1;
            return this;
        }

        public <T> class_1793 method_57349(class_9331<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }

    public interface class_9635 {
    }
}
