/*
 * Stand-in for a Wi-Fi speaker's PlayQueue service (the maker's vendor UPnP service): queues
 * created, appended, browsed, played, stored and deleted, the preset key mapping, and the Douban /
 * Pandora sign-in the speaker does for the app (formats: /work/spec/vendor-upnp.md sections 3, 5).
 * The sign-in services are not rebuilt: any non-empty user name and password signs in, except a
 * user registered here (UserRegister) with another password; a signed-in account gets a few
 * stations of its own, dropped when it signs out (DeleteQueue of the sign-in queue) or another
 * account signs in.
 */
package standin.speaker;

import java.util.LinkedHashMap;
import java.util.Map;

import org.w3c.dom.Element;

class PlayQueueActions {
    private final Speaker sp;

    PlayQueueActions(Speaker sp) {
        this.sp = sp;
    }

    Map<String, String> invoke(String action, Map<String, String> in) throws Exception {
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (action.equals("PlayQueueWithIndex")) {
            Queue q;
            synchronized (Speakers.LOCK) {
                q = lookup(in.get("QueueName"));
            }
            sp.playQueue(q, SoapControl.num(in, "Index") - 1);
            return out;
        }
        boolean changed = false;
        synchronized (Speakers.LOCK) {
            Speaker src = sp.source();
            if (action.equals("BrowseQueue")) {
                out.put("QueueContext", browse(in.get("QueueName")));
            } else if (action.equals("CreateQueue")) {
                Queue q = parse(in.get("QueueContext"), true);
                store(q);
            } else if (action.equals("AppendTracksInQueue")) {
                Queue add = parse(in.get("QueueContext"), false);
                Queue q = lookup(add.name);
                q.tracks.addAll(add.tracks);
                changed = q == src.queue;
            } else if (action.equals("AppendTracksInQueueEx")) {
                Queue add = parse(in.get("QueueContext"), false);
                Queue q = lookup(add.name);
                int at = Math.max(0, Math.min(q.tracks.size(),
                        SoapControl.num(in, "CurrentIndex") + SoapControl.num(in, "Offset") - 1));
                q.tracks.addAll(at, add.tracks);
                if (q == src.queue && at <= src.index && !q.tracks.isEmpty()) {
                    src.index += add.tracks.size();
                }
                changed = q == src.queue;
            } else if (action.equals("RemoveTracksInQueue")) {
                changed = remove(lookup(in.get("QueueName")), SoapControl.num(in, "RangeStart"), SoapControl.num(in, "RangeEnd"));
            } else if (action.equals("GetQueueIndex")) {
                Queue q = lookup(in.get("QueueName"));
                out.put("CurrentIndex", String.valueOf(q == src.queue && !q.tracks.isEmpty() ? src.index + 1 : 0));
            } else if (action.equals("SetQueueLoopMode")) {
                src.loopMode = SoapControl.num(in, "LoopMode");
            } else if (action.equals("BackUpQueue")) {
                Queue q = parse(in.get("QueueContext"), true);
                if (q.name.equals("Douban") || q.name.equals("Pandora")) {
                    signIn(q);
                }
                store(q);
            } else if (action.equals("ReplaceQueue")) {
                Queue with = parse(in.get("QueueContext"), false);
                Queue q = lookup(with.name);
                q.tracks.clear();
                q.tracks.addAll(with.tracks);
                if (q == src.queue && src.index >= q.tracks.size()) {
                    src.index = Math.max(0, q.tracks.size() - 1);
                }
                changed = q == src.queue;
            } else if (action.equals("DeleteQueue")) {
                if (queues().remove(in.get("QueueName")) == null) {
                    throw new UpnpError(714, "No such queue");
                }
                if ("Douban".equals(in.get("QueueName")) || "Pandora".equals(in.get("QueueName"))) {
                    dropStations(in.get("QueueName"));
                }
            } else if (action.equals("GetKeyMapping")) {
                out.put("QueueContext", sp.keyMapping);
            } else if (action.equals("SetKeyMapping")) {
                Xml.parse(in.get("QueueContext"));
                sp.keyMapping = in.get("QueueContext");
            } else if (action.equals("SetSongsRecord")) {
                sp.songsRecord.put(in.get("SongID"), in.get("Action"));
                for (Queue q : queues().values()) {
                    for (Track t : q.tracks) {
                        if (t.channelId != null && t.id.equals(in.get("SongID"))) {
                            t.like = "like_song".equals(in.get("Action"));
                            changed |= q == src.queue;
                        }
                    }
                }
            } else if (action.equals("UserRegister")) {
                String user = in.get("UserName");
                if (user == null || user.length() == 0 || sp.accounts.containsKey(user)) {
                    throw new UpnpError(501, "User exists");
                }
                sp.accounts.put(user, in.get("Password"));
                out.put("Result", String.valueOf(100000 + sp.accounts.size()));
            }
        }
        if (changed) {
            sp.source().changed();
        }
        return out;
    }

    /** The stored queues of the group: a slave uses its master's. */
    private Map<String, Queue> queues() {
        return sp.source().queues;
    }

