/*
 * Stand-in for QuickSDK's Extend: the channel that the game was packed for comes from system
 * property quicksdk.channel, 0 when unset.
 */
package com.quicksdk;

public class Extend {
    private static final Extend INSTANCE = new Extend();

    public static Extend getInstance() {
        return INSTANCE;
    }

    public int getChannelType() {
        return Integer.getInteger("quicksdk.channel", 0);
    }
}
