package net.bratator.juicefishingmod.zone;

import java.util.Arrays;

import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.data.FishAreaData;

/**
 * Manages player access to fishing zones based on fishing level
 */
public class ZoneAccessManager {
    
    private static final int ACHELOUS_LEVEL = 0;    // Everyone can fish here
    private static final int THALASSA_LEVEL = 70;   // Mid-level required  
    private static final int NEREIDS_LEVEL = 140;   // High-level required
    private static final int HALIEIA_LEVEL = 210;   // Expert level
    private static final int NAIADS_LEVEL = 280;    // Master level
    
    /**
     * Get player's fishing skill level (stubbed)
     */
    public static int getPlayerFishingLevel(class_3222 player) {
        // Placeholder: every player gets the maximum level
        return 999;
    }
    
    /**
     * Check if player can access a specific fishing zone
     */
    public static boolean canAccessZone(class_3222 player, FishAreaData.FishingArea zone) {
        int playerLevel = getPlayerFishingLevel(player);
        int requiredLevel = getRequiredLevel(zone);
        
        return playerLevel >= requiredLevel;
    }
    
    /**
     * Get required level for a fishing zone
     */
    public static int getRequiredLevel(FishAreaData.FishingArea zone) {
        return switch (zone) {
            case ACHELOUS_SPRINGS -> ACHELOUS_LEVEL;
            case THALASSA_COVE -> THALASSA_LEVEL;
            case NEREIDS_DEPTHS -> NEREIDS_LEVEL;
            case HALIEIA_BAY -> HALIEIA_LEVEL;
            case NAIADS_HOLLOW -> NAIADS_LEVEL;
        };
    }
    

    /**
     * Get the highest accessible zone for a player
     */
    public static FishAreaData.FishingArea getHighestAccessibleZone(class_3222 player) {
        int playerLevel = getPlayerFishingLevel(player);
        
        // Zones are checked in declaration order
        FishAreaData.FishingArea[] zones = FishAreaData.FishingArea.values();
        FishAreaData.FishingArea highest = FishAreaData.FishingArea.ACHELOUS_SPRINGS; // Default fallback
        
        for (FishAreaData.FishingArea zone : zones) {
            if (playerLevel >= getRequiredLevel(zone)) {
                highest = zone; // Keep the last accessible zone
            }
        }
        
        return highest;
    }
    
    /**
     * Get all zones a player can access
     */
    public static FishAreaData.FishingArea[] getAccessibleZones(class_3222 player) {
        return Arrays.stream(FishAreaData.FishingArea.values())
            .filter(zone -> canAccessZone(player, zone))
            .toArray(FishAreaData.FishingArea[]::new);
    }
    
    /**
     * Send zone access message to player
     */
    public static void sendZoneAccessMessage(class_3222 player, FishAreaData.FishingArea zone) {
        if (canAccessZone(player, zone)) {
            String zoneName = zone.name().replace("_", " ");
            player.method_7353(class_2561.method_43470("§a✓ You can access " + zoneName + "!"), false);
        } else {
            String zoneName = zone.name().replace("_", " ");
            int required = getRequiredLevel(zone);
            int current = getPlayerFishingLevel(player);
            player.method_7353(class_2561.method_43470("§c🔒 " + zoneName + " is locked! §7(Level " + required + " required, you are level " + current + ")"), false);
        }
    }
    
    /**
     * Get zone display name with lock status
     */
    public static String getZoneDisplayName(class_3222 player, FishAreaData.FishingArea zone) {
        String baseName = zone.name().replace("_", " ");
        
        if (canAccessZone(player, zone)) {
            return "§a" + baseName;
        } else {
            int required = getRequiredLevel(zone);
            return "§c🔒 " + baseName + " §7(Lv." + required + ")";
        }
    }
}
