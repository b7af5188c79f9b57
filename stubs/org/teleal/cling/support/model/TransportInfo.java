// Stand-in for the Cling UPnP library's TransportInfo: the outputs of GetTransportInfo.
package org.teleal.cling.support.model;

import java.util.Map;

public class TransportInfo {
    final TransportState currentTransportState;
    final String currentTransportStatus;
    final String currentSpeed;

    public TransportInfo(Map<String, Object> outputs) {
        // A missing output becomes the text "null" here, where Cling's constructor calls getValue
        // on each output and fails instead.
        this.currentTransportState = new TransportState(String.valueOf(outputs.get("CurrentTransportState")));
        this.currentTransportStatus = String.valueOf(outputs.get("CurrentTransportStatus"));
        this.currentSpeed = String.valueOf(outputs.get("CurrentSpeed"));
    }

    /** getCurrentTransportState. */
    public TransportState a() {
        return currentTransportState;
    }

    public String getCurrentTransportStatus() {
        return currentTransportStatus;
    }

    public String getCurrentSpeed() {
        return currentSpeed;
    }
}
