/*
 * Registers two admin commands, each gated by source.method_9259(2). setfishingzone <zone> pos1 or
 * pos2 stores the caller's method_24515 position in slot 0 or 1 of the named zone through
 * FishingZoneManager. delfishingzone <zone> asks the manager to remove the zone.
 * FishingZoneNameArgumentType parses the zone argument into a FishingZoneName for both commands.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.data.FishingZoneManager;
import net.bratator.juicefishingmod.data.FishingZoneName;

public class FishingZoneCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("setfishingzone")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("zone", FishingZoneNameArgumentType.fishingZone())
                        .then(class_2170.method_9247("pos1").executes(ctx -> {
                            // method_9207 is resolved first, because its result supplies both the
                            // stored position and the reply.
                            class_3222 player = ctx.getSource().method_9207();
                            FishingZoneName zone = FishingZoneNameArgumentType.getFishingZone(ctx, "zone");
                            // pos1 always writes slot 0 and pos2 slot 1; these are the only two
                            // indices this command passes to setPos.
                            FishingZoneManager.setPos(zone, player.method_24515(), 0);
                            player.method_7353(class_2561.method_43470("📌 Set Pos1 for " + zone), false);
                            return 1;
                        }))
                        .then(class_2170.method_9247("pos2").executes(ctx -> {
                            class_3222 player = ctx.getSource().method_9207();
                            FishingZoneName zone = FishingZoneNameArgumentType.getFishingZone(ctx, "zone");
                            FishingZoneManager.setPos(zone, player.method_24515(), 1);
                            player.method_7353(class_2561.method_43470("📌 Set Pos2 for " + zone), false);
                            return 1;
                        }))));
        dispatcher.register(class_2170.method_9247("delfishingzone")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("zone", FishingZoneNameArgumentType.fishingZone())
                        .executes(ctx -> {
                            // The player is fetched only to receive the reply.
                            class_3222 player = ctx.getSource().method_9207();
                            FishingZoneName zone = FishingZoneNameArgumentType.getFishingZone(ctx, "zone");
                            // deleteZone's boolean picks the reply. Both branches return 1, so
                            // "not found" is not treated as a command failure.
                            boolean removed = FishingZoneManager.deleteZone(zone);
                            if (removed) {
                                player.method_7353(class_2561.method_43470("🗑 Deleted fishing zone: " + zone), false);
                            } else {
                                player.method_7353(class_2561.method_43470("❌ Zone not found: " + zone), false);
                            }
                            return 1;
                        })
                )
        );
    }

}
