/*
 * Kinds of update an UpdateEvent can carry; UpdateNotifier sends only the two cover kinds.
 */
package com.galsaza.event;

public enum UpdateType
{
    TYPE_UPDATE_COVER,
    TYPE_UPDATE_ALBUMINFO,
    TYPE_UPDATE_CHANNEL,
    TYPE_UPDATE_PLAYSTATUS,
    TYPE_UPDATE_PLAYMODE,
    TYPE_UPDATE_SEEKTIME,
    TYPE_UPDATE_VOLUME,
    TYPE_UPDATE_COVER_COMMON_BLURBG;
}
