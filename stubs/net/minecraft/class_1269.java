// Stand-in for Minecraft's ActionResult: outcome of a use or interaction; only what the mod calls.
package net.minecraft;

public enum class_1269 {
    field_5812,  // SUCCESS
    field_21466, // CONSUME (a success that does not swing the hand)
    field_5811,  // PASS
    field_5814   // FAIL
}
