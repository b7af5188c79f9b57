// Stand-in for the Cling UPnP library's ActionArgumentValue: one output value of an action.
package org.teleal.cling.model.action;

public class ActionArgumentValue {
    final String name;
    final Object value;

    public ActionArgumentValue(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /** getValue. */
    public Object b() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
