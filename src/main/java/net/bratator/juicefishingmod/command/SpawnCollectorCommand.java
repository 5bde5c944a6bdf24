/*
 * Adds a spawncollector command, limited by the level-2 requirement, that places a CollectorEntity
 * in the caller's world where the caller stands. If the block below that spot is not air, the
 * entity is set on top of it. The source gets an immediate success or failure reply, and a
 * successful spawn is followed one second later by a greeting that uses the player's name.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.bratator.juicefishingmod.entity.CollectorEntity;
import net.bratator.juicefishingmod.entity.ModEntities;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

public class SpawnCollectorCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("spawncollector")
                .requires(source -> source.method_9259(2)) // Require OP level 2
                .executes(SpawnCollectorCommand::execute));
    }

    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        try {
            class_3222 player = source.method_9207();

            // Create the Collector entity
            CollectorEntity collector = new CollectorEntity(ModEntities.COLLECTOR, player.method_37908());

            // Spawn at player's location
            class_243 playerPos = player.method_19538();

            class_2338 blockPos = class_2338.method_49638(playerPos);
            // The spawn point defaults to the player's exact coordinates, so above an air block
            // the Collector appears wherever the player is, mid-air included.
            class_243 spawnPos = playerPos;

            // If the block below is not air, place them on top of it
            if (!player.method_37908().method_8320(blockPos.method_10074()).method_26215()) {
                // Example: standing over a solid block at Y 70 gives a spawn Y of 71.0, the top of
                // that block; X and Z are still copied from the player.
                spawnPos = new class_243(playerPos.field_1352, blockPos.method_10074().method_10264() + 1.0, playerPos.field_1350);
            }

            collector.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, player.method_36454(), 0.0F);

            // Spawn the entity
            boolean success = player.method_37908().method_8649(collector);

            if (success) {
                // The greeting runs later, not inline: after a one-second wait on the shared delay
                // timer, the lambda is passed to the player's server executor, and the player's
                // name is read only at that point.
                source.method_45068(class_2561.method_43470("§a✅ The Collector has been spawned at your location!"));

                // Send a welcome message after a short delay
                CompletableFuture.delayedExecutor(1, TimeUnit.SECONDS, player.method_5682()).execute(() -> // 1 second delay
                        player.method_7353(class_2561.method_43470("§5The Collector: §fGreetings, " + player.method_5477().getString() + "! I'm here to purchase your precious treasures!"), false));

            } else {
                source.method_45068(class_2561.method_43470("§c❌ Failed to spawn The Collector!"));
            }

        } catch (Exception e) {
            // Covers every exception thrown after the try begins, including the player lookup; the
            // message goes to the source and the trace to standard error.
            source.method_45068(class_2561.method_43470("§c❌ Error spawning The Collector: " + e.getMessage()));
            e.printStackTrace();
        }

        // The result stays 1 whether the spawn succeeded, failed or threw.
        return 1;
    }
}
