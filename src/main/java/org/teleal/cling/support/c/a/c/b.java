// The app maker's own data class: one preset (key) slot of the KeyMapping.
package org.teleal.cling.support.c.a.c;

public class b {
    /** Name of the queue or station stored for the key. */
    public String a = "";
    /** Stream URL, held XML-escaped (c.a.j.a) as it is sent. */
    public String b = "";
    /** Picture URL. */
    public String c = "";
    /** DIDL-Lite metadata of the stream. */
    public String d_3 = "";
    /** Source id. */
    public String e = "";
    /** Set by the app for a slot it changed; not sent. */
    public boolean f;
}
