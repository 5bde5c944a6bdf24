package net.bratator.juicefishingmod.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Gating system for fishing zones based on player level
 */
public class FishingZoneAccessManager {

    // Zone unlock requirements (level needed to access each zone)
    private static final Map<FishingZoneName, Integer> ZONE_LEVEL_REQUIREMENTS = new HashMap<>();

    static {
        ZONE_LEVEL_REQUIREMENTS.put(FishingZoneName.ACHELOUS, 1);    // Starting zone - level 1+
        ZONE_LEVEL_REQUIREMENTS.put(FishingZoneName.THALASSA, 70);   // Tier 2 - level 70+
        ZONE_LEVEL_REQUIREMENTS.put(FishingZoneName.NEREIDS, 140);   // Tier 3 - level 140+
        ZONE_LEVEL_REQUIREMENTS.put(FishingZoneName.HALIEIA, 210);   // Tier 4 - level 210+
        ZONE_LEVEL_REQUIREMENTS.put(FishingZoneName.NAIADS, 300);    // Tier 5 - level 300+
    }

    /**
     * Check if player can access a specific fishing zone based on their level
     * @param playerLevel The player's current fishing level
     * @param zone The zone to check access for
     * @return true if player has access, false otherwise
     */
    public static boolean canAccessZone(int playerLevel, FishingZoneName zone) {
        int requiredLevel = ZONE_LEVEL_REQUIREMENTS.getOrDefault(zone, 1);
        return playerLevel >= requiredLevel;
    }

    /**
     * Check if player can fish at their current location
     * @param player The player to check
     * @param playerLevel The player's fishing level
     * @return true if they can fish here, false if blocked
     */
    public static boolean canFishAtCurrentLocation(class_3222 player, int playerLevel) {
        // Get zone at player's position
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();

        FishingZoneName zone = FishingZoneManager.getZoneForPosition(world, playerPos);

        // Not in any fishing zone - allow fishing
        if (zone == null) {
            return true;
        }

        // Check if player can access this zone
        return canAccessZone(playerLevel, zone);
    }

    /**
     * Get the current zone the player is standing in
     * @param player The player
     * @return The zone at player's position, or null if not in a zone
     */
    public static FishingZoneName getCurrentZone(class_3222 player) {
        class_3218 world = player.method_51469();
        class_2338 playerPos = player.method_24515();
        return FishingZoneManager.getZoneForPosition(world, playerPos);
    }

    /**
     * Get the level requirement for a zone
     * @param zone The zone
     * @return The level required to access this zone
     */
    public static int getRequiredLevel(FishingZoneName zone) {
        return ZONE_LEVEL_REQUIREMENTS.getOrDefault(zone, 1);
    }

    /**
     * Get the highest zone a player can access based on their level
     * @param playerLevel The player's fishing level
     * @return The highest accessible zone
     */
    public static FishingZoneName getHighestAccessibleZone(int playerLevel) {
        if (playerLevel >= 300) return FishingZoneName.NAIADS;
        if (playerLevel >= 210) return FishingZoneName.HALIEIA;
        if (playerLevel >= 140) return FishingZoneName.NEREIDS;
        if (playerLevel >= 70) return FishingZoneName.THALASSA;
        return FishingZoneName.ACHELOUS;
    }

    /**
     * Get all zones accessible at a given level
     * @param playerLevel The player's fishing level
     * @return Array of accessible zone names
     */
    public static FishingZoneName[] getAccessibleZones(int playerLevel) {
        if (playerLevel >= 300) {
            return new FishingZoneName[]{
                    FishingZoneName.ACHELOUS,
                    FishingZoneName.THALASSA,
                    FishingZoneName.NEREIDS,
                    FishingZoneName.HALIEIA,
                    FishingZoneName.NAIADS
            };
        }
        if (playerLevel >= 210) {
            return new FishingZoneName[]{
                    FishingZoneName.ACHELOUS,
                    FishingZoneName.THALASSA,
                    FishingZoneName.NEREIDS,
                    FishingZoneName.HALIEIA
            };
        }
        if (playerLevel >= 140) {
            return new FishingZoneName[]{
                    FishingZoneName.ACHELOUS,
                    FishingZoneName.THALASSA,
                    FishingZoneName.NEREIDS
            };
        }
        if (playerLevel >= 70) {
            return new FishingZoneName[]{
                    FishingZoneName.ACHELOUS,
                    FishingZoneName.THALASSA
            };
        }
        return new FishingZoneName[]{FishingZoneName.ACHELOUS};
    }

