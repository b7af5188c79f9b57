/*
 * Stand-in speaker part: a UDP socket on the speaker's loopback address with a daemon thread that
 * hands each datagram to handle(), until close(). SsdpResponder and LinkReceiver build on it.
 */
package standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;

abstract class UdpListener implements Runnable {
    final Speaker sp;
    final DatagramSocket socket;
    private final String name;
    private final int bufferSize;
    private Thread thread;

    UdpListener(Speaker sp, InetAddress addr, int port, String name, int bufferSize) throws IOException {
        this.sp = sp;
        this.name = name;
        this.bufferSize = bufferSize;
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(addr, port));
        this.socket = s;
    }

    /** Handles one datagram received on the socket. */
    abstract void handle(DatagramPacket p) throws IOException;

    void start() {
        thread = new Thread(this, "standin-" + name + "-" + sp.ip);
        thread.setDaemon(true);
        thread.start();
    }

    void close() {
        socket.close();
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        byte[] buf = new byte[bufferSize];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                handle(p);
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }
}
