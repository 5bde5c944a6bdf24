// Stand-in for Minecraft's GoalSelector: holds a mob's goals by priority (no AI runs them here); only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
    }

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(entry -> predicate.test(entry.goal()));
    }

    private record Entry(int priority, class_1352 goal) {
    }
}
