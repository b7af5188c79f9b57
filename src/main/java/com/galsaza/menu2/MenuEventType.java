/*
 * Names the kinds of MenuEvent that MenuManager's observers receive and switch on to interpret
 * payloads.
 */
package com.galsaza.menu2;

public enum MenuEventType {
    TYPE_UUID_FIRST_INIT,
    TYPE_UUID_CHANGED,
    TYPE_UUID_SAME_DISPLAY,
    TYPE_SUPPORT_MENU,
    TYPE_INTERNET_CHANGED,
    TYPE_FRAGMENT_HIDE,
    TYPE_MDS_CHANGED,
    TYPE_PLAYING_ALL,
    TYPE_PAUSE_ALL,
    TYPE_LOOGWOOD_MCU,
    TYPE_GBSHOWBOX_TIME_CHANGED,
    TYPE_GBSHOWBOX_CHANGED;
}
