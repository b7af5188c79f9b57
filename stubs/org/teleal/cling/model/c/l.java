// Stand-in for the Cling UPnP library's UpnpResponse (obfuscated name l, as the tree calls it):
// the status of an HTTP answer.
package org.teleal.cling.model.c;

public class l {
    final int statusCode;
    final String statusMessage;

    public l(int statusCode, String statusMessage) {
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
