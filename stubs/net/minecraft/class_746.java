// Stand-in for Minecraft's ClientPlayerEntity: the client's own player (the host makes it with the server player's profile); only what the mod calls.
package net.minecraft;

import com.mojang.authlib.GameProfile;

public class class_746 extends class_1657 {
    public class_746(class_1937 world, GameProfile profile) {
        super(world, profile);
    }
}
