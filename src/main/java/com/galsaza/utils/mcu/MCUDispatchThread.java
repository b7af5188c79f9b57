/*
 * Base class for one device connection on its own thread, built by DispatchThreadFactory and owned
 * by DispatchThreadPool. run() opens a selector, connects once, calls onStarted, then selects in a
 * loop. Each read is split into framed payloads that are handed to onMessage, which subclasses
 * override. send() writes a framed command and sendText() writes raw bytes, both on the pool
 * executor through task objects. A failure calls DispatchThreadPool.release, which closes this
 * thread and removes it from the pool, so a later acquire builds a new one.
 */
package com.galsaza.utils.mcu;

import android.util.Log;

import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.convert.IntConverter;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MCUDispatchThread extends Thread {

    private static Object lock = new Object();

    private volatile Selector selector;
    private final int maxRetries = 5;

    private Object queueLock = new Object();

    /**
     * Package-private so DispatchSendTask can log its size.
     */
    LinkedList<String> queue = new LinkedList<String>();

    private volatile boolean running = true;
    private boolean paused = false;

    private String host;
    private int port;

    private int pendingCount = 0;

    /**
     * The send tasks read this channel from executor threads.
     */
    SocketChannel socket;

    private String deviceName;

    public MCUDispatchThread(String deviceName, String host, int port) {
        super();
        running = true;
        this.deviceName = deviceName;
        this.host = host;
        this.port = port;
    }

    /**
     * Reads, then on write readiness drains pending commands in order under queueLock. Any
     * exception releases this thread from the pool.
     */
    private void dispatchKey(SelectionKey key) {
        SocketChannel channel = (SocketChannel) key.channel();
        try {
            if (key.isReadable()) {
                readChannel(channel);
            }
            if (key.isWritable()) {
                synchronized (queueLock) {
                    if (pendingCount > 0) {
                        if (queue.size() > 0) {
                            while (queue.size() > 0) {
                                String out = takeCommand();
                                if (out != null) {
                                    logDebug("command:writable:out_prepared==========="
                                            + out + " ," + queue.size());
                                    sendCommand(channel, out);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 链接重置
            reconnect("from:dispatchKeyChannel");
        }
    }

    /**
     * Persistent read buffer, kept in write mode between reads so a partial frame survives until
     * the rest arrives.
     */
    private final ByteBuffer readBuffer = ByteBuffer.allocate(2048);

    /**
     * Appends new bytes after any partial frame, flips to read mode, takes off each whole frame,
     * then compacts the remainder to the front. A payload is at most 2028 bytes, so a kept partial
     * frame is always shorter than the buffer and there is room to read more.
     */
    private void readChannel(SocketChannel channel) {
        try {
            byte buf[] = readBuffer.array();
            for (byte tmp : buf) {
                tmp = '\0';
            }
            // The header holds the id at byte 0, the length at byte 4 and the offset at byte 8,
            // all little-endian. An end of stream (-1) releases the thread.
            int count = channel.read(readBuffer);
            if (count == -1) {
                reconnect("from:doreadChannel");
                return;
            }
            // A read of 0 bytes changes nothing.
            if (count > 0) {
                logDebug("readable===========");
                readBuffer.flip();
                while (readBuffer.remaining() >= 20) {
                    // The buffer comes from allocate, so an array index equals a buffer position,
                    // and header fields are read straight from buf.
                    int start = readBuffer.position();
                    String content;
                    int id, length;
                    id = ByteUtils.readIntLE(buf, start);
                    length = ByteUtils.readIntLE(buf, start + 4);
                    int offSet = ByteUtils.readIntLE(buf, start + 8);

                    // The payload must fit in 2048 - 20 = 2028 bytes. Otherwise the buffered
                    // bytes are discarded.
                    if (length < 0 || length > buf.length - 20) {
                        logDebug("readable:invalid length:" + length);
                        // clear drops everything and leaves the buffer ready for writing.
                        readBuffer.clear();
                        return;
                    }
                    // Example: 30 bytes remain and the length is 16, so 36 are needed. The loop
                    // stops, and compact keeps those 30 bytes for the next read.
                    if (readBuffer.remaining() < 20 + length) {
                        break;
                    }

                    // the payload follows the 20-byte header
                    byte[] tmp2 = new byte[length];
                    for (int i = 0; i < length; i++) {
                        tmp2[i] = buf[start + i + 20];
                    }
                    // Moving the position past the frame marks it as consumed for both the loop
                    // test and compact.
                    readBuffer.position(start + 20 + length);
                    content = new String(tmp2, "utf-8");

                    // onMessage runs on this thread, so a slow handler delays further reads.
                    handleResponse(content);
                }
                readBuffer.compact();
            }
        } catch (IOException e) {
            reconnect("from:doreadChannel");
        }
    }

    /**
     * Sends out as one frame with a fixed command id, its byte length and offset 0, the same
     * layout the reader parses.
     */
    void sendCommand(SocketChannel channel, String out) {
        writePacket(channel, out, 538482200, out.getBytes().length, 0);
    }

    /**
     * Lays out the 20-byte header and the text in a 2048-byte array and writes only the 20 + text
     * length bytes used, repeating the write until none remain.
     */
    private void writePacket(SocketChannel channel, String text, int cmd, int len, int offset) {
        byte[] data = new byte[2048];
        long _cmd = IntConverter.toLong(cmd);
        long _len = IntConverter.toLong(len);
        long _offset = IntConverter.toLong(offset);
        // header: command, length, offset, then 8 zero bytes
        ByteUtils.writeIntLE(data, 0, (int) _cmd);
        ByteUtils.writeIntLE(data, 4, (int) _len);
        ByteUtils.writeIntLE(data, 8, (int) _offset);
        for (int i = 12; i < 20; i++) {
            data[i] = 0;
        }
        byte[] tmp2 = text.getBytes();
        for (int i = 0; i < tmp2.length; i++) {
            data[i + 20] = tmp2[i];
        }

        char[] sss = new char[20 + tmp2.length];
        for (int i = 0; i < sss.length; i++) {
            sss[i] = (char) data[i];
        }
        // Log
        for (int i = 0; i < sss.length; i++) {
            System.out.println(sss[i]);
        }
        ByteBuffer writeBuffer = ByteBuffer.wrap(data, 0, sss.length);

        try {
            if (channel.isConnected()) {
                int byteCount = -1;
                byteCount = channel.write(writeBuffer);
                while (writeBuffer.hasRemaining()) {
                    byteCount += channel.write(writeBuffer);
                }
                logDebug("command:writable :out:写入：" + byteCount);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // 链接重置
            reconnect("from:sendCommand");
        }
        logDebug("command:writable:ok:" + new String(data, 0, sss.length));
        writeBuffer.clear();
    }

    /**
     * Writes the text bytes with no header; null or empty text sends nothing.
     */
    void writeText(SocketChannel channel, String text) {
        if (text != null && text.length() != 0) {
            ByteBuffer writeBuffer = ByteBuffer.wrap(text.getBytes());
            try {
                if (channel.isConnected()) {
                    int byteCount = -1;
                    byteCount = channel.write(writeBuffer);
                    while (writeBuffer.hasRemaining()) {
                        byteCount += channel.write(writeBuffer);
                    }
                    logDebug("command:writable :out:写入：" + byteCount);
                }
            } catch (IOException e) {
                e.printStackTrace();
                // 链接重置
                reconnect("from:sendCommand");
            }
            logDebug("command:writable:ok:" + text);
            writeBuffer.clear();
        }
    }

    public static void logDebug(String log) {
        Log.v("mcucommand", log);
    }

    /**
     * Opens a selector so restartSocket, which needs a non-null one, can replace it and connect.
     */
    private void initSelector() throws IOException {
        selector = Selector.open();
        restartSocket("from:initCommandReader");
    }

    /**
     * Removes the oldest command and lowers pendingCount. remove() throws on an empty queue, so
     * callers check the size first.
     */
    private String takeCommand() {
        synchronized (queueLock) {
            logDebug("command:remove:ok");
            String ret = queue.remove();
            pendingCount--;
            return ret;
        }
    }

    /**
     * Releases this thread from the pool. The pool's release calls close(), so running goes false
     * and the run loop ends.
     */
    private synchronized void reconnect(String from) {
        DispatchThreadPool.release(deviceName, host, port);
    }

    /**
     * Makes one connect attempt. On failure it waits 2 s on this thread and then releases the
     * thread, so there is no retry here.
     */
    private void restartSocket(String from) {
        if (selector != null && running) {
            logDebug("removeCommandReader:writable ......" + from + System.currentTimeMillis());
            try {
                if (selector.isOpen()) {
                    selector.close();
                }
                selector = Selector.open();

                socket = SocketChannel.open();
                // 待连接的服务器地址
                InetSocketAddress isa = new InetSocketAddress(InetAddress.getByName(host), port);
                socket.configureBlocking(true);
                socket.socket().setSoTimeout(1000 * 20);
                // A blocking connect either returns true or throws, so the channel becomes
                // non-blocking before register, which requires it.
                if (socket.connect(isa)) {
                    socket.configureBlocking(false);
                    socket.socket().setReuseAddress(true);
                }
                socket.register(selector, SelectionKey.OP_READ);
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    sleep(1000 * 2);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                reconnect("from:removeCommandReader");
            }
        } else {
            logDebug("removeCommandReader: null:" + from);
        }
    }

    private void handleResponse(String value) {
        onMessage(value);
    }

    /**
     * The command is not queued; a DispatchSendTask runs it on the shared executor.
     */
    private void enqueue(String out) {
        synchronized (queueLock) {
            logDebug("command:add:ok::" + queue.size());
            DispatchThreadPool.getExecutor().execute(new DispatchSendTask(this, out));
        }
    }

    /**
     * Submits a DispatchBytesTask, which writes the text without a header.
     */
    private void enqueueDelayed(String out) {
        synchronized (queueLock) {
            logDebug("command:add:ok::" + queue.size());
            DispatchThreadPool.getExecutor().execute(new DispatchBytesTask(this, out));
        }
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void send(String command) {
        enqueue(command);
    }

    /**
     * The pool calls this on release, and finalize calls it too. Clearing running ends the run
     * loop, and closing the selector wakes a blocked select.
     */
    public void close() {
        running = false;
        try {
            if (selector != null) {
                selector.close();
                selector = null;
            }
            if (socket != null) {
                socket.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        System.out.println("<<<sock write destory:" + deviceName + " , " + host + " , " + port);
    }

    public void sendText(String command) {
        enqueueDelayed(command);
    }

    /**
     * Hook run once on this thread after the first connect attempt, before the select loop.
     */
    public void onStarted() {
    }

    /**
     * Hook that receives each decoded payload on this thread; it does nothing here.
     */
    public void onMessage(String msg) {
    }

    @Override
    protected void finalize() throws Throwable {
        // release the selector and socket when collected
        close();
        super.finalize();
    }

    @Override
    public void run() {
        super.run();
        try {
            initSelector();
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        onStarted();
        while (running) {
            try {
                // A selector closed elsewhere means this thread is being released. A second
                // release finds no key and closes nothing.
                if (selector.isOpen()) {
                    if (selector.select() == 0) {
                        continue;
                    }
                } else {
                    DispatchThreadPool.release(deviceName, host, port);
                }
            } catch (Exception e1) {
                // Also a selector that close() shut or cleared from another thread meanwhile; the
                // loop then ends, as running is false.
                e1.printStackTrace();
            }
            try {
                Set<SelectionKey> keys = selector.selectedKeys();
                for (Iterator<SelectionKey> iterator = keys.iterator(); iterator.hasNext();) {
                    SelectionKey key = iterator.next();
                    // A key must be removed from the selected set by hand, or the next select
                    // would return it again.
                    iterator.remove();
                    dispatchKey(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
