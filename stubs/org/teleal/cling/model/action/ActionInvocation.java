// Stand-in for the Cling UPnP library's ActionInvocation: the inputs set for one call of an action
// and the outputs its answer carried (as Strings).
package org.teleal.cling.model.action;

import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.meta.Action;

public class ActionInvocation {
    final Action action;
    final Map<String, Object> inputs = new LinkedHashMap<String, Object>();
    final Map<String, Object> outputs = new LinkedHashMap<String, Object>();
    String failure;

    public ActionInvocation(Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    /** setInput; the value is sent as its toString(). */
    public void a(String name, Object value) {
        inputs.put(name, value);
    }

    public Map<String, Object> getInputMap() {
        return inputs;
    }

    /** getOutputMap: every output of the answer, by argument name. */
    public Map<String, Object> b() {
        return outputs;
    }

    /** getOutput: null when the answer has no such output. */
    public ActionArgumentValue b(String name) {
        return outputs.containsKey(name) ? new ActionArgumentValue(name, outputs.get(name)) : null;
    }

    public void setOutput(String name, Object value) {
        outputs.put(name, value);
    }

    public String getFailure() {
        return failure;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    @Override
    public String toString() {
        return "(ActionInvocation) " + (action == null ? "?" : action.getName()) + " " + outputs;
    }
}
