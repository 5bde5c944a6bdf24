/*
 * Loads the numbers used to price fish from a JSON file under config, writing a default file first
 * when none exists, and serves them through static getters. loadPriceConfig wraps reloadConfig and
 * only prints errors, so a failed load keeps whatever values were in place before, which are the
 * built-in defaults on the first load. reloadConfig builds every new value in locals and swaps
 * them into the static fields only after the whole file has parsed, so a bad file changes nothing.
 * Rarity lookups ignore case because keys are lower-cased both on load and on query.
 */
package net.bratator.juicefishingmod.fish;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the numbers fish prices are made of, read from config/juicefishing/fish_prices.json
 */
public class FishPriceConfig {

    /**
     * A relative path, so it resolves against the process's working directory.
     */
    private static final File CONFIG_FILE = Path.of("config/juicefishing/fish_prices.json").toFile();

    /**
     * A LinkedHashMap keeps insertion order, so the default file lists the rarities from common to
     * legendary.
     */
    private static final Map<String, Double> DEFAULT_BASE_PRICES = new LinkedHashMap<>();
    /**
     * Used for a rarity that has no entry, and written to the default file as default_base_price.
     */
    private static final double DEFAULT_BASE_PRICE = 5.0;
    private static final double DEFAULT_LENGTH_MULTIPLIER = 0.1;
    private static final double DEFAULT_WEIGHT_MULTIPLIER = 0.15;

    static {
        DEFAULT_BASE_PRICES.put("common", 5.0);
        DEFAULT_BASE_PRICES.put("uncommon", 15.0);
        DEFAULT_BASE_PRICES.put("rare", 25.0);
        DEFAULT_BASE_PRICES.put("epic", 50.0);
        DEFAULT_BASE_PRICES.put("legendary", 100.0);
    }

    // Current values: rarity (lower case) -> base price
    private static Map<String, Double> basePrices = new HashMap<>(DEFAULT_BASE_PRICES);
    /**
     * Returned by getBasePrice for a rarity missing from basePrices; for example "mythic" gives
     * 5.0 with the default file.
     */
    private static double defaultBasePrice = DEFAULT_BASE_PRICE;
    private static double lengthMultiplier = DEFAULT_LENGTH_MULTIPLIER;
    private static double weightMultiplier = DEFAULT_WEIGHT_MULTIPLIER;

    /**
     * Load the price config on server start; falls back to the defaults on any error
     */
    public static void loadPriceConfig() {
        try {
            reloadConfig();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read the price config from disk, writing the defaults first if the file is missing
     */
    public static void reloadConfig() throws IOException {
        // The defaults are written and then read back through the same path, so a first start and
        // later starts parse the same way.
        if (!CONFIG_FILE.exists()) {
            saveDefaultConfig();
        }

        try (FileReader reader = new FileReader(CONFIG_FILE)) {
            JsonObject root = JsonParser.parseReader(reader).getAsJsonObject();

            // Starting from the defaults means a file that lists only "rare": 30 still prices
            // common at 5.0 and rare at 30; unknown keys add new rarities.
            Map<String, Double> loadedPrices = new HashMap<>(DEFAULT_BASE_PRICES);
            if (root.has("base_prices")) {
                for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject("base_prices").entrySet()) {
                    // A key such as "Rare" is lower-cased, so it overrides the default "rare". A
                    // value that is not a number throws here, before any field has changed.
                    loadedPrices.put(entry.getKey().toLowerCase(), entry.getValue().getAsDouble());
                }
            }
            // Each missing top-level key falls back to its built-in constant, not to the value
            // currently loaded.
            double loadedDefault = root.has("default_base_price") ? root.get("default_base_price").getAsDouble() : DEFAULT_BASE_PRICE;
            double loadedLength = root.has("length_multiplier") ? root.get("length_multiplier").getAsDouble() : DEFAULT_LENGTH_MULTIPLIER;
            double loadedWeight = root.has("weight_multiplier") ? root.get("weight_multiplier").getAsDouble() : DEFAULT_WEIGHT_MULTIPLIER;

            // Only switch over once the whole file has been read
            basePrices = loadedPrices;
            defaultBasePrice = loadedDefault;
            lengthMultiplier = loadedLength;
            weightMultiplier = loadedWeight;
        }
    }

    private static void saveDefaultConfig() throws IOException {
        // The result of mkdirs is ignored; if the folder can't be made, the FileWriter below
        // throws IOException.
        CONFIG_FILE.getParentFile().mkdirs();

        JsonObject root = new JsonObject();
        JsonObject prices = new JsonObject();
        for (Map.Entry<String, Double> entry : DEFAULT_BASE_PRICES.entrySet()) {
            prices.addProperty(entry.getKey(), entry.getValue());
        }
        root.add("base_prices", prices);
        root.addProperty("default_base_price", DEFAULT_BASE_PRICE);
        root.addProperty("length_multiplier", DEFAULT_LENGTH_MULTIPLIER);
        root.addProperty("weight_multiplier", DEFAULT_WEIGHT_MULTIPLIER);

        try (FileWriter writer = new FileWriter(CONFIG_FILE)) {
            new GsonBuilder().setPrettyPrinting().create().toJson(root, writer);
        }
    }

    public static double getBasePrice(String rarity) {
        // The rarity is lower-cased first, so "EPIC" finds "epic" and gives 50.0. A null rarity
        // throws NullPointerException here.
        return basePrices.getOrDefault(rarity.toLowerCase(), defaultBasePrice);
    }

    /**
     * FishPricing applies this per inch of length: a 20-inch fish adds 20 × 0.1 = 2.0 with the
     * default.
     */
    public static double getLengthMultiplier() {
        return lengthMultiplier;
    }

    /**
     * Applied per kilogram: a 4 kg fish adds 4 × 0.15 = 0.6 with the default, before the market
     * adjustment.
     */
    public static double getWeightMultiplier() {
        return weightMultiplier;
    }
}
