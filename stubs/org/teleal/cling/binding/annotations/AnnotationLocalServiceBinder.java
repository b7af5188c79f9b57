// Stand-in for the Cling UPnP library's AnnotationLocalServiceBinder. This stand-in reads no
// annotations: the service name is the class's simple name less a trailing "Service"
// (ContentDirectoryService gives urn:schemas-upnp-org:service:ContentDirectory:1 and
// urn:upnp-org:serviceId:ContentDirectory).
package org.teleal.cling.binding.annotations;

import org.teleal.cling.model.meta.LocalService;
import org.teleal.cling.model.types.UDAServiceId;

public class AnnotationLocalServiceBinder {

    public LocalService read(Class<?> clazz) {
        String name = clazz.getSimpleName();
        if (name.endsWith("Service") && name.length() > "Service".length()) {
            name = name.substring(0, name.length() - "Service".length());
        }
        return new LocalService("urn:schemas-upnp-org:service:" + name + ":1", new UDAServiceId(name), clazz);
    }
}
