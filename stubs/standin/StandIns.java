/*
 * Entry point of the stand-ins (the devices and web services the app talks to, not rebuilt):
 * starts N stand-in speakers on 127.0.0.2, 127.0.0.3, ... and the stand-in web host on
 * 127.0.0.1:80, hands them to tests (a speaker's state, add or remove a speaker, the web host to
 * register handlers on), and stops them all, sockets closed and threads ended. main starts them
 * and waits, for manual runs: java -cp <classes> standin.StandIns [speakers].
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import standin.speaker.Speaker;
import standin.speaker.Speakers;
import standin.web.WebHost;
import standin.web.WebServices;

public class StandIns {
    private final List<Speaker> speakers = new ArrayList<Speaker>();
    private final WebHost web;

    private StandIns(WebHost web) {
        this.web = web;
    }

    /** Starts n speakers and the web host. */
    public static StandIns start(int n) throws IOException {
        StandIns s = new StandIns(new WebHost());
        try {
            s.web.start();
            WebServices.register(s.web);
            for (int i = 0; i < n; i++) {
                s.addSpeaker();
            }
        } catch (IOException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    public WebHost web() {
        return web;
    }

    public List<Speaker> speakers() {
        synchronized (speakers) {
            return new ArrayList<Speaker>(speakers);
        }
    }

    public Speaker speaker(int i) {
        synchronized (speakers) {
            return speakers.get(i);
        }
    }

    /** The comma-separated speaker addresses, the value of the upnp.search.address setting. */
    public String searchAddresses() {
        StringBuilder b = new StringBuilder();
        for (Speaker s : speakers()) {
            b.append(b.length() > 0 ? "," : "").append(s.ip);
        }
        return b.toString();
    }

    /** Starts one more speaker, on the lowest free address from 127.0.0.2 up. */
    public Speaker addSpeaker() throws IOException {
        return addSpeaker(false);
    }

    /** Starts one more speaker fresh from the box: it answers only once it is set up (see Speaker.unconfigure). */
    public Speaker addUnconfiguredSpeaker() throws IOException {
        return addSpeaker(true);
    }

    private Speaker addSpeaker(boolean unconfigured) throws IOException {
        synchronized (speakers) {
            int n = 2;
            while (Speakers.byIp("127.0.0." + n) != null) {
                n++;
            }
            Speaker s = new Speaker("127.0.0." + n, n - 1);
            if (unconfigured) {
                s.unconfigure();
            }
            s.start();
            Speakers.add(s);
            speakers.add(s);
            return s;
        }
    }

    public void removeSpeaker(Speaker s) {
        synchronized (speakers) {
            speakers.remove(s);
        }
        Speakers.remove(s);
        s.stop();
    }

    public void stop() {
        for (Speaker s : speakers()) {
            removeSpeaker(s);
        }
        web.stop();
    }

    public static void main(String[] args) throws Exception {
        StandIns s = start(args.length > 0 ? Integer.parseInt(args[0]) : 2);
        for (Speaker sp : s.speakers()) {
            System.out.println("speaker " + sp.name + " " + sp.uuid + " on " + sp.ip);
        }
        System.out.println("web host on 127.0.0.1:80; upnp.search.address=" + s.searchAddresses());
        Thread.currentThread().join();
    }
}
