/*
 * Registers a /zonealerts chat command that lets the calling player flip zone entry/exit alerts,
 * set them on or off, or see the current setting. The per-player flag itself lives in
 * FishingZoneDetector, keyed by the value from the player's method_5667. This class only reads and
 * writes that flag, then replies with a multi-part styled chat message. Each handler catches any
 * exception, reports its message back to the command source, and still returns 1.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.util.FishingZoneDetector;

public class ZoneAlertsCommand {

    /**
     * Builds a Brigadier tree where the bare literal runs the toggle and the on, off and status
     * child literals run their own handlers. So `/zonealerts on` sets the flag to true whatever it
     * was before.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("zonealerts")
                .executes(ZoneAlertsCommand::toggleZoneAlerts)
                .then(class_2170.method_9247("on")
                        .executes(context -> setZoneAlerts(context, true)))
                .then(class_2170.method_9247("off")
                        .executes(context -> setZoneAlerts(context, false)))
                .then(class_2170.method_9247("status")
                        .executes(ZoneAlertsCommand::checkStatus)));
    }

    /**
     * Flips the stored flag by reading the current value, negating it and writing it back, then
     * tells the player which way it went. For example, stored false gives newStatus true, which
     * shows the ENABLED message.
     */
    private static int toggleZoneAlerts(CommandContext<class_2168> context) {
        try {
            class_3222 player = context.getSource().method_9207();

            // Toggle the current state
            boolean currentStatus = FishingZoneDetector.isZoneAlertsEnabled(player.method_5667());
            boolean newStatus = !currentStatus;

            FishingZoneDetector.setZoneAlertsEnabled(player.method_5667(), newStatus);

            // The reply depends on newStatus, the value just written, not on the old value read
            // above.
            if (newStatus) {
                player.method_7353(class_2561.method_43470("🌊 ").method_27692(class_124.field_1075)
                        .method_10852(class_2561.method_43470("Zone alerts have been ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470("ENABLED").method_27695(class_124.field_1060, class_124.field_1067))
                        .method_10852(class_2561.method_43470("! You will now receive zone entry/exit messages.").method_27692(class_124.field_1068)), false);
            } else {
                player.method_7353(class_2561.method_43470("🔇 ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("Zone alerts have been ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470("DISABLED").method_27695(class_124.field_1061, class_124.field_1067))
                        .method_10852(class_2561.method_43470("! You will no longer receive zone messages.").method_27692(class_124.field_1068)), false);
            }

        } catch (Exception e) {
            // Any exception from the steps above ends up here. The error goes to the command
            // source rather than to the player object, since the player may never have been
            // obtained.
            context.getSource().method_45068(class_2561.method_43470("§c❌ Error toggling zone alerts: " + e.getMessage()));
        }
        // Brigadier handlers return an int, and 1 is returned on every path, including after an
        // error was reported.
        return 1;
    }

    /**
     * Unlike the toggle, this writes the given value without reading the old one. Repeating
     * `/zonealerts on` therefore leaves the flag true and gives the same reply each time.
     */
    private static int setZoneAlerts(CommandContext<class_2168> context, boolean enabled) {
        try {
            class_3222 player = context.getSource().method_9207();

            FishingZoneDetector.setZoneAlertsEnabled(player.method_5667(), enabled);

            if (enabled) {
                player.method_7353(class_2561.method_43470("🌊 ")
                        .method_27692(class_124.field_1075)
                        .method_10852(class_2561.method_43470("Zone alerts ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470("ENABLED").method_27695(class_124.field_1060, class_124.field_1067))
                        .method_10852(class_2561.method_43470("! You will receive zone entry/exit messages.").method_27692(class_124.field_1068)), false);
            } else {
                player.method_7353(class_2561.method_43470("🔇 ")
                        .method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("Zone alerts ").method_27692(class_124.field_1068))
                        .method_10852(class_2561.method_43470("DISABLED").method_27695(class_124.field_1061, class_124.field_1067))
                        .method_10852(class_2561.method_43470("! Zone messages are now hidden.").method_27692(class_124.field_1068)), false);
            }

        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§c❌ Error setting zone alerts: " + e.getMessage()));
        }
        return 1;
    }

    /**
     * Only queries the flag and reports it; nothing stored is changed here.
     */
    private static int checkStatus(CommandContext<class_2168> context) {
        try {
            class_3222 player = context.getSource().method_9207();
            boolean isEnabled = FishingZoneDetector.isZoneAlertsEnabled(player.method_5667());

            if (isEnabled) {
                player.method_7353(class_2561.method_43470("📊 Zone Alert Status: ")
                        .method_27692(class_124.field_1054)
                        .method_10852(class_2561.method_43470("ENABLED").method_27695(class_124.field_1060, class_124.field_1067))
                        .method_10852(class_2561.method_43470(" - You are receiving zone messages").method_27692(class_124.field_1080)), false);
            } else {
                player.method_7353(class_2561.method_43470("📊 Zone Alert Status: ")
                        .method_27692(class_124.field_1054)
                        .method_10852(class_2561.method_43470("DISABLED").method_27695(class_124.field_1061, class_124.field_1067))
                        .method_10852(class_2561.method_43470(" - Zone messages are hidden").method_27692(class_124.field_1080)), false);
            }

        } catch (Exception e) {
            context.getSource().method_45068(class_2561.method_43470("§c❌ Error checking zone alert status: " + e.getMessage()));
        }
        return 1;
    }
}
