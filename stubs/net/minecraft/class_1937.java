// Stand-in for Minecraft's World: holds its entities and a Random; only what the mod calls.
// Block rule (the only terrain): every block with y < 64 is water, every block with y >= 64 is air.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public class class_1937 {
    private static final class_2680 WATER = new class_2680(false);
    private static final class_2680 AIR = new class_2680(true);
    // Host hook: every entity in this world (the host ticks a copy of it; removed entities leave it).
    public final List<class_1297> entities = new ArrayList<>();
    public final boolean field_9236;
    private final class_5819 random = class_5819.method_43047();

    public class_1937(boolean isClient) {
        this.field_9236 = isClient;
    }

    public boolean method_8608() {
        return field_9236;
    }

    public class_5819 method_8409() {
        return random;
    }

    public class_2680 method_8320(class_2338 pos) {
        return pos.method_10264() < 64 ? WATER : AIR;
    }

    public boolean method_8649(class_1297 entity) {
        if (entity.method_31481() || entities.contains(entity)) {
            return false;
        }
        entity.world = this;
        entities.add(entity);
        return true;
    }

    // Entities of the class whose position lies in the box and that match the predicate.
    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (type.isInstance(entity) && box.method_1008(entity.method_23317(), entity.method_23318(), entity.method_23321())) {
                T match = type.cast(entity);
                if (predicate.test(match)) {
                    found.add(match);
                }
            }
        }
        return found;
    }

    // Every player in hearing range (16 blocks, farther for a sound louder than 1) but the one excepted hears the sound.
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        double range = 16.0 * Math.max(volume, 1.0F);
        for (class_1297 entity : entities) {
            double dx = entity.method_23317() - x;
            double dy = entity.method_23318() - y;
            double dz = entity.method_23321() - z;
            if (entity instanceof class_1657 player && player != except && dx * dx + dy * dy + dz * dz <= range * range) {
                player.method_17356(sound, category, volume, pitch);
            }
        }
    }

    public void method_60511(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        method_43128(except, x, y, z, sound, category, volume, pitch);
    }
}
