// The app maker's own data class: the Pandora account as the speaker reports it, or one Pandora
// station of the queue list.
package org.teleal.cling.support.c.a.b.d;

public class c extends a {
    /** HTTP proxy, host:port. */
    public String a = "";
    /** Account name. */
    public String j = "";
    /** Password. */
    public String k = "";
    /** Sign-in status: "0" none yet, "1" signed in, "2".."6" failure reasons. */
    public String m = "0";

    /** True when signed in. */
    public boolean a() {
        return "1".equals(m.trim());
    }
}
