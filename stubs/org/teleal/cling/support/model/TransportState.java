// Stand-in for the Cling UPnP library's TransportState: the CurrentTransportState text, such as
// PLAYING, PAUSED_PLAYBACK or STOPPED.
package org.teleal.cling.support.model;

public class TransportState {
    final String value;

    public TransportState(String value) {
        this.value = value;
    }

    /** getValue. */
    public String a() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
