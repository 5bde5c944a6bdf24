/*
 * Six rod upgrade kinds; their order fixes each tackle-box slot.
 */
package net.bratator.juicefishingmod.item;

public enum UpgradeType {
    BOBBER,
    SINKER,
    LURE,
    REEL,
    POLE,
    BAIT
}
