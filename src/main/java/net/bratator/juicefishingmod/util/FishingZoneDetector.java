/*
 * Watches each online player's position on a repeating server-tick pass and announces when they
 * enter or leave a fishing zone. The callback registered by initialize calls checkPlayerZone for
 * every player. That method looks up the zone for the player's position and compares it with the
 * zone last recorded in playerCurrentZones. Subject to a per-player cooldown kept in
 * lastZoneChangeTime, it then updates both maps and sends an entry or exit message styled from
 * getZoneInfo. Both maps are shared static state, cleared per player by onPlayerDisconnect, and no
 * checks happen until initialize has been called once.
 */
package net.bratator.juicefishingmod.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.bratator.juicefishingmod.data.FishingZoneManager;
import net.bratator.juicefishingmod.data.FishingZoneName;
import net.bratator.juicefishingmod.data.ZoneAlertPreferences;

public class FishingZoneDetector {

    // Track player locations and zones
    private static final Map<UUID, FishingZoneName> playerCurrentZones = new HashMap<>();
    /**
     * Holds the wall-clock millisecond time of each player's last accepted zone change; it is
     * written only in checkPlayerZone and cleared on disconnect.
     */
    private static final Map<UUID, Long> lastZoneChangeTime = new HashMap<>();

    // Anti-spam delay (3 seconds)
    private static final long ZONE_CHANGE_COOLDOWN = 3000;

