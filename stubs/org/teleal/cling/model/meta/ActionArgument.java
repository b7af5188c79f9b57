// Stand-in for the Cling UPnP library's ActionArgument: a name and a direction, read from an SCPD.
package org.teleal.cling.model.meta;

public class ActionArgument {
    final String name;
    final boolean input;

    public ActionArgument(String name, boolean input) {
        this.name = name;
        this.input = input;
    }

    public String getName() {
        return name;
    }

    public boolean isInput() {
        return input;
    }
}
