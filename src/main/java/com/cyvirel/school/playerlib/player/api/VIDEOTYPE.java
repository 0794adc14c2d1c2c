/*
 * Separates LIVE content from VIDEO content; PlayBean.videotype holds one.
 */
package com.cyvirel.school.playerlib.player.api;

public enum VIDEOTYPE {
    LIVE, VIDEO
}
