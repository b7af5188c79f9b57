/*
 * Stand-in for a Wi-Fi speaker's HTTP API, /httpapi.asp?command=...: every command the app sends
 * (com.galsaza.command, com.galsaza.firmware), answered from the speaker's state and changing it.
 * An unknown command is answered "unknown command", as the firmware does.
 */
package standin.speaker;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class HttpApi {
    private static final Pattern CONNECT = Pattern.compile(
            "ssid=([^:]*):ch=([^:]*):auth=([^:]*):encry=([^:]*):pwd=([^:]*)(:.*)?");

    private final Speaker sp;

    HttpApi(Speaker sp) {
        this.sp = sp;
    }

    String handle(String cmd) {
        if (cmd.equals("getStatus") || cmd.equals("getStatusEx")) {
            return sp.statusJson();
        }
        if (cmd.equals("StartCheck") || cmd.equals("wpscancel") || cmd.equals("wpsservermode")) {
            synchronized (Speakers.LOCK) {
                if (!cmd.equals("StartCheck")) {
                    sp.wpsServerMode = cmd.equals("wpsservermode");
                }
            }
            return "OK";
        }
        if (cmd.startsWith("MCUKeyShortClick:")) {
            sp.playPreset(Integer.parseInt(cmd.substring(17).trim()));
            return "OK";
        }
        if (cmd.equals("wlanGetApListEx")) {
            return apList();
        }
        if (cmd.startsWith("wlanConnectApEx:")) {
            return connectAp(cmd.substring(16));
        }
        if (cmd.startsWith("ConnectMasterAp:")) {
            return connectMaster(sp, cmd.substring(16));
        }
        if (cmd.equals("getNetwork")) {
            // the network a speaker joins to enter this one's group: its own access point
            synchronized (Speakers.LOCK) {
                return "{\"status\":\"1\",\"ssid\":\"" + Json.esc(sp.ssid) + "\"}";
            }
        }
        if (cmd.startsWith("setDeviceName:")) {
            synchronized (Speakers.LOCK) {
                sp.name = cmd.substring(14);
            }
            return "OK";
        }
        if (cmd.startsWith("setLanguage:")) {
            synchronized (Speakers.LOCK) {
                sp.language = cmd.substring(12);
            }
            return "OK";
        }
        if (cmd.startsWith("setNetwork:")) {
            String[] p = cmd.split(":", 3);
            synchronized (Speakers.LOCK) {
                sp.apPsk = p.length == 3 && p[1].equals("1") ? p[2] : "";
            }
            return "OK";
        }
        if (cmd.startsWith("setPlayerCmd:switchmode:")) {
            sp.switchMode(cmd.substring(24));
            return "OK";
        }
        if (cmd.equals("restoreToDefault")) {
            // after this answer has gone out: the speaker then reboots
            sp.timer.schedule(new RestoreTask(sp), 200, TimeUnit.MILLISECONDS);
            return "OK";
        }
        if (cmd.startsWith("multiroom:")) {
            return multiroom(cmd.substring(10));
        }
        if (cmd.startsWith("getMv")) {
            return upgrade(cmd);
        }
        return "unknown command";
    }

    private String apList() {
        StringBuilder b = new StringBuilder("{\"res\":\"" + sp.aps.size() + "\",\"aplist\":[");
        synchronized (Speakers.LOCK) {
            for (int i = 0; i < sp.aps.size(); i++) {
                AccessPoint a = sp.aps.get(i);
                b.append(i > 0 ? "," : "").append("{\"ssid\":\"").append(Xml.hex(a.ssid))
                        .append("\",\"bssid\":\"").append(a.bssid)
                        .append("\",\"rssi\":").append(a.rssi)
                        .append(",\"channel\":").append(a.channel)
                        .append(",\"auth\":\"").append(a.auth)
                        .append("\",\"encry\":\"").append(a.encry)
                        .append("\",\"extch\":0}");
            }
        }
        return b.append("]}").toString();
    }

    /** Joins a router from the scan; a wrong password leaves the speaker without one. */
    private String connectAp(String args) {
        Matcher m = CONNECT.matcher(args);
        if (!m.matches()) {
            return "Failed";
        }
        String ssid = Xml.unhex(m.group(1));
        if (ssid == null) {
            ssid = m.group(1);
        }
        String pwd = m.group(3).equals("OPEN") ? "" : Xml.unhex(m.group(5));
        synchronized (Speakers.LOCK) {
            sp.essid = "";
            for (AccessPoint a : sp.aps) {
                if (a.ssid.equals(ssid) && (a.password.length() == 0 || a.password.equals(pwd))) {
                    sp.essid = ssid;
                    sp.unconfigured = false;
                    sp.wifiChannel = a.channel;
                }
            }
        }
        return "OK";
    }

    /** Joins the group of the speaker whose own AP has that SSID. */
    private static String connectMaster(Speaker slave, String args) {
        Matcher m = CONNECT.matcher(args);
        if (!m.matches()) {
            return "Failed";
        }
        String ssid = Xml.unhex(m.group(1));
        String pwd = m.group(3).equals("OPEN") ? "" : m.group(5);
        return slave.connectMasterAp(ssid == null ? m.group(1) : ssid, pwd) ? "OK" : "Failed";
    }

    private String multiroom(String cmd) {
        if (cmd.equals("getSlaveList")) {
            return sp.slaveListJson();
        }
        Matcher c = Pattern.compile("Conn+ectAP:([^:]+):ConnectMasterAp:(.*)").matcher(cmd);
        if (c.matches()) {
            Speaker s = Speakers.byIp(c.group(1));
            return s == null ? "Failed" : connectMaster(s, c.group(2));
        }
        String[] p = cmd.split(":", 3);
        Speaker slave = p.length >= 2 ? sp.slaveByIp(p[1]) : null;
        if (slave == null) {
            return "Failed";
        }
        if (p[0].equals("SlaveKickout")) {
            slave.leaveGroup(true);
        } else if (p[0].equals("SlaveMask") || p[0].equals("SlaveUnMask")) {
            slave.setMasked(p[0].equals("SlaveMask"));
        } else if (p[0].equals("SlaveVolume") && p.length == 3) {
            slave.setVolume(Integer.parseInt(p[2].trim()));
        } else if (p[0].equals("SlaveChannel") && p.length == 3) {
            slave.setChannel(Integer.parseInt(p[2].trim()));
        } else if (p[0].equals("SlaveDeviceName") && p.length == 3) {
            synchronized (Speakers.LOCK) {
                slave.name = p[2];
            }
        } else {
            return "unknown command";
        }
        return "OK";
    }

    /** Both upgrade protocols: the status JSON of new firmware, the status codes of old. */
    private String upgrade(String cmd) {
        if (cmd.equals("getMvRemoteUpdateStart")) {
            sp.startUpgrade();
            return "OK";
        }
        int[] p = new int[1];
        int phase;
        synchronized (Speakers.LOCK) {
            phase = sp.upgradePhase(p);
        }
        if (cmd.equals("getMvRomDownloadStatus")) {
            if (sp.legacyUpgrade) {
                return "unknown command";
            }
            // The image size and the file name "update.bin" are the same here whatever the
            // firmware or the new version. A real download reports the size and name of the image
            // it actually fetches.
            int total = 8 * 1024 * 1024;
            long done = phase >= 3 ? total : 0;
            return "{\"status\":" + phase + ",\"count\":" + (phase == 0 ? 0 : 1) + ",\"dcount\":" + (phase >= 3 ? 1 : 0)
                    + ",\"tsize\":" + total + ",\"dsize\":" + done + ",\"csize\":" + total
                    + ",\"progress\":" + (phase == 1 ? p[0] : phase == 0 ? 0 : 100)
                    + ",\"wsize\":" + (phase == 3 ? (long) total * p[0] / 100 : phase == 6 ? total : 0)
                    + ",\"name\":\"update.bin\",\"ver\":\"" + Json.esc(sp.firmware) + "\",\"new_ver\":\""
                    + Json.esc(sp.newVersion) + "\"}";
        }
        if (cmd.equals("getMvRemoteUpdateStatus")) {
            if (phase == 0) {
                return sp.newVersion.length() == 0 ? "20" : "10";
            }
            long t = System.currentTimeMillis() - sp.upgradeStartedAt;
            if (phase == 1) {
                return t < 500 ? "10" : t < sp.downloadMillis - 300 ? "25" : "40";
            }
            return "32";
        }
        if (cmd.equals("getMvRomBurnPrecent")) {
            return "{\"progress\":" + (phase == 3 ? p[0] : phase == 6 ? 100 : 0) + "}";
        }
        return "unknown command";
    }
}
