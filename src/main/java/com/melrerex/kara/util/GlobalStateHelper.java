package com.melrerex.kara.util;

import com.melrerex.kara.config.ConfigRepository;

public class GlobalStateHelper {

    /** Drops the cached user config, so nothing reads it until the next load has answered. */
    public static void clearState() {
        ConfigRepository.getInstance().setConfig(null);
    }
}
