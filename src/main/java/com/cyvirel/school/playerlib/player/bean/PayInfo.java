/*
 * Plain payment details for a lesson: price, id, name, address flag.
 */
package com.cyvirel.school.playerlib.player.bean;

public class PayInfo {

    public float price;

    public String lessonId;

    public String lessonName;

    /**
     * 是否需要填写地址 1 需要，0 不需要
     */
    public int needAdress;

}
