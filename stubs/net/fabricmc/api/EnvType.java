// Stand-in for Fabric Loader's EnvType: the side the game runs as (the host is a single-player client); only what the mod calls.
package net.fabricmc.api;

public enum EnvType {
    CLIENT
}
