package com.melrerex.kara.manager;

import com.melrerex.kara.config.ConfigRepository;

/** The user's coins and stamps. */
public class WalletManager {
    private static final WalletManager INSTANCE = new WalletManager();

    public static WalletManager getInstance() {
        return INSTANCE;
    }

    /** Reloads the user config, which carries both balances; screens follow MoneyChangedEvent. */
    public void refreshBalance() {
        ConfigRepository.getInstance().loadConfig(false);
    }
}
