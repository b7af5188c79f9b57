// Stand-in for the Cling UPnP library's ManufacturerDetails.
package org.teleal.cling.model.meta;

import java.net.URI;

public class ManufacturerDetails {
    final String manufacturer;
    final URI manufacturerURI;

    public ManufacturerDetails(String manufacturer) {
        this(manufacturer, null);
    }

    public ManufacturerDetails(String manufacturer, URI manufacturerURI) {
        this.manufacturer = manufacturer;
        this.manufacturerURI = manufacturerURI;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    /** getManufacturerURI. */
    public URI b() {
        return manufacturerURI;
    }
}
