// Stand-in for Minecraft's LookAroundGoal: now and then look around idly; only what the mod calls.
package net.minecraft;

public class class_1376 extends class_1352 {
    private final class_1308 mob;

    public class_1376(class_1308 mob) {
        this.mob = mob;
    }

    // As in the game: starts on 2% of the ticks it is asked.
    @Override
    public boolean method_6264() {
        return mob.method_59922().method_43057() < 0.02F;
    }
}
