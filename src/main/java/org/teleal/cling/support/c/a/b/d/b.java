// The app maker's own data class: the Douban account as the speaker reports it, or one Douban
// station of the queue list.
package org.teleal.cling.support.c.a.b.d;

public class b extends a {
    /** Account name. */
    public String a = "";
    /** Password. */
    public String j = "";
    /** Sign-in status: "0" none yet, "1" signed in, "2".."6" failure reasons. */
    public String m = "0";
    /** Station id. */
    public String n = "";
    /** Name of the group the station is shown under. */
    public String p = "";
    /** Number of tracks. */
    public int r;
    /** Picture URL of the user. */
    public String v = "";

    /** True when signed in. */
    public boolean a() {
        return "1".equals(m.trim());
    }
}
