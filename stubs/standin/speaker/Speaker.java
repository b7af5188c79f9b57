/*
 * Stand-in for one Wi-Fi speaker (a device; not rebuilt): it keeps its own state (identity,
 * firmware, Wi-Fi, playback, queues, presets, multiroom group, the GB showbox micro-controller)
 * and answers from it on its own loopback address: SSDP (SsdpResponder), one HTTP server on port 80
 * (SpeakerHttp: descriptions, SOAP, GENA, httpapi.asp, firmware upload) and the micro-controller
 * pass-through (McuServer). Every state change that the app watches goes out as a GENA event.
 * Fresh from the box (unconfigure) it answers nothing until it joins a router: by EasyLink
 * (LinkReceiver), by its WPS button, or by wlanConnectApEx while a phone is on its own AP.
 * All state is guarded by Speakers.LOCK, shared by every speaker, since group changes touch two.
 */
package standin.speaker;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.sun.net.httpserver.HttpServer;

public class Speaker {
    public static final String MANUFACTURER_URL = "http://www.vendor.example";
    public static final String USB_QUEUE = "USBDiskQueue";
    public static final String CURRENT_QUEUE = "CurrentQueue";

    // identity and firmware
    public final String ip;
    public String uuid;
    public String name;
    /** The speaker's own soft-AP SSID; also the name the app shows until it is renamed. */
    public String ssid;
    public String firmware = "4.2.8020";
    public String hardware = "WiiMu-A31";
    public String release = "20151223";
    public String build = "release";
    public String language = "en_us";
    /** A version the update server offers; "" when none. */
    public String newVersion = "";
    /** Old firmware: getMvRomDownloadStatus is an unknown command, the app falls back. */
    public boolean legacyUpgrade;
    public int downloadMillis = 3000;
    public int writeMillis = 3000;
    public int rebootMillis = 3000;
    public int uartPassPort = 8899;
    /**
     * Feature words the status reports, in hex: the services it plays (streams: bit 10 TTPod, 11
     * Douban, 15 Ximalaya, 16 TuneIn, 21 Pandora), its inputs (plm_support: bit 1 line-in, 2
     * Bluetooth, 3 USB disk, 4 optical) and, in capability, bit 19 for having inputs at all.
     */
    public String streams = "0x218c00";
    public String plmSupport = "0x1e";
    public String capability = "0x80000";
    /** Seconds the control point keeps the speaker after its last SSDP answer. */
    public int ssdpMaxAge = 60;

    // own access point and the router
    public String apPsk = "";
    public int wifiChannel = 6;
    /** The router SSID the speaker is connected to; "" when it is not. */
    public String essid = "HomeNet";
    public boolean internet = true;
    public final List<AccessPoint> aps = new ArrayList<AccessPoint>();
    public boolean wpsServerMode;
    /** Fresh from the box: on no router, reachable only through its own AP, listening for set-up. */
    public volatile boolean unconfigured;
    /** A phone has joined the speaker's own AP (set by whoever stands for the radio: a test). */
    public volatile boolean phoneOnAp;
    /** The SSID and password of the last EasyLink frame it heard; null before any. */
    public volatile String easyLinkSsid;
    public volatile String easyLinkPassword;
    /** How long a WPS join of an unconfigured speaker takes. */
    public int wpsMillis = 3000;
    /** The BSSID of its own AP, under the maker's prefix 00:22:6c. */
    public final String apBssid;

    // playback
    public String transportState = "STOPPED";
    public int volume = 30;
    public boolean mute;
    /** 0 left, 1 right, 2 stereo. */
    public int channel = 2;
    /** 0 list loop, 1 single loop, 2 shuffle, other values play the list once. */
    public int loopMode;
    public String playMedium = "SONGLIST-NETWORK";
    public Queue queue = new Queue(CURRENT_QUEUE);
    public int index;
    long positionMs;
    long playingSince;
    public final Map<String, Queue> queues = new LinkedHashMap<String, Queue>();
    /** The preset slots as the app last set them (KeyMapping XML). */
    public String keyMapping;
    public final List<Track> usb = new ArrayList<Track>();
    /** Whether it also appears as a DLNA media server serving its USB disk. */
    public boolean mediaServer = true;
    public int lastKey;
    /** Douban song id to the last SetSongsRecord action (like_song, unlike_song). */
    public final Map<String, String> songsRecord = new LinkedHashMap<String, String>();
    /** Accounts registered through the speaker (UserRegister): user name to password. */
    public final Map<String, String> accounts = new LinkedHashMap<String, String>();

