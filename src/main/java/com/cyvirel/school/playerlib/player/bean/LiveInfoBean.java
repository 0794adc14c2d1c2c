/*
 * Holds a live session's state, start and end time as strings.
 */
package com.cyvirel.school.playerlib.player.bean;

public class LiveInfoBean {

    public String liveState;

    public String startTime;

    public String endTime;
}
