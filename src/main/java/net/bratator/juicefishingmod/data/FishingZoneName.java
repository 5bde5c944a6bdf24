/*
 * Five fishing zones, each exposing its lowercased constant name via method_15434.
 */
package net.bratator.juicefishingmod.data;

import net.minecraft.class_3542;

public enum FishingZoneName implements class_3542 {
    ACHELOUS,
    THALASSA,
    NEREIDS,
    HALIEIA,
    NAIADS;

    @Override
    public String method_15434() {
        // For example, NEREIDS yields "nereids".
        return this.name().toLowerCase();
    }
}
