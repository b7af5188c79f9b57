/*
 * Pairs a name string with an int value, both set by the constructor.
 */
package com.galsaza.device;

public class NamedValue {
    public String name;
    public int value;

    public NamedValue(String xmlName, int intValue) {
        name = xmlName;
        value = intValue;
    }
}
