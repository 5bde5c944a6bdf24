/*
 * Keeps two corner positions for each zone name in a static map that every method shares, and
 * persists them as JSON under the config folder. setPos fills one corner at a time and saves the
 * whole map after each change. A zone takes part in lookups and in the file only once both corners
 * are set. getZoneForPosition turns the corners into an inclusive box and returns the first zone
 * containing the position, or null. loadZones replaces the map with what the file holds.
 */
package net.bratator.juicefishingmod.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class FishingZoneManager {

    /**
     * Each array has length 2, one slot per corner; either slot stays null until setPos fills it.
     */
    private static final Map<FishingZoneName, class_2338[]> zones = new HashMap<>();
    private static final File ZONE_FILE = Path.of("config/juicefishing/fishing_zones.json").toFile();

    /**
     * index must be 0 or 1; any other value throws after putIfAbsent has already added the entry.
     * A zone with one corner is not written to the file, so it is gone after a reload.
     */
    public static void setPos(FishingZoneName zone, class_2338 pos, int index) {
        zones.putIfAbsent(zone, new class_2338[2]);
        zones.get(zone)[index] = pos;
        saveZones(); // Automatically saves after any change
    }

    public static boolean deleteZone(FishingZoneName zone) {
        boolean removed = zones.remove(zone) != null;
        if (removed) {
            saveZones();
        }
        return removed;
    }

    public static FishingZoneName getZoneForPosition(class_3218 world, class_2338 pos) {
        // HashMap order is unspecified, so where boxes overlap, which zone is returned is not
        // fixed.
        for (Map.Entry<FishingZoneName, class_2338[]> entry : zones.entrySet()) {
            class_2338[] bounds = entry.getValue();
            if (bounds[0] == null || bounds[1] == null) continue;

            // Taking the min and max per axis lets the corners come in any order; corners
            // (10,64,-5) and (2,70,3) give min (2,64,-5) and max (10,70,3), and x=10 still matches
            // because the bounds are inclusive.
            class_2338 min = new class_2338(
                    Math.min(bounds[0].method_10263(), bounds[1].method_10263()),
                    Math.min(bounds[0].method_10264(), bounds[1].method_10264()),
                    Math.min(bounds[0].method_10260(), bounds[1].method_10260())
            );
            class_2338 max = new class_2338(
                    Math.max(bounds[0].method_10263(), bounds[1].method_10263()),
                    Math.max(bounds[0].method_10264(), bounds[1].method_10264()),
                    Math.max(bounds[0].method_10260(), bounds[1].method_10260())
            );

            if (pos.method_10263() >= min.method_10263() && pos.method_10263() <= max.method_10263()
                    && pos.method_10264() >= min.method_10264() && pos.method_10264() <= max.method_10264()
                    && pos.method_10260() >= min.method_10260() && pos.method_10260() <= max.method_10260()) {
                return entry.getKey();
            }
        }
        return null;
    }

    public static void loadZones() {
        // Clearing first means a missing or unreadable file leaves no zones rather than the
        // previous ones.
        zones.clear();
        if (!ZONE_FILE.exists()) return;

        try (FileReader reader = new FileReader(ZONE_FILE)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                // A per-entry catch means an unknown zone name or a malformed corner skips only
                // that entry.
                try {
                    FishingZoneName zone = FishingZoneName.valueOf(entry.getKey());
                    JsonArray posArray = entry.getValue().getAsJsonArray();
                    class_2338 pos1 = fromJson(posArray.get(0).getAsJsonObject());
                    class_2338 pos2 = fromJson(posArray.get(1).getAsJsonObject());
                    zones.put(zone, new class_2338[]{pos1, pos2});
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void saveZones() {
        try {
            ZONE_FILE.getParentFile().mkdirs();
            JsonObject root = new JsonObject();

            for (Map.Entry<FishingZoneName, class_2338[]> entry : zones.entrySet()) {
                if (entry.getValue()[0] == null || entry.getValue()[1] == null) continue; // a half-set zone has no box yet
                JsonArray array = new JsonArray();
                array.add(toJson(entry.getValue()[0]));
                array.add(toJson(entry.getValue()[1]));
                root.add(entry.getKey().name(), array);
            }

            // The file is rewritten from the full map each time, so removed zones disappear from
            // it.
            try (FileWriter writer = new FileWriter(ZONE_FILE)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static JsonObject toJson(class_2338 pos) {
        JsonObject obj = new JsonObject();
        obj.addProperty("x", pos.method_10263());
        obj.addProperty("y", pos.method_10264());
        obj.addProperty("z", pos.method_10260());
        return obj;
    }

    /**
     * A missing x, y or z key makes get return null and throws, which loadZones catches for that
     * entry.
     */
    private static class_2338 fromJson(JsonObject obj) {
        return new class_2338(
                obj.get("x").getAsInt(),
                obj.get("y").getAsInt(),
                obj.get("z").getAsInt()
        );
    }
}
