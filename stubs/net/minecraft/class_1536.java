// Stand-in for Minecraft's FishingBobberEntity: cast by a player, it falls, then a fish bites now and then; only what the mod calls.
// Plain rules: a cast bobber starts at the thrower's eyes and falls 0.5 blocks a tick until y 63.9 (water is below y 64,
// see class_1937). Once in the water it waits 100-300 ticks (minus the wait reduction, at least 20), then a fish bites:
// for 20-40 ticks the hook countdown is above 0 and the owner sees "[bobber] A fish is biting!". If not reeled in, the
// fish gets away and a new wait starts. The line breaks (the bobber is discarded) when the owner is gone, holds no
// fishing rod (any class_1787, which is what the mod's validity mixin allows) or is more than 32 blocks away.
package net.minecraft;

import net.bratator.juicefishingmod.mixin.FishingBobberAccessor;

public class class_1536 extends class_1676 implements FishingBobberAccessor {
    private static final double WATER_Y = 63.9;
    private static final double FALL_PER_TICK = 0.5;
    private final int waitTimeReductionTicks;
    private int waitCountdown;
    private int hookCountdown;

    protected class_1536(class_1299<? extends class_1536> type, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        super(type, world);
        this.waitTimeReductionTicks = Math.max(0, waitTimeReductionTicks);
    }

    public class_1536(class_1657 thrower, class_1937 world, int luckBonus, int waitTimeReductionTicks) {
        this((class_1299<class_1536>) null, world, luckBonus, waitTimeReductionTicks);
        this.owner = thrower;
        thrower.field_7513 = this;
        method_5814(thrower.method_23317(), thrower.method_23318() + 1.62, thrower.method_23321());
    }

    @Override
    public int getHookCountdown() {
        return hookCountdown;
    }

    public class_1657 method_6947() {
        return owner instanceof class_1657 player ? player : null;
    }

    // Never hooks an entity: there are no collisions here.
    public class_1297 method_26957() {
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_1657 player = method_6947();
        if (player == null) {
            method_31472();
            return;
        }
        if (method_37908().field_9236 || removeIfInvalid(player)) {
            return;
        }
        if (method_23318() > WATER_Y) {
            method_5814(method_23317(), Math.max(WATER_Y, method_23318() - FALL_PER_TICK), method_23321());
        } else if (hookCountdown > 0) {
            hookCountdown--;
        } else if (waitCountdown > 0) {
            if (--waitCountdown == 0) {
                hookCountdown = 20 + field_5974.method_43048(21);
                player.messages.add("[bobber] A fish is biting!");
            }
        } else {
            waitCountdown = Math.max(20, 100 + field_5974.method_43048(201) - waitTimeReductionTicks);
        }
    }

    private boolean removeIfInvalid(class_1657 player) {
        boolean holdsRod = player.method_6047().method_7909() instanceof class_1787 || player.method_6079().method_7909() instanceof class_1787;
        if (!player.method_31481() && player.method_5805() && holdsRod && method_5858(player) <= 1024.0) {
            return false;
        }
        method_31472();
        return true;
    }

    // Reel in: the stand-in bobber itself catches nothing (the mod's bobber rolls its own loot).
    public int method_6957(class_1799 usedItem) {
        method_31472();
        return 0;
    }

    // Pulls the hooked entity a tenth of the way toward the owner.
    protected void method_6954(class_1297 entity) {
        class_1297 player = method_24921();
        if (player != null) {
            class_243 pull = new class_243(player.method_23317() - method_23317(), player.method_23318() - method_23318(), player.method_23321() - method_23321()).method_1021(0.1);
            entity.method_18799(entity.method_18798().method_1019(pull));
        }
    }

    @Override
    public void method_5650(class_1297.class_5529 reason) {
        class_1657 player = method_6947();
        if (player != null && player.field_7513 == this) {
            player.field_7513 = null;
        }
        super.method_5650(reason);
    }
}