    // multiroom
    public Speaker master;
    public final List<Speaker> slaves = new ArrayList<Speaker>();
    public boolean masked;

    // GB showbox micro-controller
    public boolean boxOn;
    public final boolean[] relays = new boolean[6];
    public int function = 1;
    /** When the box's sleep timer runs out (ms); 0 when none is set. */
    public long timerEnd;
    public final List<String> mcuLog = new ArrayList<String>();

    // firmware upgrade and upload
    long upgradeStartedAt;
    public long offlineUntil;
    public int uploadedBytes = -1;
    public boolean processKilled;

    final Gena gena = new Gena(this);
    final List<String> pendingRc = new ArrayList<String>();
    private final Random random = new Random();
    private HttpServer http;
    private ExecutorService httpThreads;
    private SsdpResponder ssdp;
    private McuServer mcu;
    private McuServer mcuLegacy;
    private LinkReceiver link;
    ScheduledExecutorService timer;

    public Speaker(String ip, int number) {
        this.ip = ip;
        String id = UUID.nameUUIDFromBytes(("standin-speaker-" + ip).getBytes(StandardCharsets.UTF_8)).toString();
        this.uuid = "uuid:" + id;
        this.ssid = "SoundBox_" + id.substring(id.length() - 4).toUpperCase();
        this.name = "Speaker " + number;
        this.apBssid = "00:22:6c:" + id.substring(0, 2) + ":" + id.substring(2, 4) + ":" + id.substring(4, 6);
        aps.add(new AccessPoint("HomeNet", "a0:b1:c2:d3:e4:01", 6, "12345678", 80));
        aps.add(new AccessPoint("Cafe Free", "a0:b1:c2:d3:e4:02", 11, "", 45));
        keyMapping = emptyKeyMapping();
        String[][] songs = {
            {"Morning Walk", "The Standins", "Loopback"},
            {"Port Eighty", "The Standins", "Loopback"},
            {"Nineteen Hundred", "Multicast Free", "Unicast"}};
        for (int i = 0; i < songs.length; i++) {
            Track t = new Track(songs[i][0], songs[i][1], songs[i][2], "http://" + ip + "/usb/" + (i + 1) + ".mp3", 150 + 30 * i);
            t.id = "usb-" + (i + 1);
            usb.add(t);
        }
    }

