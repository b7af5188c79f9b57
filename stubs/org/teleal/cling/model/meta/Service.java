// Stand-in for the Cling UPnP library's Service (members under the obfuscated names the tree calls).
package org.teleal.cling.model.meta;

import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;

import org.teleal.cling.model.types.ServiceId;

public class Service {
    final String serviceType;
    final ServiceId serviceId;
    URL controlURL;
    URL eventSubURL;
    final Map<String, Action> actions = new LinkedHashMap<String, Action>();
    Device device;

    public Service(String serviceType, ServiceId serviceId) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
    }

    /** getAction: null when the SCPD does not list it. */
    public Action b(String name) {
        return actions.get(name);
    }

    /** getDevice. */
    public Device k() {
        return device;
    }

    public void addAction(Action action) {
        action.service = this;
        actions.put(action.getName(), action);
    }

    public String getServiceType() {
        return serviceType;
    }

    public ServiceId getServiceId() {
        return serviceId;
    }

    public URL getControlURL() {
        return controlURL;
    }

    public URL getEventSubURL() {
        return eventSubURL;
    }

    public void setURLs(URL controlURL, URL eventSubURL) {
        this.controlURL = controlURL;
        this.eventSubURL = eventSubURL;
    }

    @Override
    public String toString() {
        return "(Service) " + serviceId + " " + serviceType;
    }
}
