// Stand-in for Minecraft's ClickEvent: an action and its value (e.g. a command to run); only what the mod calls.
package net.minecraft;

public record class_2558(class_2559 action, String value) {
    public enum class_2559 {
        field_11750 // RUN_COMMAND
    }
}
