/* Stand-in for the Tencent live player's com.tencent.rtmp.ITXLivePlayListener: the player's events. */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {

    /** {@code event} is one of TXLiveConstants' PLAY_EVT_ / PLAY_ERR_ values. */
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
