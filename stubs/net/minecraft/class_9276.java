// Stand-in for Minecraft's BundleContentsComponent: the stacks stored in an item, at most one full stack's worth (64 of a 64-stacking item, 1 of an unstackable one); only what the mod calls.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_9276 {
    public static final class_9276 field_49289 = new class_9276(List.of());
    private static final int FULL = 64; // occupancy is counted in 64ths

    private final List<class_1799> stacks;
    private final int weight;

    public class_9276(List<class_1799> stacks) {
        this.stacks = List.copyOf(stacks);
        this.weight = stacks.stream().mapToInt(stack -> weightOf(stack) * stack.method_7947()).sum();
    }

    private static int weightOf(class_1799 stack) {
        return FULL / stack.method_7914();
    }

    public class_1799 method_57422(int index) {
        return stacks.get(index);
    }

    public int method_57426() {
        return stacks.size();
    }

    public Iterable<class_1799> method_57421() {
        return stacks;
    }

    public Iterable<class_1799> method_59708() {
        return stacks.stream().map(class_1799::method_7972).toList();
    }

    public float method_57428() {
        return weight / (float) FULL;
    }

    public boolean method_57429() {
        return stacks.isEmpty();
    }

    public static class class_9277 {
        private final List<class_1799> stacks;
        private int weight;

        public class_9277(class_9276 base) {
            this.stacks = new ArrayList<>(base.stacks);
            this.weight = base.weight;
        }

        // As in the game: takes what fits from the given stack, merges it into an equal stack or puts it first; returns the count taken.
        public int method_57432(class_1799 stack) {
            if (stack.method_7960()) {
                return 0;
            }
            int taken = Math.min(stack.method_7947(), (FULL - weight) / weightOf(stack));
            if (taken <= 0) {
                return 0;
            }
            weight += weightOf(stack) * taken;
            int same = indexOfSame(stack);
            if (same != -1) {
                class_1799 merged = stacks.remove(same).method_7972();
                merged.method_7939(merged.method_7947() + taken);
                stack.method_7939(stack.method_7947() - taken);
                stacks.add(0, merged);
            } else {
                stacks.add(0, stack.method_7971(taken));
            }
            return taken;
        }

        private int indexOfSame(class_1799 stack) {
            if (stack.method_7914() > 1) {
                for (int i = 0; i < stacks.size(); i++) {
                    if (class_1799.method_31577(stacks.get(i), stack)) {
                        return i;
                    }
                }
            }
            return -1;
        }

        public class_1799 method_57430() {
            if (stacks.isEmpty()) {
                return null;
            }
            class_1799 removed = stacks.remove(0).method_7972();
            weight -= weightOf(removed) * removed.method_7947();
            return removed;
        }

        public class_9276 method_57435() {
            return new class_9276(stacks);
        }
    }
}
