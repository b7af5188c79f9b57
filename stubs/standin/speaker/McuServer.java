/*
 * Stand-in for a Wi-Fi speaker's micro-controller pass-through (the GB showbox): a TCP server on
 * <ip>:<uart_pass_port> (and on 959, the port the app uses for firmware 3.0 and older) that
 * accepts connections and serves each with an McuConnection.
 */
package standin.speaker;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

class McuServer implements Runnable {
    private final Speaker sp;
    private final ServerSocket server;
    private final List<Socket> open = new ArrayList<Socket>();
    private Thread thread;

    McuServer(Speaker sp, InetAddress addr, int port) throws IOException {
        this.sp = sp;
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(addr, port));
        this.server = s;
    }

    void start() {
        thread = new Thread(this, "standin-mcu-" + sp.ip + ":" + server.getLocalPort());
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void run() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                s.setTcpNoDelay(true);
                if (sp.isOffline()) {
                    s.close();
                    continue;
                }
                synchronized (open) {
                    open.add(s);
                }
                Thread t = new Thread(new McuConnection(sp, s, open), "standin-mcu-conn-" + sp.ip);
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (server.isClosed()) {
                    return;
                }
            }
        }
    }

    /** Closes every connection (the speaker reboots); the app has to connect again. */
    void dropConnections() {
        synchronized (open) {
            for (Socket s : open) {
                try {
                    s.close();
                } catch (IOException e) {
                    // already closed
                }
            }
            open.clear();
        }
    }

    void close() {
        try {
            server.close();
        } catch (IOException e) {
            // already closed
        }
        dropConnections();
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
