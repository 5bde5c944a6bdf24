// Stand-in for Minecraft's ServerWorld: the server's world; only what the mod calls.
package net.minecraft;

import java.util.List;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final MinecraftServer server;

    public class_3218(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    public MinecraftServer method_8503() {
        return server;
    }

    // A snapshot, so callers may spawn or remove entities while going through it.
    public Iterable<class_1297> method_27909() {
        return List.copyOf(entities);
    }

    // Particles are not drawn here; the count that would have been sent to players is returned.
    public int method_14199(class_2394 particle, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        return count;
    }
}
