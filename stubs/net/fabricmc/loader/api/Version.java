// Stand-in for Fabric Loader's Version: a mod version as text; only what the mod calls.
package net.fabricmc.loader.api;

public interface Version {
    String getFriendlyString();
}
