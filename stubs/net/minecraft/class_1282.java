// Stand-in for Minecraft's DamageSource: what hurts an entity (nothing does here); only what the mod calls.
package net.minecraft;

public class class_1282 {
}
