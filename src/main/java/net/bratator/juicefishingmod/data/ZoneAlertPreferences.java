package net.bratator.juicefishingmod.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.bratator.juicefishingmod.JuiceFishingMod;

/**
 * Manages player preferences for zone alert visibility.
 */
public class ZoneAlertPreferences {
    /**
     * This is a relative path, resolved against the working directory.
     */
    private static final File PREFERENCES_FILE = new File("config/juicefishing/zone_alert_preferences.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    // Map of UUID -> boolean (true = enabled, false = disabled); missing means enabled
    private static final Map<UUID, Boolean> preferences = new HashMap<>();

    /**
     * Load all preferences from file
     */
    public static void loadPreferences() {
        // The map is not cleared first. Entries in the file overwrite matching players, and others
        // already in memory stay.
        try {
            if (!PREFERENCES_FILE.exists()) {
                JuiceFishingMod.LOGGER.info("Zone alert preferences file not found, creating new one");
                // Writes the current map, creating the directory and the file so later loads find
                // it.
                savePreferences();
                return;
            }

            try (FileReader reader = new FileReader(PREFERENCES_FILE)) {
                JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

                for (String key : root.keySet()) {
                    // Each entry is parsed on its own, so a key that is not a UUID, or a value
                    // that cannot be read as a boolean, is logged and skipped.
                    try {
                        UUID playerId = UUID.fromString(key);
                        boolean enabled = root.get(key).getAsBoolean();
                        preferences.put(playerId, enabled);
                    } catch (RuntimeException e) {
                        JuiceFishingMod.LOGGER.warn("Invalid entry in zone alert preferences: " + key);
                    }
                }

                // The count also includes entries that were in memory before this load.
                JuiceFishingMod.LOGGER.info("Loaded zone alert preferences for " + preferences.size() + " players");
            }
        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("Failed to load zone alert preferences: " + e.getMessage());
            e.printStackTrace();
            // Keep the unreadable file aside, as the next save writes over it
            PREFERENCES_FILE.renameTo(new File(PREFERENCES_FILE.getParent(), "zone_alert_preferences_corrupted_" + System.currentTimeMillis() + ".json"));
        }
    }

    /**
     * Save all preferences to file
     */
    public static void savePreferences() {
        try {
            PREFERENCES_FILE.getParentFile().mkdirs();

            JsonObject root = new JsonObject();
            // Every save rewrites the whole file from the map.
            for (Map.Entry<UUID, Boolean> entry : preferences.entrySet()) {
                root.addProperty(entry.getKey().toString(), entry.getValue());
            }

            try (FileWriter writer = new FileWriter(PREFERENCES_FILE)) {
                GSON.toJson(root, writer);
            }

            JuiceFishingMod.LOGGER.info("Saved zone alert preferences for " + preferences.size() + " players");
        } catch (IOException e) {
            JuiceFishingMod.LOGGER.error("Failed to save zone alert preferences: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Check if zone alerts are enabled for a player
     * @param playerId The player's UUID
     * @return true if alerts are enabled (or never set), false if disabled
     */
    public static boolean isZoneAlertsEnabled(UUID playerId) {
        return preferences.getOrDefault(playerId, true); // Default: enabled
    }

    /**
     * Set zone alert preference for a player
     * @param playerId The player's UUID
     * @param enabled true to enable alerts, false to disable them
     */
    public static void setZoneAlertsEnabled(UUID playerId, boolean enabled) {
        // Both true and false are stored explicitly, and the whole file is rewritten at once.
        preferences.put(playerId, enabled);
        savePreferences();
    }

    /**
     * Does nothing; a player's preference stays loaded after they leave
     */
    public static void cleanupPlayer(UUID playerId) {
    }

    /**
     * Get a copy of all preferences
     */
    public static Map<UUID, Boolean> getAllPreferences() {
        // Returns a copy, so callers cannot change the stored preferences through it.
        return new HashMap<>(preferences);
    }

    /**
     * Clear all preferences
     */
    public static void clearAllPreferences() {
        // Afterwards every player reads as enabled, and the file holds an empty object.
        preferences.clear();
        savePreferences();
        JuiceFishingMod.LOGGER.info("Cleared all zone alert preferences");
    }
}
