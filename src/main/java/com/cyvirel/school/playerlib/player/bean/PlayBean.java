/*
 * Carries everything needed for one playback: format, type, name, image and play URLs, and
 * payment, live or video details. IWLPlayer.play takes it.
 */
package com.cyvirel.school.playerlib.player.bean;

import com.cyvirel.school.playerlib.player.api.VIDEOFORMAT;
import com.cyvirel.school.playerlib.player.api.VIDEOTYPE;

public class PlayBean {

    public VIDEOFORMAT videoformat;

    public String videoName;

    public String imageUrl;

    public boolean needPay=false;

    public PayInfo payInfo;

    public VIDEOTYPE videotype;

    public LiveInfoBean liveInfo;

    public VideoInfoBean videoInfo;

    public String playUrl;
}