    public static void initialize() {
        // Check player zones every second
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            // The modulo gate runs the scan on one pass in twenty, so a zone change is noticed at
            // the next such pass rather than on the tick it happens.
            if (server.method_3780() % 20 == 0) { // Every second
                for (class_3222 player : server.method_3760().method_14571()) {
                    checkPlayerZone(player);
                }
            }
        });
    }

    /**
     * Both preference methods delegate to ZoneAlertPreferences, so the on/off setting is stored
     * there and not in this class's maps.
     */
    public static boolean isZoneAlertsEnabled(UUID playerId) {
        return ZoneAlertPreferences.isZoneAlertsEnabled(playerId);
    }

    public static void setZoneAlertsEnabled(UUID playerId, boolean enabled) {
        ZoneAlertPreferences.setZoneAlertsEnabled(playerId, enabled);
    }

    private static void checkPlayerZone(class_3222 player) {
        UUID playerId = player.method_5667();

        // Returning here leaves both maps untouched, so once alerts are turned back on the first
        // check compares against whatever zone was recorded before they were disabled.
        if (!isZoneAlertsEnabled(playerId)) return;

        // A null result means the position is outside every zone, and the map also returns null
        // for a player with no recorded zone, so two nulls count as no change.
        FishingZoneName currentZone = FishingZoneManager.getZoneForPosition(player.method_51469(), player.method_24515());
        FishingZoneName previousZone = playerCurrentZones.get(playerId);

        // Check if zone changed
        if (currentZone != previousZone) {
            // The cooldown needs strictly more than 3000 ms since the last accepted change. With a
            // change accepted at 10000, a change seen at 12000 is skipped; because nothing is
            // recorded, it is retried on later passes until one at 13001 or later accepts it. A
            // player with no entry passes at once.
            long currentTime = System.currentTimeMillis();
            Long lastChange = lastZoneChangeTime.get(playerId);

            // Anti-spam: only allow changes every 3 seconds
            if (lastChange == null || (currentTime - lastChange) > ZONE_CHANGE_COOLDOWN) {

                // Update tracking
                if (currentZone != null) {
                    playerCurrentZones.put(playerId, currentZone);
                } else {
                    // Removing rather than storing null keeps the map limited to players currently
                    // inside a zone.
                    playerCurrentZones.remove(playerId);
                }
                // The time is stamped for entries and exits alike, so leaving a zone also starts
                // the cooldown.
                lastZoneChangeTime.put(playerId, currentTime);

                // Send zone change message
                if (currentZone != null) {
                    // Moving straight from one zone into another sends only the entry message for
                    // the new zone; the exit message is sent only when leaving into open space.
                    sendZoneEntryMessage(player, currentZone);
                } else if (previousZone != null) {
                    sendZoneExitMessage(player, previousZone);
                }
            }
        }
    }

    /**
     * Sends the zone name as a title and its description as a subtitle through the player's
     * network handler. It then sends a multi-line chat card built by appending styled pieces to an
     * empty text, and finally plays the zone's entry sound at the player's coordinates.
     */
    private static void sendZoneEntryMessage(class_3222 player, FishingZoneName zone) {
        // Get zone-specific information
        ZoneInfo info = getZoneInfo(zone);

        // Send title
        player.field_13987.method_14364(new class_5904(
                class_2561.method_43470(info.displayName).method_27692(info.titleColor)
        ));

        // Send subtitle
        player.field_13987.method_14364(new class_5903(
                class_2561.method_43470(info.description).method_27692(info.subtitleColor)
        ));

        // Chat message with zone details
        player.method_7353(class_2561.method_43470("")
                        .method_10852(class_2561.method_43470("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(info.borderColor))
                        .method_10852(class_2561.method_43470("\n🌊 ").method_27692(class_124.field_1075))
                        .method_10852(class_2561.method_43470("Welcome to ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(info.displayName).method_27695(info.titleColor, class_124.field_1067))
                        .method_10852(class_2561.method_43470("\n📍 ").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(info.description).method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("\n🎣 ").method_27692(class_124.field_1060))
                        .method_10852(class_2561.method_43470("Level Requirement: ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470(info.levelRequirement).method_27692(info.levelColor))
                        .method_10852(class_2561.method_43470("\n🐟 ").method_27692(class_124.field_1078))
                        .method_10852(class_2561.method_43470(info.fishHint).method_27692(class_124.field_1076))
                        .method_10852(class_2561.method_43470("\n\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550").method_27692(info.borderColor))
                        .method_10852(class_2561.method_43470("\n💡 ").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470("Use ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("/zonealerts off").method_27692(class_124.field_1065))
                        .method_10852(class_2561.method_43470(" to disable these messages").method_27692(class_124.field_1080)),
                false);

        // Play zone-specific sound
        player.method_37908().method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                info.entrySound, class_3419.field_15256, 1.0f, 1.0f);
    }

    /**
     * Shows a one-line notice; the true flag is marked by its own comment as the action bar,
     * unlike the false used for the entry chat card.
     */
    private static void sendZoneExitMessage(class_3222 player, FishingZoneName zone) {
        ZoneInfo info = getZoneInfo(zone);

        // Simple exit message
        player.method_7353(class_2561.method_43470("👋 ")
                        .method_27692(class_124.field_1054)
                        .method_10852(class_2561.method_43470("You have left ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(info.displayName).method_27692(info.titleColor)),
                true); // Action bar message
    }

    /**
     * Builds a fresh ZoneInfo on each call. The switch has no default, so it must name every
     * FishingZoneName constant, and a null zone would throw; both callers pass only non-null
     * zones.
     */
    private static ZoneInfo getZoneInfo(FishingZoneName zone) {
        return switch (zone) {
            case ACHELOUS -> new ZoneInfo(
                    "Achelous Springs",
                    "Sacred waters where ancient spirits dwell",
                    "Level 1+",
                    "Home to mystical lake guardians and gentle spirits",
                    class_124.field_1075, class_124.field_1062, class_124.field_1060, class_124.field_1080,
                    class_3417.field_14756
            );
            case THALASSA -> new ZoneInfo(
                    "Thalassa Cove",
                    "Mysterious coastal waters of legend",
                    "Level 70+",
                    "Ocean guardians and noble warriors call this home",
                    class_124.field_1078, class_124.field_1058, class_124.field_1054, class_124.field_1076,
                    class_3417.field_14951
            );
            // Unlike the other cases, this sound is read through comp_349() on field_14564 to get
            // the class_3414 the record needs.
            case NEREIDS -> new ZoneInfo(
                    "Nereids Depths",
                    "The darkest abyss where shadows lurk",
                    "Level 140+",
                    "Beware the nightmare dwellers of the deep",
                    class_124.field_1064, class_124.field_1074, class_124.field_1061, class_124.field_1079,
                    class_3417.field_14564.comp_349()
            );
            case HALIEIA -> new ZoneInfo(
                    "Halieia Bay",
                    "Vast open waters stretching to the horizon",
                    "Level 210+",
                    "Soaring legends and primordial leviathans roam here",
                    class_124.field_1065, class_124.field_1054, class_124.field_1060, class_124.field_1075,
                    class_3417.field_15028
            );
            case NAIADS -> new ZoneInfo(
                    "Naiads Hollow",
                    "Enchanted grove where nature spirits gather",
                    "Level 280+",
                    "Island guardians and forest protectors dwell within",
                    class_124.field_1060, class_124.field_1077, class_124.field_1065, class_124.field_1076,
                    class_3417.field_26980
            );
        };
    }

    /**
     * Dropping both entries means a player who rejoins starts with no recorded zone and no
     * cooldown, so their first check inside a zone sends a full entry message.
     */
    public static void onPlayerDisconnect(UUID playerId) {
        playerCurrentZones.remove(playerId);
        lastZoneChangeTime.remove(playerId);
    }

    /**
     * Holds per-zone presentation data. titleColor styles the title, the bold zone name in chat
     * and the exit notice; subtitleColor styles the subtitle; levelColor styles the level text;
     * borderColor styles both divider lines; entrySound plays only on entry.
     */
    private record ZoneInfo(
            String displayName,
            String description,
            String levelRequirement,
            String fishHint,
            class_124 titleColor,
            class_124 subtitleColor,
            class_124 levelColor,
            class_124 borderColor,
            class_3414 entrySound
    ) {}
}