    /** A queue by name: CurrentQueue is the playing one, USBDiskQueue the USB disk. */
    private Queue lookup(String name) throws UpnpError {
        Speaker src = sp.source();
        if (name == null || name.equals(Speaker.CURRENT_QUEUE) || name.equals(src.queue.name)) {
            return src.queue;
        }
        if (name.equals(Speaker.USB_QUEUE)) {
            return sp.usbQueue();
        }
        Queue q = queues().get(name);
        if (q == null) {
            throw new UpnpError(714, "No such queue: " + name);
        }
        return q;
    }

    /** Stores q under its name; the playing queue of that name takes its tracks. */
    private void store(Queue q) {
        Speaker src = sp.source();
        queues().put(q.name, q);
        if (src.queue.name.equals(q.name) && src.queue != q) {
            src.queue = q;
            src.index = Math.min(src.index, Math.max(0, q.tracks.size() - 1));
        }
    }

    private boolean remove(Queue q, int from, int to) {
        Speaker src = sp.source();
        int a = Math.max(1, from);
        int z = Math.min(q.tracks.size(), to);
        if (a > z) {
            return false;
        }
        q.tracks.subList(a - 1, z).clear();
        if (q != src.queue) {
            return false;
        }
        int cur = src.index + 1;
        if (cur > z) {
            src.index -= z - a + 1;
        } else if (cur >= a) {
            src.index = Math.min(a - 1, q.tracks.size() - 1);
            src.positionMs = 0;
            src.playingSince = System.currentTimeMillis();
            if (q.tracks.isEmpty()) {
                src.index = 0;
                src.transportState = "NO_MEDIA_PRESENT";
            }
        }
        return true;
    }

    private String browse(String name) throws UpnpError {
        if ("TotalQueue".equals(name)) {
            StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<TotalQueue>\n");
            for (Queue q : queues().values()) {
                if (!q.name.equals("Douban") && !q.name.equals("Pandora")) {
                    b.append(q.toXml(false)).append('\n');
                }
            }
            return b.append("</TotalQueue>").toString();
        }
        if ("Douban".equals(name) || "Pandora".equals(name)) {
            Queue q = queues().get(name);
            if (q == null) {
                q = new Queue(name);
                q.info.put("LoginStatus", "0");
            }
            return "<?xml version=\"1.0\"?>\n" + q.toXml(false);
        }
        return "<?xml version=\"1.0\"?>\n" + lookup(name).toXml(true);
    }

    /** PlayList XML to a queue; withInfo keeps its ListInfo fields. */
    static Queue parse(String xml, boolean withInfo) throws Exception {
        if (xml == null) {
            throw new UpnpError(402, "Invalid Args: QueueContext");
        }
        Element root = Xml.parse(xml).getDocumentElement();
        Queue q = new Queue(Xml.text(root, "ListName"));
        Element info = Xml.child(root, "ListInfo");
        q.source = Xml.text(info, "Source");
        if (withInfo) {
            for (Element e : Xml.children(info, null)) {
                String k = Xml.local(e);
                if (!k.equals("Source") && !k.equals("TrackNumber")) {
                    q.info.put(k, e.getTextContent().trim());
                }
            }
        }
        for (Element t : Xml.children(Xml.child(root, "Tracks"), "Track")) {
            q.tracks.add(Track.fromQueue(Xml.text(t, "URL"), Xml.text(t, "Metadata")));
        }
        return q;
    }

    /** Signing out (or in as another user) drops the stations of the account signed in before. */
    private void dropStations(String service) {
        java.util.Iterator<Queue> it = queues().values().iterator();
        while (it.hasNext()) {
            if (it.next().source.equals(service)) {
                it.remove();
            }
        }
    }

    /** The speaker signs in to Douban or Pandora with the account in q's ListInfo. */
    private void signIn(Queue q) {
        String user = q.info.containsKey("Login_username") ? q.info.get("Login_username") : "";
        String pwd = q.info.containsKey("Login_password") ? q.info.get("Login_password") : "";
        boolean ok = user.length() > 0 && pwd.length() > 0
                && (!sp.accounts.containsKey(user) || sp.accounts.get(user).equals(pwd));
        q.info.put("LoginStatus", ok ? "1" : "2");
        dropStations(q.name);
        if (!ok) {
            return;
        }
        boolean douban = q.name.equals("Douban");
        if (douban) {
            q.info.put("UserName", user);
            q.info.put("UserPicUrl", "");
        }
        int n = 2;
        try {
            n = Math.max(1, Math.min(5, Integer.parseInt(q.info.get("StationLimit"))));
        } catch (Exception e) {
            // no limit given
        }
        for (int i = 1; i <= n; i++) {
            Queue st = new Queue(q.name + " " + user + " " + i);
            st.source = q.name;
            String station = String.valueOf((douban ? 1000 : 2000) + i);
            st.info.put("PicUrl", "http://" + sp.ip + "/art/" + station + ".jpg");
            if (douban) {
                st.info.put("GroupName", "Douban");
                st.info.put("StationId", station);
            }
            for (int k = 1; k <= 2; k++) {
                Track t = new Track(st.name + " song " + k, q.name, st.name,
                        (douban ? "http://www.douban.com/" : "http://tuner.pandora.com/") + "song/" + i + "/" + k + ".mp3", 200);
                t.id = String.valueOf(i * 100 + k);
                t.channelId = douban ? station : null;
                st.tracks.add(t);
            }
            queues().put(st.name, st);
        }
    }
}
