package com.melrerex.kara.analytics.attribution;

/** The install attribution: the ad network's name once attribution has reported it, else null. */
public class InstallAttribution {
    public static String networkName;
}
