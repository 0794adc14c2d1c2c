/*
 * Declares what callers can ask of a video player. It takes a PlayBean to play and reports back
 * through one OnPlayListener. It draws its controls through a pluggable IWLPlayerSkin. It is told
 * of the bound Activity's resume, pause and destroy callbacks, and can stop, pause, resume, seek
 * or be destroyed.
 */
package com.cyvirel.school.playerlib.player.api;

import android.app.Activity;

import com.cyvirel.school.playerlib.player.bean.PlayBean;
import com.cyvirel.school.playerlib.player.contants.ORIENTATION;

public interface IWLPlayer {
    void play(PlayBean playBean);

    void setOrientation(ORIENTATION orientation);

    void showShade(boolean show);

    void stop();

    void setPlayListener(OnPlayListener listener);

    void setNoWifoPlay(boolean canPlay);

    void bindActivity(Activity activity);

    void onActivityResume();

    void onActivityPause();

    void onActivityDestroy();

    void destroy();

    void resumePlay();

    void setSkin(IWLPlayerSkin skin);

    void pause(boolean isPause);

    void setCoverImage(String url);

    /**
     * duration is the total length, passed on alongside the position.
     */
    void seekTo(int position,int duration);
}
