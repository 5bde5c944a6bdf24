/*
 * Keeps per-fish records (longest, shortest, heaviest, lightest, most caught) and each player's
 * set of discovered fish in two static maps, and saves both together to one pretty-printed JSON
 * file. A catch comes in through processCaughtFish, which marks the fish discovered and runs each
 * record type through a shared compare-and-replace step. It then writes the file once. loadRecords
 * replaces both maps from disk, and every save rewrites the whole file from the current maps.
 */
package net.bratator.juicefishingmod.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.bratator.juicefishingmod.JuiceFishingMod;

public class FishRecordsData {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The path is relative, so it resolves against the process working directory. saveRecords
     * creates the parent folder first.
     */
    private static final String RECORDS_FILE = "config/juicefishing/fish_records.json";

    /**
     * Holds one record holder. Gson writes its fields by name, and loadRecords reads back the same
     * three keys.
     */
    public static class FishRecord {
        public String playerName;
        public double value;
        public long timestamp;

        public FishRecord(String playerName, double value) {
            this.playerName = playerName;
            this.value = value;
            // Creation time in epoch milliseconds. Loading overwrites it with the saved value.
            this.timestamp = System.currentTimeMillis();
        }
    }

    // Structure: FishName -> RecordType -> FishRecord
    private static final Map<String, Map<String, FishRecord>> fishRecords = new ConcurrentHashMap<>();

    // Track discovered fish per player: PlayerUUID -> Set of discovered fish names
    private static final Map<UUID, Set<String>> discoveredFish = new ConcurrentHashMap<>();

    public static void addDiscoveredFish(UUID playerUuid, String fishName) {
        // Creates the player's set on first use. Adding a name that is already present changes
        // nothing.
        discoveredFish.computeIfAbsent(playerUuid, k -> new HashSet<>()).add(fishName);
    }

    // Record types
    public enum RecordType {
        LONGEST("Longest"),
        SHORTEST("Shortest"),
        HEAVIEST("Heaviest"),
        LIGHTEST("Lightest"),
        MOST_CAUGHT("Most Caught");

        private final String displayName;

        RecordType(String displayName) {
            this.displayName = displayName;
        }

        public String getDisplayName() {
            return displayName;
        }
    }

    public static void discoverFish(UUID playerUuid, String fishName) {
        // Has the same effect as addDiscoveredFish, and processCaughtFish calls this one.
        discoveredFish.computeIfAbsent(playerUuid, k -> new HashSet<>()).add(fishName);
    }

    public static boolean hasDiscovered(UUID playerUuid, String fishName) {
        // A player with no entry counts as having discovered nothing.
        return discoveredFish.getOrDefault(playerUuid, new HashSet<>()).contains(fishName);
    }

    public static void updateFishRecord(String fishName, String playerName, RecordType recordType, double value) {
        // Rewrites the entire records file after this one change, unlike the single batched save
        // in processCaughtFish.
        updateFishRecordWithoutSave(fishName, playerName, recordType, value);
        saveRecords();
    }
    private static void updateFishRecordWithoutSave(String fishName, String playerName, RecordType recordType, double value) {
        // The fish's inner map is created even when the value below does not win.
        Map<String, FishRecord> fishRecordMap = fishRecords.computeIfAbsent(fishName, k -> new ConcurrentHashMap<>());
        // Records are keyed by the enum constant name, such as LONGEST, not by the display name.
        FishRecord currentRecord = fishRecordMap.get(recordType.name());

        boolean shouldUpdate = false;
        // Strict comparisons mean a tie keeps the earlier holder. With a longest of 20.0, another
        // 20.0 changes nothing and 21.5 replaces it. An empty slot takes any value.
        switch (recordType) {
            case LONGEST:
            case HEAVIEST:
            case MOST_CAUGHT:
                shouldUpdate = currentRecord == null || value > currentRecord.value;
                break;
            case SHORTEST:
            case LIGHTEST:
                shouldUpdate = currentRecord == null || value < currentRecord.value;
                break;
        }

        if (shouldUpdate) {
            // The new record stamps the current time under the new holder's name.
            fishRecordMap.put(recordType.name(), new FishRecord(playerName, value));
        }
    }

    public static FishRecord getFishRecord(String fishName, RecordType recordType) {
        // Returns null when the fish has no records or lacks this record type.
        return fishRecords.getOrDefault(fishName, new HashMap<>()).get(recordType.name());
    }

