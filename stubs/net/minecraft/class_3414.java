// Stand-in for Minecraft's SoundEvent: a sound by id; comp_349() stands for RegistryEntry.value() on the sounds the game wraps in a registry entry; only what the mod calls.
package net.minecraft;

public record class_3414(class_2960 id) {
    public class_3414 comp_349() {
        return this;
    }
}
