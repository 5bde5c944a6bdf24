// Stand-in for Fabric Loader's ModInitializer: the "main" entrypoint the host calls; only what the mod calls.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
