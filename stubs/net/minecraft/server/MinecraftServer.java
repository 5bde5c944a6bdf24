// Stand-in for Minecraft's MinecraftServer: one world, the player list, the command manager, a tick counter and the
// server thread's task queue; only what the mod calls.
package net.minecraft.server;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3324;

public class MinecraftServer implements Executor {
    private final class_3218 overworld = new class_3218(this);
    private final class_3324 playerManager = new class_3324();
    private final class_2170 commandManager = new class_2170();
    private final Thread serverThread = Thread.currentThread();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private int ticks;

    public class_3218 method_30002() {
        return overworld;
    }

    /**
     * Always only the overworld here, unlike the game's server, which also returns the Nether, the
     * End and any other loaded worlds.
     */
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

    // Host hook: counts one server tick and runs the tasks other threads handed to the server thread.
    public void incrementTicks() {
        ticks++;
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
    }

    // On the server thread a task runs at once; from another thread it waits for the next tick.
    @Override
    public void execute(Runnable task) {
        if (Thread.currentThread() == serverThread) {
            task.run();
        } else {
            tasks.add(task);
        }
    }
}
