// The app maker's own helper: the preset name a station title is stored under.
package org.teleal.cling.support.c.a.e;

public class PresetName {

    /** The title without surrounding white space; "" for none. */
    public static String a(String title) {
        return title == null ? "" : title.trim();
    }
}
