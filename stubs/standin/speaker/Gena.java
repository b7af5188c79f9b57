/*
 * Stand-in for a Wi-Fi speaker's GENA eventing: SUBSCRIBE, renewal and UNSUBSCRIBE, and the
 * LastChange events of AVTransport and RenderingControl. An event carries the state variables
 * that changed since the last one (the first carries them all), one element a line, as the app's
 * AVTransportSubscription and RenderingControlSubscription read them with line-bound patterns.
 */
package standin.speaker;

import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

class Gena {
    static final String AVT = "AVTransport";
    static final String RC = "RenderingControl";

    private final Speaker sp;
    private final Map<String, Subscription> subs = new LinkedHashMap<String, Subscription>();
    private Map<String, String> lastAvt = new LinkedHashMap<String, String>();
    private Map<String, String> lastRc = new LinkedHashMap<String, String>();

    Gena(Speaker sp) {
        this.sp = sp;
    }

    String subscribe(String service, List<URL> callbacks, int timeoutSec) {
        Subscription s;
        String body = null;
        // brings the others up to now first, so that the newcomer's full state is where all stand
        fire();
        synchronized (Speakers.LOCK) {
            s = new Subscription("uuid:" + UUID.randomUUID(), service, callbacks,
                    System.currentTimeMillis() + timeoutSec * 1000L);
            subs.put(s.sid, s);
            Map<String, String> now = service.equals(AVT) ? avt() : service.equals(RC) ? rc() : null;
            if (now != null) {
                body = body(service, now, new ArrayList<String>());
                s.seq = 1;
            }
        }
        if (body != null) {
            send(new NotifyTask(s, 0, body));
        }
        return s.sid;
    }

    boolean renew(String sid, int timeoutSec) {
        synchronized (Speakers.LOCK) {
            Subscription s = subs.get(sid);
            if (s == null || s.expires < System.currentTimeMillis()) {
                subs.remove(sid);
                return false;
            }
            s.expires = System.currentTimeMillis() + timeoutSec * 1000L;
            return true;
        }
    }

    boolean unsubscribe(String sid) {
        synchronized (Speakers.LOCK) {
            return subs.remove(sid) != null;
        }
    }

    int count() {
        synchronized (Speakers.LOCK) {
            return subs.size();
        }
    }

    void clear() {
        synchronized (Speakers.LOCK) {
            subs.clear();
            lastAvt = new LinkedHashMap<String, String>();
            lastRc = new LinkedHashMap<String, String>();
        }
    }

    /** Sends what changed since the last event to every live subscriber of the service. */
    void fire() {
        // Events go out whenever fire is called, with no limit on their rate. The UPnP AV
        // AVTransport and RenderingControl services moderate LastChange events to at most one
        // every 0.2 s, so a burst of changes arrives here as several events rather than one.
        List<NotifyTask> tasks = new ArrayList<NotifyTask>();
        synchronized (Speakers.LOCK) {
            Map<String, String> avt = avt();
            Map<String, String> rc = rc();
            String avtBody = body(AVT, diff(lastAvt, avt), new ArrayList<String>());
            String rcBody = body(RC, diff(lastRc, rc), sp.pendingRc);
            lastAvt = avt;
            lastRc = rc;
            sp.pendingRc.clear();
            long now = System.currentTimeMillis();
            for (Iterator<Subscription> it = subs.values().iterator(); it.hasNext();) {
                Subscription s = it.next();
                if (s.expires < now) {
                    it.remove();
                    continue;
                }
                String b = s.service.equals(AVT) ? avtBody : s.service.equals(RC) ? rcBody : null;
                if (b != null) {
                    tasks.add(new NotifyTask(s, s.seq++, b));
                }
            }
        }
        for (NotifyTask t : tasks) {
            send(t);
        }
    }

    private void send(NotifyTask t) {
        ScheduledExecutorService ex = sp.timer;
        if (ex != null && !ex.isShutdown()) {
            // the same delay for every event keeps them in order, the first after the SUBSCRIBE reply
            ex.schedule(t, 100, TimeUnit.MILLISECONDS);
        }
    }

    private static Map<String, String> diff(Map<String, String> before, Map<String, String> now) {
        Map<String, String> d = new LinkedHashMap<String, String>();
        for (Map.Entry<String, String> e : now.entrySet()) {
            if (!e.getValue().equals(before.get(e.getKey()))) {
                d.put(e.getKey(), e.getValue());
            }
        }
        return d;
    }

    /** AVTransport state, in the order the app's parser wants it (track first, state last). */
    private Map<String, String> avt() {
        Speaker src = sp.source();
        Track t = sp.currentTrack();
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("CurrentTrackMetaData", t == null ? "" : t.didl());
        m.put("CurrentTrackURI", t == null ? "" : t.uri);
        m.put("AVTransportURI", t == null ? "" : t.uri);
        m.put("NumberOfTracks", String.valueOf(src.queue.tracks.size()));
        m.put("CurrentTrack", String.valueOf(t == null ? 0 : src.index + 1));
        m.put("PlaybackStorageMedium", src.playMedium);
        m.put("PlayMedium", src.playMedium);
        m.put("CurrentTrackDuration", Xml.time(t == null ? 0 : t.duration));
        m.put("TransportState", src.transportState);
        return m;
    }

    private Map<String, String> rc() {
        Map<String, String> m = new LinkedHashMap<String, String>();
        m.put("Volume", String.valueOf(sp.volume));
        m.put("Mute", sp.mute ? "1" : "0");
        m.put("Channel", String.valueOf(sp.channel));
        m.put("SlaveMask", sp.masked ? "1" : "0");
        return m;
    }

    /** The propertyset of one event; null when nothing changed. */
    private static String body(String service, Map<String, String> vars, List<String> extra) {
        if (vars.isEmpty() && extra.isEmpty()) {
            return null;
        }
        StringBuilder b = new StringBuilder();
        b.append("<Event xmlns=\"urn:schemas-upnp-org:metadata-1-0/")
                .append(service.equals(AVT) ? "AVT/" : "RCS/").append("\">\n<InstanceID val=\"0\">\n");
        for (Map.Entry<String, String> e : vars.entrySet()) {
            String k = e.getKey();
            b.append('<').append(k);
            if (k.equals("Volume") || k.equals("Mute")) {
                b.append(" channel=\"Master\"");
            }
            b.append(" val=\"").append(Xml.esc(e.getValue())).append("\"/>\n");
        }
        for (String x : extra) {
            b.append(x).append('\n');
        }
        b.append("</InstanceID>\n</Event>");
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<e:propertyset xmlns:e=\"urn:schemas-upnp-org:event-1-0\"><e:property><LastChange>"
                + Xml.esc(b.toString()) + "</LastChange></e:property></e:propertyset>";
    }
}
