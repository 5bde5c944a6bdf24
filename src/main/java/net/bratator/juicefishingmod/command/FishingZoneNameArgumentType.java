package net.bratator.juicefishingmod.command;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.class_2168;
import net.bratator.juicefishingmod.data.FishingZoneName;

public class FishingZoneNameArgumentType {

        public static StringArgumentType fishingZone() {
                return StringArgumentType.word();
        }

        public static FishingZoneName getFishingZone(CommandContext<class_2168> ctx, String name) {
                return FishingZoneName
                                .valueOf(ctx.getArgument(name, String.class).toUpperCase());
        }
}
