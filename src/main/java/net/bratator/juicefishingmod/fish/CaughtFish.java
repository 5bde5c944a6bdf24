/*
 * Holds one catch's details in public fields and is the payload FISH_CAUGHT hands to listeners.
 * Every field is set in the constructor, and all but rarity are final.
 */
package net.bratator.juicefishingmod.fish;

public class CaughtFish {
    public final String name;
    /**
     * Not final, so any code holding the object can replace the rarity after construction.
     */
    public String rarity;
    public final double lengthInches;
    public final double weightKg;
    public final double value;
    public final long timestamp;
    public final String playerName;
    
    public CaughtFish(String name, String rarity, double lengthInches, double weightKg, double value, long timestamp, String playerName) {
        this.name = name;
        this.rarity = rarity;
        this.lengthInches = lengthInches;
        this.weightKg = weightKg;
        this.value = value;
        this.timestamp = timestamp;
        this.playerName = playerName;
    }
}
