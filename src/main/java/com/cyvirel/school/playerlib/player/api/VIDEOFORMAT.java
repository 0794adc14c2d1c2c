/*
 * Lists the formats a PlayBean's videoformat field can take.
 */
package com.cyvirel.school.playerlib.player.api;

/**
 * 视频格式
 */
public enum VIDEOFORMAT {
    MP4, LIVE_FLV, RTMP, LOCAL_MP4, VOD_FLV
}
