// Stand-in for Minecraft's FishingRodItem: an item the mod's rod extends and tests with instanceof; only what the mod calls.
package net.minecraft;

public class class_1787 extends class_1792 {
    public class_1787(class_1793 settings) {
        super(settings);
    }
}
