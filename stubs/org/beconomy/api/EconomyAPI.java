// Stand-in for BEconomy's EconomyAPI: balances per player UUID and currency, in memory (a missing balance is zero); every currency is shown with "$"; only what the mod calls.
package org.beconomy.api;

import java.math.BigDecimal;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class EconomyAPI {
    private final Map<UUID, Map<String, BigDecimal>> balances = new ConcurrentHashMap<>();

    EconomyAPI() {
    }

    public void addBalance(UUID player, BigDecimal amount, String currency) {
        balances.computeIfAbsent(player, id -> new ConcurrentHashMap<>()).merge(currency, amount, BigDecimal::add);
    }

    public BigDecimal getBalance(UUID player, String currency) {
        return balances.getOrDefault(player, Map.of()).getOrDefault(currency, BigDecimal.ZERO);
    }

    public String getCurrencySymbol(String currency) {
        return "$";
    }
}
