/*
 * Stand-in for the speaker maker's set-up SDK (smartlink, served by no registry): what the SDK
 * reports while it hands the router's SSID and password to a speaker being set up. Called on the
 * main thread.
 */
package com.androidwiimusdk.library.smartlinkver2;

public interface OnLinkingListener {
    void onStart();

    void onStop();

    /** elapsed ms of the sending window of total ms. */
    void onSending(int elapsed, int total);

    void onSendFailure(Exception e);

    /** A new speaker joined and answers UPnP: its UPnP id ("uuid:...") and its IP address. */
    void onLinkCompleted(String uuid, String ip);

    /** The sending window ran out with no new speaker. */
    void onTimeout();
}
