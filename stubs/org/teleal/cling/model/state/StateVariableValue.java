// Stand-in for the Cling UPnP library's StateVariableValue.
package org.teleal.cling.model.state;

public class StateVariableValue {
    final String name;
    final Object value;

    /**
     * Any value is kept as given, unlike Cling, whose constructor takes the state variable itself
     * and throws InvalidValueException when the value does not fit that variable's datatype.
     */
    public StateVariableValue(String name, Object value) {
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
