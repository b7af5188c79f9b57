/*
 * Keeps one TCP connection to a device host on its own thread, decoding framed text replies and
 * sending framed text commands. run() opens a selector and connects, retrying until it succeeds.
 * It then loops on select and passes each ready key to dispatchKey, which reads and splits frames
 * into payloads. Payloads that start with "MCU+PAS" update the shared deviceState, which is
 * forwarded to the menu manager when this thread's device is the selected one. Commands from
 * send() and its helpers are written by a SampleSendTask on the shared executor, not on this
 * thread. close() stops both the run loop and the reconnect loop.
 */
package com.galsaza.utils.mcu;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.menu2.MenuManager;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.convert.IntConverter;
import com.galsaza.utils.mcu.loogwood.CommandType;
import com.galsaza.utils.mcu.loogwood.DeviceState;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

public class MCUCommandThreadSample extends Thread {

    private static Object lock = new Object();

    private volatile Selector selector;
    private final int maxRetries = 5;

    private Object queueLock = new Object();

    private LinkedList<String> queue = new LinkedList<String>();

    private volatile boolean running = true;

    private String host;
    private int port;

    private boolean ready = false;
    private int pendingCount = 0;

    /**
     * This is the current channel, replaced on each reconnect; SampleSendTask reads it from
     * executor threads.
     */
    SocketChannel socket;

    /**
     * Holds the bytes of frames not yet complete across reads. readLen counts the valid bytes at
     * its start and is reset to 0 on reconnect.
     */
    private byte[] readBuf = new byte[2048];
    private int readLen = 0;

    private String deviceName;

    public MCUCommandThreadSample(String deviceName, String host, int port) {
        super();
        running = true;
        this.deviceName = deviceName;
        this.host = host;
        this.port = port;
    }

