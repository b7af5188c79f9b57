/*
 * Stand-in for the UPnP error a Wi-Fi speaker returns in a SOAP fault (errorCode and
 * errorDescription).
 */
package standin.speaker;

class UpnpError extends Exception {
    final int code;

    UpnpError(int code, String description) {
        super(description);
        this.code = code;
    }
}
