/* Stand-in for the Tencent live player's com.tencent.rtmp.TXLiveConstants: event codes, event keys and render settings. */
package com.tencent.rtmp;

public class TXLiveConstants {
    /**
     * These values differ from the Tencent SDK's own event codes.
     */
    public static final int PLAY_EVT_PLAY_BEGIN = 1;
    public static final int PLAY_EVT_PLAY_PROGRESS = 2;
    public static final int PLAY_EVT_PLAY_END = 3;
    public static final int PLAY_EVT_PLAY_LOADING = 4;
    public static final int PLAY_ERR_NET_DISCONNECT = -1;

    /** Keys of a progress event's Bundle: seconds played and the length in seconds. */
    public static final String EVT_PLAY_PROGRESS = "EVT_PLAY_PROGRESS";
    public static final String EVT_PLAY_DURATION = "EVT_PLAY_DURATION";

    public static final int RENDER_ROTATION_PORTRAIT = 0;
    public static final int RENDER_MODE_FULL_FILL_SCREEN = 0;
}