    /**
     * Parses a reply such as "MCU+PAS+LWD+KEY+1&" by splitting it on '+'. The fourth field in
     * lower case is the name ("key"), and the fifth without its last character is the value ("1").
     * realVal is the text before the last '+' ("MCU+PAS+LWD+KEY"). Replies with another prefix or
     * fewer than five fields are ignored.
     */
    private void notifyCommandReadChanged(String value) {
        logDebug("notifyCommandReadChanged:" + value);
        if (value == null || !value.startsWith("MCU+PAS")) {
            return;
        }
        String[] items = value.split("\\+");
        if (items == null || items.length < 5) {
            return;
        }
        try {
            String name = items[3].toLowerCase();
            // An empty fifth field makes substring throw, and the catch below logs it.
            String val = items[4].substring(0, items[4].length() - 1);
            String realVal = value.substring(0, value.lastIndexOf("+"));
            CommandType type = CommandType.CMD_UNKNOWN;
            if (name.equals("key")) {
                deviceState.key = val;
                type = CommandType.CMD_KEY;
            } else if (name.equals("mst")) {
                deviceState.mst = val;
                type = CommandType.CMD_MST;
            } else if (name.equals("tim")) {
                // A time request is answered with the local time as HH:mm. The type stays unknown,
                // so nothing is posted.
                if (val.equalsIgnoreCase("get")) {
                    Date now = new Date();
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                    sendTime(sdf.format(now));
                }
            } else if (name.equals("daf")) {
                // daf replies carry no state
            } else if (name.equals("ltg")) {
                deviceState.ltg = val;
                type = CommandType.CMD_LTG;
            } else if (name.equals("ch1")) {
                deviceState.ch1 = val;
                type = CommandType.CMD_CH1;
            } else if (name.equals("ch2")) {
                deviceState.ch2 = val;
                type = CommandType.CMD_CH2;
            } else if (name.equals("ch3")) {
                deviceState.ch3 = val;
                type = CommandType.CMD_CH3;
            } else if (name.equals("rgb")) {
                deviceState.rgb = val;
                type = CommandType.CMD_RGB;
            }
            // Only names that set a field are posted. The same deviceState object is reused, so it
            // keeps the last value of every field received so far.
            if (type != CommandType.CMD_UNKNOWN) {
                deviceState.type = type;
                postStatus(realVal, deviceState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One state object per thread. Each reply updates it in place, and the same object is handed
     * to the menu manager each time.
     */
    DeviceState deviceState = new DeviceState();

    // Forwards the state only when this thread belongs to the selected device
    private void postStatus(String value, DeviceState state) {
        // A null device name or no selected device drops the update.
        if(deviceName == null || WAApplication.instance.selectedDevice == null) {
            return;
        }
        String devName = WAApplication.instance.selectedDevice.deviceName;
        if (deviceName.equals(devName)) {
            MenuManager.getInstance().notifyLoogwoodMcu(state);
        }
    }

    /**
     * Handles one ready key on the run thread. It reads first; then, if the key is writable and
     * commands are pending, it drains the queue in order under queueLock. Any exception here calls
     * reconnect, which can block this thread until a connect succeeds.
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
        } catch (Exception e) {
            e.printStackTrace();
            // 链接重置
            reconnect("from:dispatchKeyChannel");
        }
    }

    /**
     * Reads at most the free space left in readBuf and appends it after readLen. It then takes off
     * each whole frame: a 20-byte header, then a payload of the length given at byte 4, decoded as
     * UTF-8. Example: with 30 bytes buffered and a length of 16, 36 bytes are needed, so the loop
     * waits for the next read. Once 36 or more are present, the frame is removed and the rest
     * moved to the front.
     */
    private void readChannel(SocketChannel channel) {
        try {
            byte buf[] = new byte[2048];
            for (byte tmp : buf) {
                tmp = '\0';
            }
            // The header holds the id at byte 0, the length at byte 4 and the offset at byte 8,
            // all little-endian. Bytes are kept in readBuf until a whole frame has arrived. An end
            // of stream (-1) rebuilds the connection.
            int count = channel.read(ByteBuffer.wrap(buf, 0, readBuf.length - readLen));
            if (count != -1) {
                logDebug("readable===========");
                System.arraycopy(buf, 0, readBuf, readLen, count);
                readLen += count;
                // Fewer than 20 bytes cannot hold a header, so they wait for the next read.
                while (readLen >= 20) {
                    String content;
                    int id, length;
                    id = ByteUtils.readIntLE(readBuf, 0);
                    length = ByteUtils.readIntLE(readBuf, 4);
                    int offSet = ByteUtils.readIntLE(readBuf, 8);

                    // The payload must fit in 2048 - 20 = 2028 bytes. Otherwise everything
                    // buffered is discarded.
                    if (length < 0 || length > readBuf.length - 20) {
                        logDebug("readable:invalid length:" + length);
                        readLen = 0;
                        return;
                    }
                    if (readLen < 20 + length) {
                        break;
                    }

                    // the payload follows the 20-byte header
                    byte[] tmp2 = new byte[length];
                    for (int i = 0; i < length; i++) {
                        tmp2[i] = readBuf[i + 20];
                    }
                    // Shifts the bytes after this frame to the front so the next header starts at
                    // 0.
                    readLen -= 20 + length;
                    System.arraycopy(readBuf, 20 + length, readBuf, 0, readLen);
                    content = new String(tmp2, "utf-8");

                    // Each payload is handled before the next frame is parsed.
                    notifyCommandReadChanged(content);
                }
            } else {
                reconnect("from:doreadChannel");
            }
        } catch (IOException e) {
            // A read failure also rebuilds the connection, which drops any partial frame.
            reconnect("from:doreadChannel");
        }
    }

    /**
     * Frames the command with a fixed command id, its byte length in the platform charset and
     * offset 0. Example: "MCU+PAS+LWD+DAF+000&" is 20 bytes, so a 40-byte frame is sent.
     */
    void sendCommand(SocketChannel channel, String out) {
        writePacket(channel, out, 538482200, out.getBytes().length, 0);
    }

    /**
     * Builds the frame in a 2048-byte array: the three header ints little-endian, eight zero
     * bytes, then the text bytes from offset 20. Only the first 20 + text length bytes are sent.
     */
    private void writePacket(SocketChannel channel, String text, int cmd, int len, int offset) {
        byte[] data = new byte[2048];
        // toLong leaves each value unchanged, and the cast back gives the same int.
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

        // sss has the frame's length; each byte is printed below as a character, one per line.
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
            // A write on a non-blocking channel may take only part of the buffer, so it is
            // repeated until all bytes are written. Nothing is written when the channel is not
            // connected.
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
     * selector must be set before reconnect, which returns at once otherwise; reconnect then
     * replaces it. SampleInitThread starts only after the connect loop ends, either by success or
     * because running was cleared.
     */
    private void initSelector() throws IOException {
        selector = Selector.open();
        reconnect("from:initCommandReader");
        new SampleInitThread(this).start();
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

    static void logDebug(String log) {
        Log.v("mcucommand", log);
    }

    /**
     * Replaces the selector and socket with fresh ones and connects, retrying on any failure. It
     * does nothing before initSelector has set a selector or after close().
     */
    private void reconnect(String from) {
        if (selector != null && running) {
            boolean connected = false;
            while (!connected && running) {
                logDebug("reinitCommandReader:writable ......" + from + System.currentTimeMillis());
                try {
                    if (selector.isOpen()) {
                        selector.close();
                    }
                    selector = Selector.open();

                    if (socket != null) {
                        socket.close();
                    }
                    socket = SocketChannel.open();
                    // Bytes left from the old connection cannot complete a frame on the new one.
                    readLen = 0;
                    // 待连接的服务器地址
                    InetSocketAddress isa = new InetSocketAddress(InetAddress.getByName(host), port);
                    socket.socket().setSoTimeout(1000 * 20);
                    // A blocking connect either returns true or throws, so the channel is switched
                    // to non-blocking here, which register requires.
                    if (socket.connect(isa)) {
                        socket.configureBlocking(false);
                        socket.socket().setReuseAddress(true);
                    }
                    // Only read readiness is watched. The run loop reads the selector field on
                    // each pass, so it picks up this new selector.
                    socket.register(selector, SelectionKey.OP_READ);
                    connected = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        sleep(1000 * 2);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                    // Retries every 2 s, with no limit, until a connect succeeds or close() clears
                    // running.
                    from = "from:reinitCommandReader";
                }
            }
        } else {
            logDebug("reinitCommandReader: null:" + from);
        }
    }

    /**
     * The command is not added to queue. It is handed to the shared executor as a SampleSendTask,
     * so sends run on pool threads in no fixed order and are skipped if no socket exists yet.
     */
    private void enqueue(String out) {
        synchronized (queueLock) {
            logDebug("command:add:ok::" + queue.size());
            DispatchThreadPool.getExecutor().execute(new SampleSendTask(this, out));
        }
    }

    /**
     * Clearing running first ends the reconnect retry loop and the run loop; closing the selector
     * wakes a blocked select.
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

    public void send(String command) {
        enqueue(command);
    }

    public void resetDaf() {
        sendDaf("000");
    }

    /**
     * Builds "MCU+PAS+LWD+TIM+<time>&", the same message sent when the device asks for the time.
     */
    public void sendTime(String daftime) {
        send("MCU+PAS+LWD+TIM+" + daftime + "&");
    }

    public void sendDaf(String daf) {
        send("MCU+PAS+LWD+DAF+" + daf + "&");
    }

    @Override
    protected void finalize() throws Throwable {
        // release the selector and socket when collected
        close();
        super.finalize();
    }

    /**
     * The first connect happens on this thread. A failure to open the selector ends the thread
     * without retrying.
     */
    @Override
    public void run() {
        super.run();
        try {
            initSelector();
        } catch (IOException e1) {
            e1.printStackTrace();
            return;
        }
        while (running) {
            try {
                // select blocks until a key is ready; 0 means it woke with nothing ready.
                if (selector.select() == 0) {
                    continue;
                }
            } catch (IOException e1) {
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
