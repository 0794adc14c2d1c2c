/*
 * Wraps one flag, playTimeOut, for a PlayBean's video details.
 */
package com.cyvirel.school.playerlib.player.bean;

public class VideoInfoBean {
    public boolean playTimeOut;
}
