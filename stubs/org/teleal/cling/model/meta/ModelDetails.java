// Stand-in for the Cling UPnP library's ModelDetails.
package org.teleal.cling.model.meta;

public class ModelDetails {
    final String modelName;
    final String modelDescription;
    final String modelNumber;

    public ModelDetails(String modelName, String modelDescription, String modelNumber) {
        this.modelName = modelName;
        this.modelDescription = modelDescription;
        this.modelNumber = modelNumber;
    }

    public String getModelName() {
        return modelName;
    }

    public String getModelDescription() {
        return modelDescription;
    }

    public String getModelNumber() {
        return modelNumber;
    }
}
