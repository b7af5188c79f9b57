// Stand-in for the Cling UPnP library's Device (members under the obfuscated names the tree calls).
package org.teleal.cling.model.meta;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.UDAServiceType;

public abstract class Device {
    final DeviceIdentity identity;
    final DeviceType type;
    final DeviceDetails details;
    final List<Service> services = new ArrayList<Service>();
    final List<Device> embedded = new ArrayList<Device>();
    Device parent;

    protected Device(DeviceIdentity identity, DeviceType type, DeviceDetails details) {
        this.identity = identity;
        this.type = type;
        this.details = details;
    }

    /** getIdentity. */
    public DeviceIdentity a() {
        return identity;
    }

    /** findService by service id, in this device and its embedded devices. */
    public Service a(ServiceId serviceId) {
        for (Service s : services) {
            if (serviceId.equals(s.getServiceId())) return s;
        }
        for (Device d : embedded) {
            Service s = d.a(serviceId);
            if (s != null) return s;
        }
        return null;
    }

    /** findService by service type, in this device and its embedded devices. */
    public Service b(UDAServiceType serviceType) {
        for (Service s : services) {
            if (serviceType.matches(s.getServiceType())) return s;
        }
        for (Device d : embedded) {
            Service s = d.b(serviceType);
            if (s != null) return s;
        }
        return null;
    }

    /** getType. */
    public DeviceType c() {
        return type;
    }

    /** getDetails. */
    public DeviceDetails d() {
        return details;
    }

    /** getEmbeddedDevices. */
    public Device[] l() {
        return embedded.toArray(new Device[0]);
    }

    /** getDisplayString. */
    public String p() {
        String name = details != null ? details.b() : null;
        return name != null ? name : identity.a().toString();
    }

    public List<Service> getServices() {
        return services;
    }

    public void addService(Service service) {
        service.device = this;
        services.add(service);
    }

    public void addEmbeddedDevice(Device device) {
        device.parent = this;
        embedded.add(device);
    }

    public Device getRoot() {
        return parent == null ? this : parent.getRoot();
    }

    /** Devices are equal when their UDNs are. */
    @Override
    public boolean equals(Object o) {
        return o instanceof Device && identity.a().equals(((Device) o).identity.a());
    }

    @Override
    public int hashCode() {
        return identity.a().hashCode();
    }

    @Override
    public String toString() {
        return "(" + getClass().getSimpleName() + ") " + identity.a() + " " + type;
    }
}
