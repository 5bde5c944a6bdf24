// Stand-in for Minecraft's ClickType: which mouse button clicked a slot; only what the mod calls.
package net.minecraft;

public enum class_5536 {
    field_27014 // RIGHT
}
