package com.cyvirel.school.playerlib.player.api;

import com.cyvirel.school.playerlib.player.bean.PlayBean;

public interface OnPlayListener {

    void onPlayStart();

    /**
     * Progress carries the position together with the total duration.
     */
    void onPlayProgress(int currentPosition, int duration);

    void onPlayEnd();

    /**
     * Gets back the PlayBean that failed to connect.
     */
    void onPlayConnectError(PlayBean playBean);

    void onPlayStop();
}
