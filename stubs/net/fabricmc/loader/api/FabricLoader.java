// Stand-in for Fabric Loader's FabricLoader: a mod is loaded when its stand-in or code is on the class path; config dir "config"; mod versions; only what the mod calls.
package net.fabricmc.loader.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;
import java.util.Optional;
import net.fabricmc.api.EnvType;
import net.fabricmc.loader.api.metadata.ModMetadata;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();
    private static final Map<String, String> MARKER_CLASSES = Map.of(
            "juicefishingmod", "net.bratator.juicefishingmod.JuiceFishingMod",
            "beconomy", "org.beconomy.api.BEconomy",
            "cobblemon", "com.cobblemon.mod.common.pokemon.Pokemon");

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public boolean isModLoaded(String id) {
        String marker = MARKER_CLASSES.get(id);
        if (marker == null) {
            return false;
        }
        try {
            Class.forName(marker, false, FabricLoader.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public Path getConfigDir() {
        return Path.of("config");
    }

    public EnvType getEnvironmentType() {
        return EnvType.CLIENT;
    }

    public Optional<ModContainer> getModContainer(String id) {
        if (!isModLoaded(id)) {
            return Optional.empty();
        }
        Version version = () -> readVersion(id);
        ModMetadata metadata = () -> version;
        ModContainer container = () -> metadata;
        return Optional.of(container);
    }

    // The version in fabric.mod.json on the class path when that file describes this mod, else "1.0.0".
    private static String readVersion(String id) {
        try (InputStream in = FabricLoader.class.getResourceAsStream("/fabric.mod.json")) {
            if (in != null) {
                JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                if (json.has("version") && json.has("id") && id.equals(json.get("id").getAsString())) {
                    return json.get("version").getAsString();
                }
            }
        } catch (Exception e) {
            // unreadable fabric.mod.json: fall through to the default
        }
        return "1.0.0";
    }
}
