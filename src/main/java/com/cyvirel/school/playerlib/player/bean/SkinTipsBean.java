/*
 * Groups price, title tip and live-time texts as private strings.
 */
package com.cyvirel.school.playerlib.player.bean;

public class SkinTipsBean {
    private String price;
    private String titleTips;
    private String liveTimeSecound;
    private String liveTimeDay;
}