    public static void processCaughtFish(CaughtFish fish, String playerName, UUID playerUuid) {
        discoverFish(playerUuid, fish.name);

        // Length feeds both length records and weight feeds both weight records, so the first
        // catch of a fish sets all four.
        updateFishRecordWithoutSave(fish.name, playerName, RecordType.LONGEST, fish.lengthInches);
        updateFishRecordWithoutSave(fish.name, playerName, RecordType.SHORTEST, fish.lengthInches);
        updateFishRecordWithoutSave(fish.name, playerName, RecordType.HEAVIEST, fish.weightKg);
        updateFishRecordWithoutSave(fish.name, playerName, RecordType.LIGHTEST, fish.weightKg);

        // MOST_CAUGHT compares this player's own count with the best count held by anyone. A
        // holder at 5 is replaced when another player's count reaches 6.
        int currentCount = countPlayerFishCatches(playerUuid, fish.name);
        updateFishRecordWithoutSave(fish.name, playerName, RecordType.MOST_CAUGHT, currentCount);
        saveRecords();
    }

    private static int countPlayerFishCatches(UUID playerUuid, String fishName) {
        // Get all player fish and count how many match this fish name
        List<CaughtFish> playerFish = PlayerFishData.getFish(playerUuid);
        // Counts exact name matches in the list that PlayerFishData returns, and narrows the long
        // count to int.
        return (int) playerFish.stream()
                .filter(fish -> fish.name.equals(fishName))
                .count();
    }

    public static void saveRecords() {
        try {
            Path configDir = Paths.get("config/juicefishing");
            Files.createDirectories(configDir);

            Map<String, Object> saveData = new HashMap<>();
            // Gson writes the map keys as strings, UUIDs in their text form and sets as arrays,
            // which matches what loadRecords parses.
            saveData.put("fishRecords", fishRecords);
            saveData.put("discoveredFish", discoveredFish);

            // FileWriter truncates the file and rewrites it. Try-with-resources closes it even if
            // serialization throws.
            try (FileWriter writer = new FileWriter(RECORDS_FILE)) {
                GSON.toJson(saveData, writer);
            }

        } catch (IOException e) {
            // Failures are only logged: callers get no signal, and the in-memory maps stay as they
            // are.
            JuiceFishingMod.LOGGER.error("Failed to save fish records: " + e.getMessage());
        }
    }

    public static void loadRecords() {
        try {
            File file = new File(RECORDS_FILE);
            // When there is no file yet, the current maps are written out to create one and
            // nothing is read.
            if (!file.exists()) {
                JuiceFishingMod.LOGGER.info("Fish records file doesn't exist, creating new one");
                saveRecords();
                return;
            }

            try (FileReader reader = new FileReader(file)) {
                JsonObject loadData = JsonParser.parseReader(reader).getAsJsonObject();

                if (loadData != null) {
                    // Both maps are cleared before rebuilding, so entries that are not in the file
                    // are dropped.
                    fishRecords.clear();
                    discoveredFish.clear();

                    // Load fish records
                    if (loadData.has("fishRecords")) {
                        JsonObject fishRecordsObj = loadData.getAsJsonObject("fishRecords");
                        for (Map.Entry<String, JsonElement> fishEntry : fishRecordsObj.entrySet()) {
                            String fishName = fishEntry.getKey();
                            JsonObject recordsObj = fishEntry.getValue().getAsJsonObject();

                            Map<String, FishRecord> fishRecordMap = new ConcurrentHashMap<>();
                            for (Map.Entry<String, JsonElement> recordEntry : recordsObj.entrySet()) {
                                // Record type keys are kept as written and are not checked against
                                // RecordType.
                                String recordType = recordEntry.getKey();
                                JsonObject recordObj = recordEntry.getValue().getAsJsonObject();

                                FishRecord record = new FishRecord(
                                        recordObj.get("playerName").getAsString(),
                                        recordObj.get("value").getAsDouble()
                                );
                                // Restores the saved time in place of the one the constructor just
                                // set.
                                record.timestamp = recordObj.get("timestamp").getAsLong();
                                fishRecordMap.put(recordType, record);
                            }
                            fishRecords.put(fishName, fishRecordMap);
                        }
                    }

                    // Load discovered fish
                    if (loadData.has("discoveredFish")) {
                        JsonObject discoveredFishObj = loadData.getAsJsonObject("discoveredFish");
                        for (Map.Entry<String, JsonElement> entry : discoveredFishObj.entrySet()) {
                            // Keys must be UUID text. A malformed key throws and ends the load.
                            UUID playerUuid = UUID.fromString(entry.getKey());
                            JsonArray fishArray = entry.getValue().getAsJsonArray();

                            Set<String> fishSet = new HashSet<>();
                            for (JsonElement fishElement : fishArray) {
                                fishSet.add(fishElement.getAsString());
                            }
                            discoveredFish.put(playerUuid, fishSet);
                        }
                    }
                }

                JuiceFishingMod.LOGGER.info("Loaded fish records successfully");
            }

        } catch (Exception e) {
            // Any failure, such as malformed JSON or a missing field, is logged with a stack trace
            // and not rethrown.
            JuiceFishingMod.LOGGER.error("Failed to load fish records: " + e.getMessage());
            e.printStackTrace();
        }
    }
}
