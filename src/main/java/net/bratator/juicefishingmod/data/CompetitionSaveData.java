/*
 * Saves the state of one fishing competition and one skills competition, with their scheduling
 * timestamps, as a pretty-printed JSON file in the Fabric config directory, using Gson.
 * saveCompetitions flattens the live competition objects and per-player entry maps into the nested
 * public-field save classes, turning each LocalDateTime into epoch milliseconds in the system
 * default zone. loadCompetitions reads that structure back as plain data and does not rebuild live
 * competitions; callers can use shouldRestoreCompetition to decide whether a saved end time leaves
 * enough time to resume. getSaveInfo reuses loadCompetitions to build a status line, and
 * deleteSaveFile removes the file.
 */
package net.bratator.juicefishingmod.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.loader.api.FabricLoader;
import net.bratator.juicefishingmod.competition.CompetitionEntry;
import net.bratator.juicefishingmod.competition.FishingCompetition;
import net.bratator.juicefishingmod.competition.SkillCompetitionEntry;
import net.bratator.juicefishingmod.competition.SkillsCompetition;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles saving and loading of active competitions and their data to/from disk.
 */
public class CompetitionSaveData {
    private static final Logger LOGGER = LoggerFactory.getLogger("CompetitionSaveData");
    /**
     * Gson maps the public fields of the nested classes by name, so renaming a field changes its
     * JSON key, and older files would then load that field with its default value.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // File location
    private static final File SAVE_FILE = new File(
            FabricLoader.getInstance().getConfigDir().toFile(),
            "juicefishing_competitions.json"
    );

    /**
     * Data structure for saving competition state
     */
    public static class SaveData {
        /**
         * Left null when saveCompetitions receives no fishing competition; Gson skips null fields
         * by default, so the key is then absent from the file.
         */
        public FishingCompetitionSave fishingCompetition;
        /**
         * Set from the caller's arguments even when no competition is running.
         */
        public long fishingNextCompetitionTime;
        public long fishingLastCompetitionEndTime;

        public SkillsCompetitionSave skillsCompetition;
        public long skillsNextCompetitionTime;
        public long skillsLastCompetitionEndTime;

        public long savedAt;
        public String version = "1.0";

        /**
         * Gson uses this no-arg constructor when loading and then overwrites savedAt with the
         * stored value, so a loaded object reports when it was saved rather than when it was read.
         */
        public SaveData() {
            this.savedAt = System.currentTimeMillis();
        }
    }

    /**
     * Fishing competition save data
     */
    public static class FishingCompetitionSave {
        public String competitionType;
        public long startTime; // Epoch milliseconds
        public long endTime; // Epoch milliseconds
        public boolean active;
        /**
         * Keyed by the player's UUID string, the same value that is stored in playerId.
         */
        public Map<String, PlayerFishingEntry> playerEntries = new HashMap<>();

        public static class PlayerFishingEntry {
            public String playerName;
            public String playerId; // UUID as string
            public List<FishCatchData> catches = new ArrayList<>();
            /**
             * saveFishingEntry never sets the three totals, so files written by this class hold
             * 0.0 for them.
             */
            public double totalLength;
            public double totalWeight;

            public double totalValue;
            public int trashCount;

            public static class FishCatchData {
                public String fishName;
                public String rarity;
                public double lengthInches;
                public double weightKg;
                public String zone;
                public long caughtAt; // Epoch milliseconds
            }
        }
    }

    /**
     * Skills competition save data
     */
    public static class SkillsCompetitionSave {
        public String skillType;
        public long startTime; // Epoch milliseconds
        public long endTime; // Epoch milliseconds
        public boolean active;
        /**
         * Keyed by the player's UUID string, as in the fishing map.
         */
        public Map<String, PlayerSkillsEntry> playerEntries = new HashMap<>();

        public static class PlayerSkillsEntry {
            public String playerName;
            public String playerId; // UUID as string
            public double totalXp;
            /**
             * saveSkillsEntry fills this with the time of the save, not the time of the player's
             * last gain.
             */
            public long lastXpGain; // Epoch milliseconds
        }
    }

