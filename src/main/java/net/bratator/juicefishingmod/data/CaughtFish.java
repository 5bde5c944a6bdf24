/*
 * Holds one caught fish's name, length, weight, rarity and catch time as final fields, and
 * converts it to and from a Gson JsonObject for saving. New catches take the current time, while
 * loaded ones keep their stored string.
 */
package net.bratator.juicefishingmod.data;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

public class CaughtFish {
    public final String name;
    public final double lengthInches;
    public final double weightKg;
    public final String rarity;
    public final String caughtTime;

    public CaughtFish(String name, double lengthInches, double weightKg, String rarity) {
        this.name = name;
        this.lengthInches = lengthInches;
        this.weightKg = weightKg;
        this.rarity = rarity;
        // This is local wall-clock time to the second, stored as text so it passes through JSON
        // unchanged.
        this.caughtTime = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    // Constructor for loading from JSON
    public CaughtFish(String name, double lengthInches, double weightKg, String rarity, String caughtTime) {
        this.name = name;
        this.lengthInches = lengthInches;
        this.weightKg = weightKg;
        this.rarity = rarity;
        this.caughtTime = caughtTime;
    }

    public JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("name", name);
        obj.addProperty("lengthInches", lengthInches);
        // The weight is written under the key weightLb, and fromJson reads the same key, so the
        // two must change together.
        obj.addProperty("weightLb", weightKg);
        obj.addProperty("rarity", rarity);
        obj.addProperty("caughtTime", caughtTime);
        return obj;
    }

    public static CaughtFish fromJson(JsonObject obj) {
        // A missing key makes get return null, and the chained getter then throws.
        return new CaughtFish(
                obj.get("name").getAsString(),
                obj.get("lengthInches").getAsDouble(),
                obj.get("weightLb").getAsDouble(),
                obj.get("rarity").getAsString(),
                obj.get("caughtTime").getAsString()
        );
    }

    public String getFormattedLength() {
        // Rounds to one decimal in the default locale, so 12.34 becomes 12.3in.
        return String.format("%.1fin", lengthInches);
    }

    public String getFormattedWeight() {
        return String.format("%.1flb", weightKg);
    }
}
