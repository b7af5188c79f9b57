// Stand-in for the Cling UPnP library's MediaInfo: the outputs of GetMediaInfo.
package org.teleal.cling.support.model;

import java.util.Map;

public class MediaInfo {
    final String currentURI;
    final String currentURIMetaData;

    /**
     * Keeps only CurrentURI and its metadata, unlike Cling's MediaInfo, which keeps more outputs.
     */
    public MediaInfo(Map<String, Object> outputs) {
        this.currentURI = outputs.get("CurrentURI") == null ? null : outputs.get("CurrentURI").toString();
        this.currentURIMetaData = outputs.get("CurrentURIMetaData") == null ? null : outputs.get("CurrentURIMetaData").toString();
    }

    public String getCurrentURI() {
        return currentURI;
    }

    public String getCurrentURIMetaData() {
        return currentURIMetaData;
    }
}
