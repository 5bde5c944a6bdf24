// Stand-in for Minecraft's ServerPlayNetworkHandler: a player's connection; title packets become the player's messages; only what the mod calls.
package net.minecraft;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    /**
     * Any other packet is dropped here, unlike the game, which sends every packet.
     */
    public void method_14364(class_2596 packet) {
        if (packet instanceof class_5904 title) {
            player.messages.add("[title] " + title.text());
        } else if (packet instanceof class_5903 subtitle) {
            player.messages.add("[subtitle] " + subtitle.text());
        }
    }
}
