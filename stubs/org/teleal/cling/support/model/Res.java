// Stand-in for the Cling UPnP library's Res: a resource (URL) of a DIDL item.
package org.teleal.cling.support.model;

import org.teleal.common.util.MimeType;

public class Res {
    final MimeType mimeType;
    final Long size;
    final String value;
    String duration;

    public Res(MimeType mimeType, Long size, String value) {
        this.mimeType = mimeType;
        this.size = size;
        this.value = value;
    }

    /** getValue: the resource's URL. */
    public String a() {
        return value;
    }

    public MimeType getMimeType() {
        return mimeType;
    }

    public Long getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
