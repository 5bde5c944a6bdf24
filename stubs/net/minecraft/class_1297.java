// Stand-in for Minecraft's Entity: world, position, rotation, velocity, UUID, custom name and removal; only what the mod calls.
package net.minecraft;

import java.util.UUID;
import net.minecraft.server.MinecraftServer;

public abstract class class_1297 {
    private final class_1299<?> type;
    class_1937 world;
    protected final class_5819 field_5974 = class_5819.method_43047();
    protected UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float yaw;
    private float pitch;
    private class_243 velocity = class_243.field_1353;
    private class_2561 customName;
    private boolean invulnerable;
    private boolean sneaking;
    private class_5529 removalReason;

    public class_1297(class_1299<?> type, class_1937 world) {
        this.type = type;
        this.world = world;
    }

    // Host: one game tick (the base entity has nothing to do; no physics here).
    public void method_5773() {
    }

    // Host: the entity's type (null for players and for bobbers cast by a player).
    public class_1299<?> method_5864() {
        return type;
    }

    public class_1937 method_37908() {
        return world;
    }

    public class_5819 method_59922() {
        return field_5974;
    }

    public UUID method_5667() {
        return uuid;
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_243 method_19538() {
        return new class_243(x, y, z);
    }

    public class_2338 method_24515() {
        return class_2338.method_49638(method_19538());
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public void method_5808(double x, double y, double z, float yaw, float pitch) {
        method_5814(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public float method_36454() {
        return yaw;
    }

    // The unit vector the entity looks along, from its yaw and pitch.
    public class_243 method_5828(float tickDelta) {
        double pitchRad = Math.toRadians(pitch);
        double yawRad = Math.toRadians(-yaw);
        return new class_243(Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public double method_5858(class_1297 other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public class_243 method_18798() {
        return velocity;
    }

    // Block rule of class_1937: everything below y 64 is water.
    public boolean method_5799() {
        return y < 64.0;
    }

    // Nothing is solid under the block rule, so nothing stands on ground.
    public boolean method_24828() {
        return false;
    }

    public boolean method_5715() {
        return sneaking;
    }

    // Host: "sneak-use" sets this around the right-click.
    public void method_5660(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public void method_5665(class_2561 name) {
        this.customName = name;
    }

    public class_2561 method_5797() {
        return customName;
    }

    // Whether the name tag is drawn: a rendering matter, nothing to keep here.
    public void method_5880(boolean visible) {
    }

    public void method_5684(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean method_5679(class_1282 source) {
        return invulnerable;
    }

    public boolean method_5810() {
        return false;
    }

    public void method_5697(class_1297 other) {
    }

    public boolean method_5851() {
        return false;
    }

    // A sound the entity makes where it stands, heard by the players around it.
    public void method_5783(class_3414 sound, float volume, float pitch) {
        world.method_43128(null, x, y, z, sound, class_3419.field_15254, volume, pitch);
    }

    public void method_32876(class_5712 event) {
    }

    public MinecraftServer method_5682() {
        return world instanceof class_3218 serverWorld ? serverWorld.method_8503() : null;
    }

    public boolean method_5805() {
        return !method_31481();
    }

    public boolean method_31481() {
        return removalReason != null;
    }

    public void method_5650(class_5529 reason) {
        if (removalReason == null) {
            removalReason = reason;
            world.entities.remove(this);
        }
    }

    public void method_31472() {
        method_5650(class_5529.field_26999);
    }

    public void method_5768() {
        method_5650(class_5529.field_26998);
    }

    public enum class_5529 {
        field_26998, // KILLED
        field_26999  // DISCARDED
    }
}
