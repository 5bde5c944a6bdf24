package net.bratator.juicefishingmod.data;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * This manager stores and retrieves caught fish for each player
 */
public class PlayerFishData {

    /**
     * This is a relative path, resolved against the working directory. Each player gets one file
     * named after their UUID.
     */
    private static final Path FISH_DATA_DIR = Path.of("config/juicefishing/playerfish");

    // In-memory cache: UUID -> List of CaughtFish
    private static final Map<UUID, List<CaughtFish>> playerFishCache = new HashMap<>();

    /**
     * Add a fish to a player's collection
     */
    public static void addFish(UUID playerUUID, CaughtFish fish) {
        // Adds to the cached list, then rewrites the player's whole file.
        List<CaughtFish> fishList = playerFishCache.computeIfAbsent(playerUUID, k -> new ArrayList<>());
        fishList.add(fish);

        // Save to disk
        saveFishData(playerUUID);
    }

    /**
     * Get all fish for a player
     */
    public static List<CaughtFish> getFish(UUID playerUUID) {
        // Loads on first access. loadFishData always leaves an entry in the cache, even when the
        // file is missing or unreadable.
        if (!playerFishCache.containsKey(playerUUID)) {
            loadFishData(playerUUID);
        }
        // Returns the cached list itself, so changes made through it change the cache.
        return playerFishCache.getOrDefault(playerUUID, new ArrayList<>());
    }

    /**
     * Remove a fish from a player's collection
     */
    public static void removeFish(UUID playerUUID, CaughtFish fish) {
        // Removes from the cached list returned by getFish, so the save below sees the change.
        // Only the first equal element is removed.
        List<CaughtFish> fishList = getFish(playerUUID);
        fishList.remove(fish);
        saveFishData(playerUUID);
    }

    /**
     * Clear all fish for a player
     */
    public static void clearFish(UUID playerUUID) {
        // Writes an empty array rather than deleting the file.
        playerFishCache.put(playerUUID, new ArrayList<>());
        saveFishData(playerUUID);
    }

    /**
     * Save fish data for a player to disk
     */
    private static void saveFishData(UUID playerUUID) {
        try {
            FISH_DATA_DIR.toFile().mkdirs();
            File file = FISH_DATA_DIR.resolve(playerUUID + ".json").toFile();

            JsonArray fishArray = new JsonArray();
            // With no cached list, the file is written as an empty array.
            List<CaughtFish> fishList = playerFishCache.get(playerUUID);

            if (fishList != null) {
                for (CaughtFish fish : fishList) {
                    fishArray.add(fish.toJson());
                }
            }

            // FileWriter truncates the file, so it always holds the full list and never an
            // appended part.
            try (FileWriter writer = new FileWriter(file)) {
                new GsonBuilder().setPrettyPrinting().create().toJson(fishArray, writer);
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Load fish data for a player from disk
     */
    private static void loadFishData(UUID playerUUID) {
        try {
            File file = FISH_DATA_DIR.resolve(playerUUID + ".json").toFile();

            if (!file.exists()) {
                // No fish data yet, initialize empty list
                playerFishCache.put(playerUUID, new ArrayList<>());
                return;
            }

            try (FileReader reader = new FileReader(file)) {
                JsonArray fishArray = JsonParser.parseReader(reader).getAsJsonArray();
                List<CaughtFish> fishList = new ArrayList<>();

                for (JsonElement element : fishArray) {
                    fishList.add(CaughtFish.fromJson(element.getAsJsonObject()));
                }

                // The list is cached only after every element has parsed, so a failure midway
                // leaves no partial list.
                playerFishCache.put(playerUUID, fishList);
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Keep the unreadable file aside, as the next save writes over it; initialize empty list on error
            FISH_DATA_DIR.resolve(playerUUID + ".json").toFile().renameTo(FISH_DATA_DIR.resolve(playerUUID + "_corrupted_" + System.currentTimeMillis() + ".json").toFile());
            playerFishCache.put(playerUUID, new ArrayList<>());
        }
    }

    /**
     * Load fish data for every player file on disk
     */
    public static void loadAllFishData() {
        File dir = FISH_DATA_DIR.toFile();
        if (!dir.exists()) return;

        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files != null) {
            for (File file : files) {
                String fileName = file.getName();
                String uuidString = fileName.substring(0, fileName.lastIndexOf('.'));
                try {
                    // Renamed files such as <uuid>_corrupted_<millis>.json fail here and are
                    // skipped.
                    UUID uuid = UUID.fromString(uuidString);
                    loadFishData(uuid);
                } catch (IllegalArgumentException e) {
                    // Not a valid UUID, skip this file
                }
            }
        }
    }
}
