// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec, decodes it and hands it to the client's receivers
// when the player is the client's player (single player: one client); only what the mod calls.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    public static void send(class_3222 player, class_8710 payload) {
        class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
        if (codec == null) {
            throw new IllegalArgumentException("Payload type " + payload.method_56479().id() + " is not registered for play S2C");
        }
        class_9129 buf = new class_9129();
        codec.encode(buf, payload);
        class_8710 received = codec.decode(buf);
        class_746 clientPlayer = class_310.method_1551().field_1724;
        if (clientPlayer != null && clientPlayer.method_5667().equals(player.method_5667())) {
            ClientPlayNetworking.receive(received);
        }
    }
}
