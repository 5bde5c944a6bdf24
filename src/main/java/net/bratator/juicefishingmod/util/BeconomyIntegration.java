package net.bratator.juicefishingmod.util;

import java.math.BigDecimal;
import java.util.Optional;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.bratator.juicefishingmod.JuiceFishingMod;

import org.beconomy.api.BEconomy;
import org.beconomy.api.EconomyAPI;

/**
 * Integration class for Beconomy mod using the API
 */
public class BeconomyIntegration {
    private static final String BECONOMY_MOD_ID = "beconomy";
    private static boolean isLoaded = false;
    
    static {
        checkBeconomyAvailability();
    }
    
    private static void checkBeconomyAvailability() {
        isLoaded = FabricLoader.getInstance().isModLoaded(BECONOMY_MOD_ID);
        
        JuiceFishingMod.LOGGER.info("Checking for Beconomy mod... Found: " + isLoaded);
        
        if (isLoaded) {
            try {
                // Test if we can access the Beconomy API
                EconomyAPI api = BEconomy.INSTANCE.getAPI();
                if (api != null) {
                    JuiceFishingMod.LOGGER.info("Beconomy integration loaded successfully!");
                } else {
                    JuiceFishingMod.LOGGER.warn("Beconomy API instance is null!");
                    isLoaded = false;
                }
            } catch (Exception e) {
                JuiceFishingMod.LOGGER.error("Failed to initialize Beconomy integration: " + e.getMessage());
                e.printStackTrace();
                isLoaded = false;
            }
        } else {
            JuiceFishingMod.LOGGER.info("Beconomy mod not detected - money features will be disabled");
        }
    }
    
    /**
     * Check if Beconomy mod is loaded
     */
    public static boolean isBeconomyLoaded() {
        return isLoaded;
    }
    
    /**
     * Add money to a player's account with a specific currency
     * @param player The player to give money to
     * @param amount The amount to add
     * @param currency The currency type (e.g., "dollars")
     * @return true if successful, false otherwise
     */
    public static boolean addMoney(class_3222 player, double amount, String currency) {
        if (!isLoaded) {
            JuiceFishingMod.LOGGER.debug("Cannot add money - Beconomy not loaded");
            return false;
        }
        
        try {
            EconomyAPI api = BEconomy.INSTANCE.getAPI();
            if (api == null) {
                JuiceFishingMod.LOGGER.error("Beconomy API is null");
                return false;
            }
            
            // Convert double to BigDecimal - let Beconomy handle the storage format
            BigDecimal amountBD = BigDecimal.valueOf(amount);
            
            // Use the Beconomy API to add balance
            api.addBalance(player.method_5667(), amountBD, currency);
            JuiceFishingMod.LOGGER.debug("Successfully added {} {} to player {}", amount, currency, player.method_5477().getString());
            return true;
        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("Failed to add money via Beconomy: " + e.getMessage());
            e.printStackTrace();
            return false;
        }
    }
    
    /**
     * Get a player's balance for a specific currency
     * @param player The player to check
     * @param currency The currency type (e.g., "dollars")
     * @return The balance as a double, or 0.0 if no money system or error
     */
    public static double getBalance(class_3222 player, String currency) {
        if (!isLoaded) {
            return 0.0;
        }
        
        try {
            EconomyAPI api = BEconomy.INSTANCE.getAPI();
            if (api == null) {
                return 0.0;
            }
            
            BigDecimal result = api.getBalance(player.method_5667(), currency);
            return result != null ? result.doubleValue() : 0.0;
        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("Failed to get balance via Beconomy: " + e.getMessage());
            return 0.0;
        }
    }
    
    /**
     * Get the currency symbol for display
     * @param currency The currency type
     * @return The currency symbol, or "$" if unavailable
     */
    public static String getCurrencySymbol(String currency) {
        if (!isLoaded) {
            return "$";
        }
        
        try {
            EconomyAPI api = BEconomy.INSTANCE.getAPI();
            if (api == null) {
                return "$";
            }
            
            String symbol = api.getCurrencySymbol(currency);
            return Optional.ofNullable(symbol).orElse("$");
        } catch (Exception e) {
            JuiceFishingMod.LOGGER.error("Failed to get currency symbol: " + e.getMessage());
            return "$";
        }
    }
    
