// Stand-in for the Cling UPnP library's UpnpResponse: the status of an HTTP answer.
package org.teleal.cling.model.message;

public class UpnpResponse {
    final int statusCode;
    final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    @Override
    public String toString() {
        return "(UpnpResponse) " + statusCode + " " + statusMessage;
    }
}
