/*
 * Stand-in helper for the speaker stand-in: names the threads of a stand-in device and makes them
 * daemons, so a test JVM never waits on them.
 */
package standin.speaker;

import java.util.concurrent.ThreadFactory;

public class DaemonThreads implements ThreadFactory {
    private final String name;

    public DaemonThreads(String name) {
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }
}
