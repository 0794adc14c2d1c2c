/*
 * Holds eight integer settings, each with a plain getter and setter and no further logic.
 */
package com.lorratix.baselib.domain;

/**
 * The fields are primitive int, so each starts at 0, and a value never set cannot be told apart
 * from an explicit 0.
 */
public class InitSwitches {

    /**
     * Accessor names keep each field's underscores and casing exactly, for example
     * getShow_launch_ad and getLocalRate.
     */
    private int show_launch_ad;
    private int show_ad;
    private int mock_exam;
    private int mandatory_update;
    private int localRate;
    private int count;
    private int p2p;
    private int dns;

    public int getShow_launch_ad() {
        return show_launch_ad;
    }

    public void setShow_launch_ad(int show_launch_ad) {
        this.show_launch_ad = show_launch_ad;
    }

    public int getShow_ad() {
        return show_ad;
    }

    public void setShow_ad(int show_ad) {
        this.show_ad = show_ad;
    }

    public int getMock_exam() {
        return mock_exam;
    }

    public void setMock_exam(int mock_exam) {
        this.mock_exam = mock_exam;
    }

    public int getMandatory_update() {
        return mandatory_update;
    }

    public void setMandatory_update(int mandatory_update) {
        this.mandatory_update = mandatory_update;
    }

    public int getLocalRate() {
        return localRate;
    }

    public void setLocalRate(int localRate) {
        this.localRate = localRate;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getP2p() {
        return p2p;
    }

    public void setP2p(int p2p) {
        this.p2p = p2p;
    }

    public int getDns() {
        return dns;
    }

    public void setDns(int dns) {
        this.dns = dns;
    }
}
