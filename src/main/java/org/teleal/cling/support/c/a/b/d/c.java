// The app maker's own data class: the Pandora account as the speaker reports it, or one Pandora
// station of the queue list.
package org.teleal.cling.support.c.a.b.d;

public class c extends a {
    /** HTTP proxy, host:port. */
    public String proxy = "";
    /** Account name. */
    public String account = "";
    /** Password. */
    public String password = "";
    /** Sign-in status: "0" none yet, "1" signed in, "2".."6" failure reasons. */
    public String status = "0";

    /** True when signed in. */
    public boolean isSignedIn() {
        return "1".equals(status.trim());
    }
}