    /**
     * Add money using the first common currency name that works
     */
    public static boolean addMoney(class_3222 player, double amount) {
        // Try common currency names
        String[] currencies = {"dollars", "money", "coins", "credits"};
        
        for (String currency : currencies) {
            if (addMoney(player, amount, currency)) {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Get the first positive balance among common currency names
     */
    public static double getBalance(class_3222 player) {
        // Try common currency names
        String[] currencies = {"dollars", "money", "coins", "credits"};
        
        for (String currency : currencies) {
            double balance = getBalance(player, currency);
            if (balance > 0) {
                return balance;
            }
        }
        
        return getBalance(player, "dollars"); // Default fallback
    }
    
    /**
     * Award money to a player for fishing achievements with feedback
     * @param player The player
     * @param amount The amount to give
     * @param reason The reason for the reward (for logging)
     */
    public static void giveMoney(class_3222 player, double amount, String reason) {
        JuiceFishingMod.LOGGER.info("Attempting to give {} to player {} for: {}", amount, player.method_5477().getString(), reason);
        
        // Try common currency names until one works
        String[] currencies = {"dollars", "money", "coins", "credits"};
        boolean success = false;
        String usedCurrency = "dollars";
        
        for (String currency : currencies) {
            if (addMoney(player, amount, currency)) {
                success = true;
                usedCurrency = currency;
                break;
            }
        }
        
        if (success) {
            // Notify the player
            String symbol = getCurrencySymbol(usedCurrency);
            player.method_7353(class_2561.method_43470("\u00a7a+" + symbol + String.format("%.2f", amount) + " \u00a77(" + reason + ")"), false);
            JuiceFishingMod.LOGGER.info("Successfully gave {} {} to {}", amount, usedCurrency, player.method_5477().getString());
        } else {
            // Notify player about error
            player.method_7353(class_2561.method_43470("\u00a7cBeconomy Error: Could not add money!"), false);
            player.method_7353(class_2561.method_43470("\u00a77You should have received: $" + String.format("%.2f", amount) + " (" + reason + ")"), false);
            
            // Add debug info
            if (!isLoaded) {
                player.method_7353(class_2561.method_43470("\u00a77Reason: Beconomy mod not detected"), false);
            } else {
                player.method_7353(class_2561.method_43470("\u00a77Reason: Beconomy API integration failed"), false);
            }
            
            JuiceFishingMod.LOGGER.error("Failed to give {} to {} - Beconomy integration failed", amount, player.method_5477().getString());
        }
    }
    
    /**
     * Award money with specific currency
     */
    public static void giveMoney(class_3222 player, double amount, String currency, String reason) {
        JuiceFishingMod.LOGGER.info("Attempting to give {} {} to player {} for: {}", amount, currency, player.method_5477().getString(), reason);
        
        if (addMoney(player, amount, currency)) {
            // Notify the player with the correct currency symbol
            String symbol = getCurrencySymbol(currency);
            player.method_7353(class_2561.method_43470("\u00a7a+" + symbol + String.format("%.2f", amount) + " \u00a77(" + reason + ")"), false);
            JuiceFishingMod.LOGGER.info("Successfully gave {} {} to {}", amount, currency, player.method_5477().getString());
        } else {
            // Notify player about error
            player.method_7353(class_2561.method_43470("\u00a7cBeconomy Error: Could not add money!"), false);
            String symbol = getCurrencySymbol(currency);
            player.method_7353(class_2561.method_43470("\u00a77You should have received: " + symbol + String.format("%.2f", amount) + " (" + reason + ")"), false);
            
            if (!isLoaded) {
                player.method_7353(class_2561.method_43470("\u00a77Reason: Beconomy mod not detected"), false);
            } else {
                player.method_7353(class_2561.method_43470("\u00a77Reason: Beconomy API integration failed"), false);
            }
            
            JuiceFishingMod.LOGGER.error("Failed to give {} {} to {} - Beconomy integration failed", amount, currency, player.method_5477().getString());
        }
    }
    
    /**
     * Format money display with currency symbol
     * @param amount The amount to format
     * @param currency The currency type
     * @return Formatted string (e.g., "$123.45")
     */
    public static String formatMoney(double amount, String currency) {
        String symbol = getCurrencySymbol(currency);
        return symbol + String.format("%.2f", amount);
    }
    
    /**
     * Format money display with default currency
     * @param amount The amount to format
     * @return Formatted string (e.g., "$123.45")
     */
    public static String formatMoney(double amount) {
        return formatMoney(amount, "dollars");
    }
    
    /**
     * Debug method to test Beconomy functionality
     */
    public static void debugInfo(class_3222 player) {
        player.method_7353(class_2561.method_43470("\u00a76=== Beconomy Debug Info ==="), false);
        player.method_7353(class_2561.method_43470("\u00a77Beconomy Loaded: " + isLoaded), false);
        
        if (isLoaded) {
            try {
                EconomyAPI api = BEconomy.INSTANCE.getAPI();
                player.method_7353(class_2561.method_43470("\u00a77API Instance: " + (api != null ? "Found" : "null")), false);
                
                if (api != null) {
                    // Test with common currencies
                    String[] currencies = {"dollars", "money", "coins", "credits"};
                    for (String currency : currencies) {
                        double balance = getBalance(player, currency);
                        player.method_7353(class_2561.method_43470("\u00a77" + currency + " Balance: " + formatMoney(balance, currency)), false);
                    }
                }
            } catch (Exception e) {
                player.method_7353(class_2561.method_43470("\u00a7cError accessing Beconomy API: " + e.getMessage()), false);
            }
        }
    }
}
