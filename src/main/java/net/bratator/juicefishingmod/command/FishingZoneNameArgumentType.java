/*
 * Reads a zone name as a single command word and converts it to a FishingZoneName constant,
 * reporting unknown names as a command error.
 */
package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.bratator.juicefishingmod.data.FishingZoneName;

public class FishingZoneNameArgumentType {

        public static StringArgumentType fishingZone() {
                return StringArgumentType.word();
        }

        /**
         * Upper-cases the typed text before matching constant names, so "abc" is looked up as
         * "ABC". A miss makes valueOf throw, and the error quotes the text as typed.
         */
        public static FishingZoneName getFishingZone(CommandContext<class_2168> ctx, String name) throws CommandSyntaxException {
                try {
                        return FishingZoneName
                                        .valueOf(ctx.getArgument(name, String.class).toUpperCase());
                } catch (IllegalArgumentException e) {
                        throw new SimpleCommandExceptionType(class_2561.method_43470("❌ Zone not found: " + ctx.getArgument(name, String.class))).create();
                }
        }
}
