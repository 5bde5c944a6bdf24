// Stand-in for Minecraft's SlotActionType: the kinds of slot click the host sends (plain pickup, shift-click).
package net.minecraft;

public enum class_1713 {
    field_7790,
    field_7794
}
