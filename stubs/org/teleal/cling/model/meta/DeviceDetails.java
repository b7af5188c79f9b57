// Stand-in for the Cling UPnP library's DeviceDetails (members under the obfuscated names the tree calls).
package org.teleal.cling.model.meta;

public class DeviceDetails {
    final String friendlyName;
    final String serialNumber;
    final String upc;
    final ManufacturerDetails manufacturerDetails;
    final ModelDetails modelDetails;

    public DeviceDetails(String friendlyName, String serialNumber, String upc,
                         ManufacturerDetails manufacturerDetails, ModelDetails modelDetails) {
        this.friendlyName = friendlyName;
        this.serialNumber = serialNumber;
        this.upc = upc;
        this.manufacturerDetails = manufacturerDetails != null ? manufacturerDetails : new ManufacturerDetails(null);
        this.modelDetails = modelDetails;
    }

    /** getFriendlyName. */
    public String b() {
        return friendlyName;
    }

    /** getManufacturerDetails. */
    public ManufacturerDetails c() {
        return manufacturerDetails;
    }

    /** getSerialNumber. */
    public String k() {
        return serialNumber;
    }

    public String getUpc() {
        return upc;
    }

    public ModelDetails getModelDetails() {
        return modelDetails;
    }
}
