/*
 * Registers a "fishbucket" command with no requires gate. Running it opens a
 * FishBucketScreenHandler menu for the calling player through a new Factory and then sends that
 * player a chat notice.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;
import net.bratator.juicefishingmod.gui.FishBucketScreenHandler;

public class FishBucketCommand {

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
        dispatcher.register(class_2170.method_9247("fishbucket")
                .executes(FishBucketCommand::execute));
    }

    /**
     * Returns 1 even when opening fails. A failure is only reported to the source as a message,
     * with its stack trace printed, so the command result alone does not show whether the menu
     * opened.
     */
    private static int execute(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();

        try {
            // The player lookup, the menu opening and the notice share one try block, so an
            // exception at any step skips the steps after it.
            class_3222 player = source.method_9207();
            player.method_17355(new FishBucketScreenHandler.Factory());
            player.method_7353(class_2561.method_43470("§b🐟 Opening your Fish Bucket..."), false);
        } catch (Exception e) {
            source.method_45068(class_2561.method_43470("§c❌ Error opening fish bucket: " + e.getMessage()));
            e.printStackTrace();
        }

        return 1;
    }
}
