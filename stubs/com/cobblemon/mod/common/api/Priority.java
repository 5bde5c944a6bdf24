// Stand-in for Cobblemon's Priority: ranks ability slots (NORMAL = regular, LOW = hidden ability); only what the mod calls.
package com.cobblemon.mod.common.api;

public enum Priority {
    LOW, NORMAL, HIGH
}
