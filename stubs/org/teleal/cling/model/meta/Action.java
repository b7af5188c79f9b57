// Stand-in for the Cling UPnP library's Action: an action of a service as its SCPD lists it.
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

public class Action {
    final String name;
    final List<ActionArgument> arguments = new ArrayList<ActionArgument>();
    Service service;

    public Action(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<ActionArgument> getArguments() {
        return arguments;
    }

    public Service getService() {
        return service;
    }

    @Override
    public String toString() {
        return "(Action) " + name;
    }
}
