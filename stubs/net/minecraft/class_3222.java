// Stand-in for Minecraft's ServerPlayerEntity: a player on the server, with its network handler and server world; only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987 = new class_3244(this);

    public class_3222(class_3218 world, GameProfile profile) {
        super(world, profile);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    // The stand-in player stays connected until the host stops.
    public boolean method_14239() {
        return false;
    }
}
