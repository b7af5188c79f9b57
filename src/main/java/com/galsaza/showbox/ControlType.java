/*
 * Kinds of control a PlugSetting can be tagged with through setType.
 */
package com.galsaza.showbox;

public enum ControlType
{
    GB_TEXT,
    GB_ON_OFF,
    GB_TEXT_NONE;
}
