/*
 * Stand-in for the network that joins several Wi-Fi speakers: the in-process registry through
 * which a speaker finds another by address, SSID or UUID (to join its group, or to forward a
 * multiroom command to a slave). LOCK guards the state of every speaker.
 */
package standin.speaker;

import java.util.ArrayList;
import java.util.List;

public final class Speakers {
    public static final Object LOCK = new Object();
    private static final List<Speaker> ALL = new ArrayList<Speaker>();

    private Speakers() {
    }

    public static void add(Speaker s) {
        synchronized (LOCK) {
            ALL.add(s);
        }
    }

    public static void remove(Speaker s) {
        synchronized (LOCK) {
            ALL.remove(s);
        }
    }

    public static List<Speaker> all() {
        synchronized (LOCK) {
            return new ArrayList<Speaker>(ALL);
        }
    }

    public static Speaker byIp(String ip) {
        for (Speaker s : all()) {
            if (s.ip.equals(ip)) {
                return s;
            }
        }
        return null;
    }

    public static Speaker bySsid(String ssid) {
        for (Speaker s : all()) {
            if (s.ssid.equals(ssid)) {
                return s;
            }
        }
        return null;
    }
}
