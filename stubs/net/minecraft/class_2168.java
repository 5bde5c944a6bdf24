// Stand-in for Minecraft's ServerCommandSource: who runs a command (player or console), where, and with what permission level; only what the mod calls.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {
    private final MinecraftServer server;
    private final class_3218 world;
    private final class_243 position;
    private final class_1297 entity;
    private final int level;

    public class_2168(MinecraftServer server, class_3218 world, class_243 position, class_1297 entity, int level) {
        this.server = server;
        this.world = world;
        this.position = position;
        this.entity = entity;
        this.level = level;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public class_3218 method_9225() {
        return world;
    }

    public class_243 method_9222() {
        return position;
    }

    public boolean method_9259(int level) {
        return this.level >= level;
    }

    public class_3222 method_44023() {
        return entity instanceof class_3222 player ? player : null;
    }

    public class_3222 method_9207() {
        class_3222 player = method_44023();
        if (player == null) {
            throw new IllegalStateException("A player is required to run this command here");
        }
        return player;
    }

    // To the player's chat, or to the console when no player runs the command.
    public void method_45068(class_2561 message) {
        class_3222 player = method_44023();
        if (player != null) {
            player.method_7353(message, false);
        } else {
            System.out.println(message);
        }
    }
}
