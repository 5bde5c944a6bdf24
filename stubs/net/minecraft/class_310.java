// Stand-in for Minecraft's MinecraftClient: the one client, its player (set by the host), text renderer and window; tasks run at once; only what the mod calls.
package net.minecraft;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    private final class_1041 window = new class_1041();
    /**
     * The tick delta is always 1.0 here; in the game it changes every frame.
     */
    private final class_9779 renderTickCounter = ignoreFreeze -> 1.0F;

    private class_310() {
    }

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        task.run();
    }

    public class_1041 method_22683() {
        return window;
    }

    public class_9779 method_60646() {
        return renderTickCounter;
    }
}
