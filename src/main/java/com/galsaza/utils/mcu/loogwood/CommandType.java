package com.galsaza.utils.mcu.loogwood;

/**
 * The kind of the last "MCU+PAS+LWD+<NAME>+<val>&" reply a DeviceState was updated from.
 */
public enum CommandType {
    CMD_UNKNOWN, CMD_KEY, CMD_MST, CMD_LTG, CMD_CH1, CMD_CH2, CMD_CH3, CMD_RGB
}
