package com.galsaza.utils.mcu.loogwood;

/**
 * The values the micro-controller last reported, one field per reply name, and which one changed.
 */
public class DeviceState {
    public String key;
    public String mst;
    public String ltg;
    public String ch1;
    public String ch2;
    public String ch3;
    public String rgb;
    public CommandType type = CommandType.CMD_UNKNOWN;
}
