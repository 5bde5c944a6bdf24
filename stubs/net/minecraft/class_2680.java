// Stand-in for Minecraft's BlockState: only whether the block is air (see the block rule in class_1937); only what the mod calls.
package net.minecraft;

public final class class_2680 {
    private final boolean air;

    class_2680(boolean air) {
        this.air = air;
    }

    public boolean method_26215() {
        return air;
    }
}
