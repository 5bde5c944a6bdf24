// Stand-in for Minecraft's ClampedModelPredicateProvider: an item model predicate (stack, world, holder, seed) -> value; only what the mod calls.
package net.minecraft;

@FunctionalInterface
public interface class_6395 {
    float unclampedCall(class_1799 stack, class_1937 world, class_1309 entity, int seed);
}
