// Stand-in for Minecraft's MinecraftServer: one world, the player list, the command manager and a tick counter; only what the mod calls.
package net.minecraft.server;

import java.util.List;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer {
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private int ticks;

    public class_3218 method_30002() {
        return overworld;
    }

    public Iterable<class_3218> method_3738() {
        return List.of(overworld);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    // The server console: no entity, operator level 4.
    public class_2168 method_3739() {
        return new class_2168(this, overworld, class_243.field_1353, null, 4);
    }

    public int method_3780() {
        return ticks;
    }

    // Host hook: counts one server tick.
    public void incrementTicks() {
        ticks++;
    }

    // Everything here runs on the one server thread, so tasks run at once.
    public void execute(Runnable task) {
        task.run();
    }
}
