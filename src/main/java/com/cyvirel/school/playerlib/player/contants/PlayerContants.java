/*
 * Shared live-status codes, kept as strings, and a free-time limit.
 */
package com.cyvirel.school.playerlib.player.contants;

public class PlayerContants {
    public static final String LIVE_STATUS_NOT_START = "0";
    public static final String LIVE_STATUS_PLAYING = "1";
    public static final String LIVE_STATUS_END = "2";
    /**
     * 3 * 60 evaluates to 180.
     */
    public static final int MAX_FREE_TIME = 3 * 60;
}
