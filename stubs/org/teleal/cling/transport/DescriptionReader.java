// Stand-in for the Cling UPnP library's description reader: fetches a device description and the
// SCPD of each of its services and builds the RemoteDevice.
package org.teleal.cling.transport;

import java.io.IOException;
import java.net.URI;
import java.net.URL;

import org.teleal.cling.model.meta.Action;
import org.teleal.cling.model.meta.ActionArgument;
import org.teleal.cling.model.meta.DeviceDetails;
import org.teleal.cling.model.meta.DeviceIdentity;
import org.teleal.cling.model.meta.ManufacturerDetails;
import org.teleal.cling.model.meta.ModelDetails;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.DeviceType;
import org.teleal.cling.model.types.ServiceId;
import org.teleal.cling.model.types.UDN;
import org.w3c.dom.Element;

public class DescriptionReader {

    public static RemoteDevice read(URL location) throws Exception {
        Element root = Xml.parse(fetch(location)).getDocumentElement();
        String base = Xml.text(root, "URLBase");
        URL baseURL = base != null && base.length() > 0 ? new URL(base) : location;
        Element device = Xml.child(root, "device");
        if (device == null) throw new IOException("No device in " + location);
        return device(device, baseURL, location);
    }

    static RemoteDevice device(Element e, URL base, URL location) throws Exception {
        String udn = Xml.text(e, "UDN");
        String type = Xml.text(e, "deviceType");
        if (udn == null || type == null) throw new IOException("Device without UDN or type in " + location);
        URI manufacturerURI = null;
        String manufacturerURL = Xml.text(e, "manufacturerURL");
        if (manufacturerURL != null && manufacturerURL.length() > 0) {
            try {
                manufacturerURI = new URI(manufacturerURL);
            } catch (Exception ex) {
                manufacturerURI = null;
            }
        }
        // Icons and presentationURL are not read here, though Cling's description reading fills
        // both into the RemoteDevice.
        DeviceDetails details = new DeviceDetails(Xml.text(e, "friendlyName"), Xml.text(e, "serialNumber"), Xml.text(e, "UPC"),
                new ManufacturerDetails(Xml.text(e, "manufacturer"), manufacturerURI),
                new ModelDetails(Xml.text(e, "modelName"), Xml.text(e, "modelDescription"), Xml.text(e, "modelNumber")));
        RemoteDevice device = new RemoteDevice(new DeviceIdentity(new UDN(udn), location), new DeviceType(type), details);
        for (Element s : Xml.children(Xml.child(e, "serviceList"), "service")) {
            Service service = new Service(Xml.text(s, "serviceType"), ServiceId.a(Xml.text(s, "serviceId")));
            service.setURLs(resolve(base, Xml.text(s, "controlURL")), resolve(base, Xml.text(s, "eventSubURL")));
            URL scpd = resolve(base, Xml.text(s, "SCPDURL"));
            if (scpd != null) actions(service, fetch(scpd));
            device.addService(service);
        }
        for (Element embedded : Xml.children(Xml.child(e, "deviceList"), "device")) {
            device.addEmbeddedDevice(device(embedded, base, location));
        }
        return device;
    }

    /**
     * Reads only each action's name and which of its arguments are inputs, where Cling's SCPD
     * reading also builds the state variables and the datatype of every argument.
     */
    static void actions(Service service, String scpd) throws Exception {
        Element root = Xml.parse(scpd).getDocumentElement();
        for (Element a : Xml.children(Xml.child(root, "actionList"), "action")) {
            Action action = new Action(Xml.text(a, "name"));
            for (Element arg : Xml.children(Xml.child(a, "argumentList"), "argument")) {
                action.getArguments().add(new ActionArgument(Xml.text(arg, "name"), "in".equalsIgnoreCase(Xml.text(arg, "direction"))));
            }
            service.addAction(action);
        }
    }

    static URL resolve(URL base, String path) throws IOException {
        if (path == null || path.length() == 0) return null;
        return new URL(base, path);
    }

    static String fetch(URL url) throws IOException {
        HttpClient.Response response = HttpClient.get(url);
        if (response.status != 200) throw new IOException("GET " + url + ": " + response.status + " " + response.reason);
        return response.text();
    }
}