    /**
     * Save current competition state to disk
     */
    public static void saveCompetitions(
            FishingCompetition fishingComp,
            long fishingNextTime,
            long fishingLastEndTime,
            Map<UUID, CompetitionEntry> fishingEntries,
            SkillsCompetition skillsComp,
            long skillsNextTime,
            long skillsLastEndTime,
            Map<UUID, SkillCompetitionEntry> skillsEntries) {

        // Any exception below is caught and logged, including one thrown while converting a catch,
        // so a failed save never reaches the caller.
        try {
            SaveData saveData = new SaveData();

            // Save fishing competition data
            if (fishingComp != null) {
                saveData.fishingCompetition = new FishingCompetitionSave();
                saveData.fishingCompetition.competitionType = fishingComp.getType().name();
                // The conversion reads the LocalDateTime in the server's default zone; a server
                // whose zone changes between save and load will shift restored times by the offset
                // difference.
                saveData.fishingCompetition.startTime = fishingComp.getStartTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                saveData.fishingCompetition.endTime = fishingComp.getEndTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                saveData.fishingCompetition.active = fishingComp.isActive();

                // Save player entries
                for (Map.Entry<UUID, CompetitionEntry> entry : fishingEntries.entrySet()) {
                    FishingCompetitionSave.PlayerFishingEntry playerEntry = saveFishingEntry(entry.getKey().toString(), entry.getValue());
                    saveData.fishingCompetition.playerEntries.put(entry.getKey().toString(), playerEntry);
                }
            }

            saveData.fishingNextCompetitionTime = fishingNextTime;
            saveData.fishingLastCompetitionEndTime = fishingLastEndTime;

            // Save skills competition data
            if (skillsComp != null) {
                saveData.skillsCompetition = new SkillsCompetitionSave();
                saveData.skillsCompetition.skillType = skillsComp.getSkillType().name();
                // The start is rebuilt as the end time minus 15 minutes instead of being read from
                // the competition; for example, an end of 14:30 gives a stored start of 14:15.
                saveData.skillsCompetition.startTime = skillsComp.getEndTime().minusMinutes(15).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(); // Approximate start
                saveData.skillsCompetition.endTime = skillsComp.getEndTime().atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                saveData.skillsCompetition.active = skillsComp.isActive();

                // Save skills entries
                for (Map.Entry<UUID, SkillCompetitionEntry> entry : skillsEntries.entrySet()) {
                    SkillsCompetitionSave.PlayerSkillsEntry playerEntry = saveSkillsEntry(entry.getKey().toString(), entry.getValue());
                    saveData.skillsCompetition.playerEntries.put(entry.getKey().toString(), playerEntry);
                }
            }

            saveData.skillsNextCompetitionTime = skillsNextTime;
            saveData.skillsLastCompetitionEndTime = skillsLastEndTime;

            // Write to disk
            try (FileWriter writer = new FileWriter(SAVE_FILE)) {
                GSON.toJson(saveData, writer);
                LOGGER.info("✅ Competitions saved successfully to {}", SAVE_FILE.getPath());
            }

        } catch (Exception e) {
            LOGGER.error("❌ Failed to save competitions: {}", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Load competition state from disk
     */
    public static SaveData loadCompetitions() {
        // A missing file and a failed read both return null, so callers cannot tell them apart by
        // the result.
        if (!SAVE_FILE.exists()) {
            LOGGER.info("📁 No competition save file found - starting fresh");
            return null;
        }

        try (FileReader reader = new FileReader(SAVE_FILE)) {
            // Gson returns null for an empty file, which is why the summary log below is guarded.
            SaveData saveData = GSON.fromJson(reader, SaveData.class);
            LOGGER.info("✅ Competitions loaded successfully from {}", SAVE_FILE.getPath());

            if (saveData != null) {
                LOGGER.info("📊 Loaded competition data: Fishing={}, Skills={}",
                        saveData.fishingCompetition != null ? "Active" : "None",
                        saveData.skillsCompetition != null ? "Active" : "None");
            }

            return saveData;

        } catch (Exception e) {
            LOGGER.error("❌ Failed to load competitions: {}", e.getMessage());
            e.printStackTrace();

            // Try to backup the corrupted file
            try {
                // The timestamp in the name keeps repeated failures from overwriting earlier
                // backups. After the rename the original path is gone, so the next load takes the
                // no-file branch.
                File backup = new File(SAVE_FILE.getParent(), "juicefishing_competitions_corrupted_" + System.currentTimeMillis() + ".json");
                SAVE_FILE.renameTo(backup);
                LOGGER.warn("⚠️ Corrupted save file backed up to: {}", backup.getName());
            } catch (Exception backupError) {
                LOGGER.error("Failed to backup corrupted file: {}", backupError.getMessage());
            }

            return null;
        }
    }

    /**
     * Helper method to save fishing competition entry
     */
    private static FishingCompetitionSave.PlayerFishingEntry saveFishingEntry(String playerId, CompetitionEntry entry) {
        FishingCompetitionSave.PlayerFishingEntry saveEntry = new FishingCompetitionSave.PlayerFishingEntry();
        saveEntry.playerId = playerId;
        saveEntry.playerName = entry.getPlayerName();
        saveEntry.trashCount = entry.getTrashCount();

        // Convert fish catches
        for (CaughtFish fish : entry.getCatches()) {
            FishingCompetitionSave.PlayerFishingEntry.FishCatchData fishData = new FishingCompetitionSave.PlayerFishingEntry.FishCatchData();
            fishData.fishName = fish.name;
            fishData.rarity = fish.rarity;
            fishData.lengthInches = fish.lengthInches;
            fishData.weightKg = fish.weightKg;
            // Every catch is written with the fixed zone "UNKNOWN".
            fishData.zone = "UNKNOWN";
            fishData.caughtAt = LocalDateTime.parse(fish.caughtTime, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();


            saveEntry.catches.add(fishData);
        }

        return saveEntry;
    }

    /**
     * Helper method to save skills competition entry
     */
    private static SkillsCompetitionSave.PlayerSkillsEntry saveSkillsEntry(String playerId, SkillCompetitionEntry entry) {
        SkillsCompetitionSave.PlayerSkillsEntry saveEntry = new SkillsCompetitionSave.PlayerSkillsEntry();
        saveEntry.playerId = playerId;
        saveEntry.playerName = entry.getPlayerName();
        saveEntry.totalXp = entry.getTotalXp();
        saveEntry.lastXpGain = System.currentTimeMillis();

        return saveEntry;
    }

    /**
     * Delete the save file
     */
    public static void deleteSaveFile() {
        // Does nothing when the file does not exist.
        if (SAVE_FILE.exists()) {
            if (SAVE_FILE.delete()) {
                LOGGER.info("🗑️ Competition save file deleted");
            } else {
                LOGGER.warn("⚠️ Failed to delete competition save file");
            }
        }
    }

    /**
     * Check if competitions should be restored based on their end times
     */
    public static boolean shouldRestoreCompetition(long endTime) {
        long currentTime = System.currentTimeMillis();
        // The result is negative once the end time has passed, so such competitions are never
        // restored.
        long timeRemaining = endTime - currentTime;

        // Only restore if there's more than 1 minute remaining
        return timeRemaining > 60000; // 1 minute minimum
    }

    /**
     * Get save file info for display
     */
    public static String getSaveInfo() {
        if (!SAVE_FILE.exists()) {
            return "No save file found";
        }

        try {
            // loadCompetitions renames an unreadable file to a backup, so asking for this info can
            // move the save file away as a side effect.
            SaveData saveData = loadCompetitions();
            if (saveData == null) {
                return "Invalid save data";
            }

            return String.format(
                    "Save from %s ago - Fishing: %s, Skills: %s",
                    formatTimeDifference(System.currentTimeMillis() - saveData.savedAt),
                    saveData.fishingCompetition != null ? "Saved" : "None",
                    saveData.skillsCompetition != null ? "Saved" : "None"
            );

        } catch (Exception e) {
            return "Error reading save: " + e.getMessage();
        }
    }

    /**
     * Integer division truncates; for example, 5,430,000 ms gives 90 minutes and 1 hour, formatted
     * as "1h 30m", while 59,999 ms gives "0m".
     */
    private static String formatTimeDifference(long diffMs) {
        long minutes = diffMs / 60000;
        long hours = minutes / 60;

        if (hours > 0) {
            return hours + "h " + minutes % 60 + "m";
        } else {
            return minutes + "m";
        }
    }
}
