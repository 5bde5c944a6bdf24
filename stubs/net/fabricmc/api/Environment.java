// Stand-in for Fabric Loader's @Environment: marks client-only classes (the host loads both sides); only what the mod calls.
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
