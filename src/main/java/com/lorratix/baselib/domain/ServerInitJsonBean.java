package com.lorratix.baselib.domain;

/**
 * Answer of the server's "/initial": the feature switches and the server clock in epoch seconds.
 */
public class ServerInitJsonBean extends BaseResponseData {

    private InitSwitches switches;
    /**
     * The snake-case name is the JSON key Gson maps by, so renaming it breaks parsing.
     */
    private String server_time;

    public InitSwitches getSwitches() {
        return switches;
    }

    public String getServer_time() {
        return server_time;
    }
}