    static String emptyKeyMapping() {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\"?>\n<KeyList>\n");
        for (int i = 1; i <= 6; i++) {
            b.append("<Key").append(i).append("><Name></Name><Source></Source><PicUrl></PicUrl><Url></Url><Metadata></Metadata></Key")
                    .append(i).append(">\n");
        }
        return b.append("</KeyList>").toString();
    }

    public String mediaServerUuid() {
        return "uuid:" + UUID.nameUUIDFromBytes(("standin-usb-" + ip).getBytes(StandardCharsets.UTF_8));
    }

    // ---- lifecycle

    public void start() throws IOException {
        InetAddress addr = InetAddress.getByName(ip);
        timer = Executors.newScheduledThreadPool(1, new DaemonThreads("standin-speaker-" + ip));
        try {
            http = HttpServer.create(new InetSocketAddress(addr, 80), 32);
            httpThreads = Executors.newFixedThreadPool(4, new DaemonThreads("standin-http-" + ip));
            http.setExecutor(httpThreads);
            http.createContext("/", new SpeakerHttp(this));
            http.start();
            ssdp = new SsdpResponder(this, addr);
            ssdp.start();
            link = new LinkReceiver(this, addr);
            link.start();
            mcu = new McuServer(this, addr, uartPassPort);
            mcu.start();
            if (uartPassPort != 959) {
                mcuLegacy = new McuServer(this, addr, 959);
                mcuLegacy.start();
            }
        } catch (IOException e) {
            stop();
            throw e;
        }
        timer.scheduleWithFixedDelay(new Ticker(this), 250, 250, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        synchronized (Speakers.LOCK) {
            if (master != null) {
                leaveGroup(false);
            }
            for (Speaker s : new ArrayList<Speaker>(slaves)) {
                s.leaveGroup(false);
            }
        }
        if (ssdp != null) {
            ssdp.close();
        }
        if (mcu != null) {
            mcu.close();
        }
        if (mcuLegacy != null) {
            mcuLegacy.close();
        }
        if (link != null) {
            link.close();
        }
        if (http != null) {
            http.stop(0);
        }
        if (httpThreads != null) {
            httpThreads.shutdownNow();
        }
        if (timer != null) {
            timer.shutdownNow();
            try {
                timer.awaitTermination(2, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        gena.clear();
    }

    /** Rebooting, or unconfigured with no phone on its own AP: it answers nothing. */
    public boolean isOffline() {
        return System.currentTimeMillis() < offlineUntil || (unconfigured && !phoneOnAp);
    }

    /** Fresh from the box: forgets its router and its name (call before start, or it vanishes). */
    public void unconfigure() {
        synchronized (Speakers.LOCK) {
            unconfigured = true;
            essid = "";
            name = ssid;
        }
    }

    /** Joins the router if it is in the speaker's scan and takes that password; "" for an open one. */
    public boolean joinRouter(String routerSsid, String password) {
        synchronized (Speakers.LOCK) {
            for (AccessPoint a : aps) {
                if (a.ssid.equals(routerSsid) && (a.password.length() == 0 || a.password.equals(password))) {
                    essid = routerSsid;
                    wifiChannel = a.channel;
                    unconfigured = false;
                    return true;
                }
            }
            return false;
        }
    }

    /** EasyLink: the SSID and password the phone's set-up SDK sent; only an unconfigured speaker takes them. */
    public boolean easyLink(String routerSsid, String password) {
        easyLinkSsid = routerSsid;
        easyLinkPassword = password;
        if (!unconfigured || routerSsid == null || password == null) {
            return false;
        }
        return joinRouter(routerSsid, password);
    }

    /** Drops off the network for rebootMillis: no SSDP or HTTP answers, subscriptions lost. */
    public void reboot() {
        synchronized (Speakers.LOCK) {
            offlineUntil = System.currentTimeMillis() + rebootMillis;
            transportState = "STOPPED";
            positionMs = 0;
            wpsServerMode = false;
        }
        gena.clear();
        if (mcu != null) {
            mcu.dropConnections();
        }
        if (mcuLegacy != null) {
            mcuLegacy.dropConnections();
        }
    }

    // ---- playback (a slave plays what its master plays)

    public Speaker source() {
        return master != null ? master : this;
    }

    public Track currentTrack() {
        Speaker s = source();
        if (s.index >= 0 && s.index < s.queue.tracks.size()) {
            return s.queue.tracks.get(s.index);
        }
        return null;
    }

    /** Seconds into the current track. */
    public long elapsed() {
        Speaker s = source();
        long ms = s.positionMs;
        if (s.transportState.equals("PLAYING")) {
            ms += System.currentTimeMillis() - s.playingSince;
        }
        return ms / 1000;
    }

    public String transport() {
        return source().transportState;
    }

    public void play() {
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            if (s.currentTrack() == null && !s.isInputMedium()) {
                s.transportState = "NO_MEDIA_PRESENT";
            } else if (!s.transportState.equals("PLAYING")) {
                s.transportState = "PLAYING";
                s.playingSince = System.currentTimeMillis();
            }
        }
        source().changed();
    }

    public void pause() {
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            if (s.transportState.equals("PLAYING")) {
                s.positionMs += System.currentTimeMillis() - s.playingSince;
                s.transportState = "PAUSED_PLAYBACK";
            }
        }
        source().changed();
    }

    /** Reports TRANSITIONING, then the state it had, as the firmware does around a seek. */
    public void seek(long seconds) {
        String before;
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            before = s.transportState;
            s.transportState = "TRANSITIONING";
            s.positionMs = seconds * 1000;
            s.playingSince = System.currentTimeMillis();
        }
        source().changed();
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            s.transportState = before;
            s.playingSince = System.currentTimeMillis();
        }
        source().changed();
    }

    public void next() {
        step(1, true);
    }

    public void previous() {
        step(-1, true);
    }

    /** Moves through the queue as the loop mode says; user steps always wrap. */
    void step(int dir, boolean byUser) {
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            int n = s.queue.tracks.size();
            if (n == 0) {
                return;
            }
            int i = s.index;
            if (!byUser && s.loopMode == 1) {
                // single loop: the same track again
            } else if (s.loopMode == 2 && n > 1) {
                int r = random.nextInt(n - 1);
                i = r >= s.index ? r + 1 : r;
            } else {
                i = s.index + dir;
                if (i >= n || i < 0) {
                    if (!byUser && s.loopMode != 0) {
                        s.positionMs = 0;
                        s.transportState = "STOPPED";
                        i = -1;
                    } else {
                        i = (i + n) % n;
                    }
                }
            }
            if (i >= 0) {
                s.index = i;
                s.positionMs = 0;
                s.playingSince = System.currentTimeMillis();
                s.transportState = "PLAYING";
            }
        }
        source().changed();
    }

    /** Makes q the current queue and plays its track at index (0-based). */
    public void playQueue(Queue q, int i) {
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            s.queue = q;
            s.index = Math.max(0, Math.min(i, q.tracks.size() - 1));
            s.playMedium = mediumFor(q);
            s.positionMs = 0;
            s.playingSince = System.currentTimeMillis();
            s.transportState = q.tracks.isEmpty() ? "NO_MEDIA_PRESENT" : "PLAYING";
        }
        source().changed();
    }

    static String mediumFor(Queue q) {
        if (q.name.equals(USB_QUEUE) || q.source.endsWith("_RemoteLocal") || q.source.endsWith("\u5929\u5929\u52a8\u542c")) {
            return "SONGLIST-LOCAL";
        }
        return "SONGLIST-NETWORK";
    }

    boolean isInputMedium() {
        return playMedium.equals("LINE-IN") || playMedium.equals("BLUETOOTH") || playMedium.equals("OPTICAL");
    }

    public Queue usbQueue() {
        Queue q = new Queue(USB_QUEUE);
        q.source = USB_QUEUE;
        q.tracks.addAll(usb);
        return q;
    }

    /** setPlayerCmd:switchmode: an input, or the USB disk. */
    public void switchMode(String mode) {
        if (mode.equalsIgnoreCase("udisk")) {
            playQueue(usbQueue(), 0);
            synchronized (Speakers.LOCK) {
                source().playMedium = "UDISK";
            }
            source().changed();
            return;
        }
        synchronized (Speakers.LOCK) {
            Speaker s = source();
            s.playMedium = mode.toUpperCase();
            s.positionMs = 0;
            s.playingSince = System.currentTimeMillis();
            s.transportState = "PLAYING";
        }
        source().changed();
    }

    public void setVolume(int v) {
        synchronized (Speakers.LOCK) {
            volume = Math.max(0, Math.min(100, v));
        }
        changed();
    }

    public void setChannel(int c) {
        synchronized (Speakers.LOCK) {
            channel = c;
        }
        changed();
    }

    public void setMute(boolean m) {
        synchronized (Speakers.LOCK) {
            mute = m;
        }
        changed();
    }

    public void setLoopMode(int m) {
        synchronized (Speakers.LOCK) {
            source().loopMode = m;
        }
        source().changed();
    }

    /** Plays preset key (1-based), as the speaker's own preset buttons do: its stored queue, or its stream. */
    public void playPreset(int key) {
        Queue q = null;
        synchronized (Speakers.LOCK) {
            lastKey = key;
            try {
                org.w3c.dom.Element k = Xml.child(Xml.parse(keyMapping).getDocumentElement(), "Key" + key);
                String name = Xml.text(k, "Name");
                if (name.length() > 0) {
                    q = queues.get(name);
                    if (q == null && Xml.text(k, "Url").length() > 0) {
                        q = new Queue(name);
                        q.source = Xml.text(k, "Source");
                        Track t = Track.fromQueue(Xml.text(k, "Url"), Xml.text(k, "Metadata"));
                        if (t.title.length() == 0) {
                            t.title = name;
                        }
                        t.albumArtUri = Xml.text(k, "PicUrl");
                        q.tracks.add(t);
                    }
                }
            } catch (Exception e) {
                q = null;
            }
        }
        if (q != null) {
            playQueue(q, 0);
        }
    }

    // ---- multiroom

    public boolean isSlave() {
        return master != null;
    }

    /** Joins master's group (ConnectMasterAp, WPS). */
    public void joinGroup(Speaker m) {
        if (m == this || m == master) {
            return;
        }
        synchronized (Speakers.LOCK) {
            if (master != null) {
                leaveGroup(false);
            }
            for (Speaker s : new ArrayList<Speaker>(slaves)) {
                s.leaveGroup(false);
            }
            if (m.master != null) {
                m = m.master;
            }
            master = m;
            masked = false;
            m.slaves.add(this);
            m.pendingRc.add("<Slave action=\"add\" val=\"" + uuid + "\"/>");
            m.wpsServerMode = false;
        }
        m.changed();
        changed();
    }

    /**
     * The WPS button: joins the group of a speaker that the app put in WPS server mode; else an
     * unconfigured speaker joins its home router (the first network of its scan, whose WPS button
     * the user presses too) wpsMillis later.
     */
    public boolean pressWps() {
        for (Speaker m : Speakers.all()) {
            if (m != this && m.wpsServerMode) {
                joinGroup(m);
                return true;
            }
        }
        AccessPoint home;
        synchronized (Speakers.LOCK) {
            home = unconfigured && !aps.isEmpty() ? aps.get(0) : null;
        }
        if (home == null) {
            return false;
        }
        timer.schedule(new WpsJoinTask(this, home), wpsMillis, TimeUnit.MILLISECONDS);
        return true;
    }

    /** Leaves the group (SlaveKickout); the slave then stands alone, stopped. */
    public void leaveGroup(boolean notify) {
        Speaker m;
        synchronized (Speakers.LOCK) {
            m = master;
            if (m == null) {
                return;
            }
            m.slaves.remove(this);
            m.pendingRc.add("<Slave action=\"rm\" val=\"" + uuid + "\"/>");
            master = null;
            masked = false;
            transportState = "STOPPED";
            positionMs = 0;
        }
        if (notify) {
            m.changed();
            changed();
        }
    }

    public void setMasked(boolean m) {
        synchronized (Speakers.LOCK) {
            masked = m;
        }
        changed();
        if (master != null) {
            master.changed();
        }
    }

    public Speaker slaveByIp(String slaveIp) {
        synchronized (Speakers.LOCK) {
            for (Speaker s : slaves) {
                if (s.ip.equals(slaveIp)) {
                    return s;
                }
            }
            return null;
        }
    }

    /** Joins the network whose SSID is given: another speaker's own AP makes this one its slave. */
    public boolean connectMasterAp(String ssidText, String pwdHex) {
        Speaker m = Speakers.bySsid(ssidText);
        if (m == null || m == this) {
            return false;
        }
        String pwd = Xml.unhex(pwdHex);
        if (m.apPsk.length() > 0 && !m.apPsk.equals(pwd)) {
            return false;
        }
        joinGroup(m);
        return true;
    }

    // ---- GB showbox

    /** Remaining sleep time as HHMM, "0000" when none; a timer that ran out turns the box off. */
    public String timerText() {
        synchronized (Speakers.LOCK) {
            long left = timerEnd == 0 ? 0 : timerEnd - System.currentTimeMillis();
            if (timerEnd != 0 && left <= 0) {
                timerEnd = 0;
                boxOn = false;
                left = 0;
            }
            long min = (left + 59999) / 60000;
            return String.format("%02d%02d", min / 60, min % 60);
        }
    }

    // ---- firmware upgrade: download, write, done, then reboot into the new version

    public boolean startUpgrade() {
        synchronized (Speakers.LOCK) {
            if (newVersion.length() == 0 || upgradeStartedAt != 0) {
                return upgradeStartedAt != 0;
            }
            upgradeStartedAt = System.currentTimeMillis();
            return true;
        }
    }

    /** 0 idle, 1 downloading, 3 writing, 6 done; progress of the phase in percent in p[0]. */
    int upgradePhase(int[] p) {
        if (upgradeStartedAt == 0) {
            p[0] = 0;
            return 0;
        }
        long t = System.currentTimeMillis() - upgradeStartedAt;
        if (t < downloadMillis) {
            p[0] = (int) (t * 100 / downloadMillis);
            return 1;
        }
        t -= downloadMillis;
        if (t < writeMillis) {
            p[0] = (int) (t * 100 / writeMillis);
            return 3;
        }
        p[0] = 100;
        return 6;
    }

    void finishUpgradeIfDue() {
        boolean due;
        synchronized (Speakers.LOCK) {
            due = upgradeStartedAt != 0
                    && System.currentTimeMillis() - upgradeStartedAt >= downloadMillis + writeMillis + 1500;
            if (due) {
                firmware = newVersion;
                newVersion = "";
                upgradeStartedAt = 0;
            }
        }
        if (due) {
            reboot();
        }
    }

    // ---- factory reset

    public void restoreToDefault() {
        synchronized (Speakers.LOCK) {
            if (master != null) {
                leaveGroup(true);
            }
            for (Speaker s : new ArrayList<Speaker>(slaves)) {
                s.leaveGroup(true);
            }
            String id = uuid.substring(uuid.length() - 4).toUpperCase();
            name = ssid = "SoundBox_" + id;
            language = "en_us";
            apPsk = "";
            keyMapping = emptyKeyMapping();
            queues.clear();
            queue = new Queue(CURRENT_QUEUE);
            index = 0;
            volume = 30;
            mute = false;
            channel = 0;
            loopMode = 0;
        }
        reboot();
    }

    // ---- events

    /** Sends this speaker's changed state to its subscribers, and to its slaves' subscribers. */
    public void changed() {
        gena.fire();
        List<Speaker> ss;
        synchronized (Speakers.LOCK) {
            ss = new ArrayList<Speaker>(slaves);
        }
        for (Speaker s : ss) {
            s.gena.fire();
        }
    }

    // ---- JSON the firmware reports

    public String statusJson() {
        synchronized (Speakers.LOCK) {
            boolean online = essid.length() > 0;
            return "{\"language\":\"" + Json.esc(language) + "\""
                    + ",\"ssid\":\"" + Json.esc(ssid) + "\""
                    + ",\"hardware\":\"" + Json.esc(hardware) + "\""
                    + ",\"firmware\":\"" + Json.esc(firmware) + "\""
                    + ",\"build\":\"" + Json.esc(build) + "\""
                    + ",\"Release\":\"" + Json.esc(release) + "\""
                    + ",\"uuid\":\"" + Json.esc(uuid) + "\""
                    + ",\"DeviceName\":\"" + Json.esc(name) + "\""
                    + ",\"essid\":\"" + Xml.hex(essid) + "\""
                    + ",\"eth2\":\"0.0.0.0\""
                    + ",\"apcli0\":\"" + (online ? ip : "") + "\""
                    + ",\"expired\":\"0\""
                    + ",\"internet\":\"" + (online && internet ? 1 : 0) + "\""
                    + ",\"netstat\":\"" + (online ? 2 : 0) + "\""
                    + ",\"WifiChannel\":\"" + wifiChannel + "\""
                    + ",\"securemode\":\"" + (apPsk.length() > 0 ? 1 : 0) + "\""
                    + ",\"psk\":\"" + Json.esc(apPsk) + "\""
                    + ",\"VersionUpdate\":\"" + (newVersion.length() > 0 ? 1 : 0) + "\""
                    + ",\"NewVer\":\"" + Json.esc(newVersion.length() > 0 ? newVersion : firmware) + "\""
                    + ",\"uart_pass_port\":\"" + uartPassPort + "\""
                    + ",\"streams\":\"" + streams + "\",\"plm_support\":\"" + plmSupport + "\""
                    + ",\"capability\":\"" + capability + "\""
                    + "}";
        }
    }

    /** One entry per slave, as the master reports its group. */
    public String slaveListJson() {
        synchronized (Speakers.LOCK) {
            StringBuilder b = new StringBuilder("{\"slaves\":" + slaves.size() + ",\"slave_list\":[");
            for (int i = 0; i < slaves.size(); i++) {
                Speaker s = slaves.get(i);
                if (i > 0) {
                    b.append(',');
                }
                b.append("{\"name\":\"").append(Json.esc(s.name))
                        .append("\",\"ssid\":\"").append(Json.esc(s.ssid))
                        .append("\",\"ip\":\"").append(s.ip)
                        .append("\",\"uuid\":\"").append(Json.esc(s.uuid))
                        .append("\",\"version\":\"").append(Json.esc(s.firmware))
                        .append("\",\"mask\":\"").append(s.masked ? 1 : 0)
                        .append("\",\"volume\":").append(s.volume)
                        .append(",\"mute\":\"").append(s.mute ? 1 : 0)
                        .append("\",\"channel\":").append(s.channel)
                        .append('}');
            }
            return b.append("]}").toString();
        }
    }
}