    /**
     * Send access denied message to player
     * @param player The player to notify
     * @param zone The zone they tried to access
     * @param playerLevel Their current level
     */
    public static void sendAccessDeniedMessage(class_3222 player,
                                               FishingZoneName zone, int playerLevel) {
        int requiredLevel = getRequiredLevel(zone);
        String zoneName = getZoneDisplayName(zone);

        // Main message
        player.method_7353(class_2561.method_43470("§c✘ Access Denied to " + zoneName + "!"), false);

        // Show requirements
        player.method_7353(class_2561.method_43470("§7Required Fishing Level: §e" + requiredLevel), false);
        player.method_7353(class_2561.method_43470("§7Your Fishing Level: §c" + playerLevel), false);

        // Show how many levels away
        int levelsNeeded = requiredLevel - playerLevel;
        player.method_7353(class_2561.method_43470("§7You need §e" + levelsNeeded + " §7more levels!"), false);
    }

    /**
     * Send zone unlock notification
     * @param player The player
     * @param zone The zone they just unlocked
     */
    public static void sendZoneUnlockMessage(class_3222 player,
                                             FishingZoneName zone) {
        String zoneName = getZoneDisplayName(zone);

        player.method_7353(class_2561.method_43470(""), false);
        player.method_7353(class_2561.method_43470("§6★ §l§nZONE UNLOCKED§r §6★")
                .method_27694(style -> style.method_10977(class_124.field_1065).method_10982(true)), false);
        player.method_7353(class_2561.method_43470("§b" + zoneName + " §7is now accessible!"), false);
        player.method_7353(class_2561.method_43470("§7Use §e/fishingzone set " + zone.method_15434() + " §7to switch!"), false);
        player.method_7353(class_2561.method_43470(""), false);
    }

    /**
     * Get a nice display name for a zone
     * @param zone The zone
     * @return Nicely formatted zone name
     */
    public static String getZoneDisplayName(FishingZoneName zone) {
        return switch (zone) {
            case ACHELOUS -> "Achelous Springs";
            case THALASSA -> "Thalassa Cove";
            case NEREIDS -> "Nereids Depths";
            case HALIEIA -> "Halieia Bay";
            case NAIADS -> "Naiads Hollow";
        };
    }

    /**
     * Get a level range for a zone
     * @param zone The zone
     * @return String describing level range
     */
    public static String getZoneLevelRange(FishingZoneName zone) {
        return switch (zone) {
            case ACHELOUS -> "Levels 1-69";
            case THALASSA -> "Levels 70-139";
            case NEREIDS -> "Levels 140-209";
            case HALIEIA -> "Levels 210-299";
            case NAIADS -> "Levels 300+";
        };
    }

    /**
     * Check if a level increase should trigger a zone unlock notification
     * @param newLevel The player's new level
     * @return The zone they just unlocked, or null if no new zone
     */
    public static FishingZoneName checkForZoneUnlock(int newLevel) {
        // Check each zone to see if this level unlocks it
        if (newLevel == 70) return FishingZoneName.THALASSA;
        if (newLevel == 140) return FishingZoneName.NEREIDS;
        if (newLevel == 210) return FishingZoneName.HALIEIA;
        if (newLevel == 300) return FishingZoneName.NAIADS;
        return null;
    }

    /**
     * Get all zone level requirements
     * @return Map of zones to their level requirements
     */
    public static Map<FishingZoneName, Integer> getAllZoneRequirements() {
        return new HashMap<>(ZONE_LEVEL_REQUIREMENTS);
    }

    /**
     * Check if a zone is valid (exists in the system)
     * @param zone The zone to check
     * @return true if zone exists
     */
    public static boolean isValidZone(FishingZoneName zone) {
        return zone != null && ZONE_LEVEL_REQUIREMENTS.containsKey(zone);
    }

    /**
     * Get the level at which the player unlocks their next zone
     * @param playerLevel Current player level
     * @return Next unlock level, or -1 if all unlocked
     */
    public static int getNextUnlockLevel(int playerLevel) {
        if (playerLevel < 70) return 70;
        if (playerLevel < 140) return 140;
        if (playerLevel < 210) return 210;
        if (playerLevel < 300) return 300;
        return -1; // All zones unlocked
    }

    /**
     * Get the next zone the player will unlock
     * @param playerLevel Current player level
     * @return Next zone, or null if all unlocked
     */
    public static FishingZoneName getNextUnlockZone(int playerLevel) {
        if (playerLevel < 70) return FishingZoneName.THALASSA;
        if (playerLevel < 140) return FishingZoneName.NEREIDS;
        if (playerLevel < 210) return FishingZoneName.HALIEIA;
        if (playerLevel < 300) return FishingZoneName.NAIADS;
        return null;
    }
}
