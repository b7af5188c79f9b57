/*
 * Kinds of showbox status that an incoming reply can update.
 */
package com.galsaza.utils.mcu.gbshowbox;

public enum GbStatusType
{
	GB_STATUS_FUNC,
	GB_STATUS_TIMER,
	GB_STATUS_PLUGS,
	GB_STATUS_MODE,
}
