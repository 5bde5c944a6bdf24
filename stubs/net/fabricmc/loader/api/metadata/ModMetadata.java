// Stand-in for Fabric Loader's ModMetadata: a mod's fabric.mod.json data, here only its version; only what the mod calls.
package net.fabricmc.loader.api.metadata;

import net.fabricmc.loader.api.Version;

public interface ModMetadata {
    Version getVersion();
}
