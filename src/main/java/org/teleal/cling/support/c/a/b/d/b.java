// The app maker's own data class: the Douban account as the speaker reports it, or one Douban
// station of the queue list.
package org.teleal.cling.support.c.a.b.d;

public class b extends a {
    /** Account name. */
    public String account = "";
    /** Password. */
    public String password = "";
    /** Sign-in status: "0" none yet, "1" signed in, "2".."6" failure reasons. */
    public String status = "0";
    /** Station id. */
    public String stationId = "";
    /** Name of the group the station is shown under. */
    public String group = "";
    /** Number of tracks. */
    public int trackCount;
    /** Picture URL of the user. */
    public String userPicUrl = "";

    /** True when signed in. */
    public boolean isSignedIn() {
        return "1".equals(status.trim());
    }
}
