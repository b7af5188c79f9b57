/*
 * Stand-in for the speaker maker's set-up SDK (smartlink): the app's own UPnP search, which the
 * SDK runs while it looks for the speaker it set up, so the app's device registry finds it too.
 */
package com.androidwiimusdk.library.smartlinkver2;

public interface IEasylinkSearchExecutor {
    void executeEasylinkSearch();
}
