// Stand-in for BEconomy's main object: holds the one economy API; only what the mod calls.
package org.beconomy.api;

public final class BEconomy {
    public static final BEconomy INSTANCE = new BEconomy();

    private final EconomyAPI api = new EconomyAPI();

    private BEconomy() {
    }

    public EconomyAPI getAPI() {
        return api;
    }
}
