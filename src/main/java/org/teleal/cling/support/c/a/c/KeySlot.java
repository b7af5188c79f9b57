// The app maker's own data class: one preset (key) slot of the KeyMapping.
package org.teleal.cling.support.c.a.c;

public class KeySlot {
    /** Name of the queue or station stored for the key. */
    public String name = "";
    /** Stream URL, held XML-escaped (XmlEscape.escape) as it is sent. */
    public String url = "";
    /** Picture URL. */
    public String picUrl = "";
    /** DIDL-Lite metadata of the stream. */
    public String metadata = "";
    /** Source id. */
    public String source = "";
    /** Set by the app for a slot it changed; not sent. */
    public boolean changed;
}
