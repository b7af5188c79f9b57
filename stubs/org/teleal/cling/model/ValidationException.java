// Stand-in for the Cling UPnP library's ValidationException.
package org.teleal.cling.model;

public class ValidationException extends Exception {
    public ValidationException(String message) {
        super(message);
    }
}
