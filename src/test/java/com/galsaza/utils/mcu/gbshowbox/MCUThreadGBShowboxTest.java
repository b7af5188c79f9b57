/*
 * Tests the app's link to a GB showbox micro-controller, with a local server socket standing in
 * for the box. The code under test connects to that socket. The test reads the commands the app
 * writes, writes reply frames back, and waits until plug and playback state on the device change.
 * A frame is a 20-byte little-endian header followed by a text payload: a fixed marker int, the
 * payload length as an int, a zero int and a zero long. frame() builds these. Each socket test
 * registers its own device, acquires the MCU thread from the dispatch pool and releases the pool
 * at its end. The timer test instead drives a showbox controller directly.
 */
package com.galsaza.utils.mcu.gbshowbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.mcu.DispatchThreadPool;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the link to the GB box's micro-controller: the frames and the replies. */
@RunWith(RobolectricTestRunner.class)
public class MCUThreadGBShowboxTest {
    @BeforeClass
    public static void noSpeakers() {
        // No speakers are asked for, since the link tests bring their own box socket.
        TestWAApplication.useSpeakers(0);
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    /** What the app writes (framed and text forms) and how it reads replies, bad ones included. */
    @Test
    public void framesAndReplies() throws Exception {
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:gb-frames";
        // The plug list is rebuilt after the firmware is set, and the reply checks below read
        // plugs 0, 1 and 2 from it.
        device.helper.getFirmware().setFirmware("4.0");
        device.helper.refreshPlugs();
        // The device is registered under its uuid, the same key passed to acquire below.
        SlaveDeviceRegistry.getInstance().addDevice(device.uuid, device);
        // Port 0 takes any free port on the loopback address, with a backlog of one connection.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        MCUThreadGBShowbox mcu = (MCUThreadGBShowbox) DispatchThreadPool.acquire(MCUThreadGBShowbox.class,
                device.uuid, "127.0.0.1", server.getLocalPort());
        Socket box = server.accept();
        // A read that gets no bytes fails after 5 s instead of hanging the test.
        box.setSoTimeout(5000);
        DataInputStream in = new DataInputStream(box.getInputStream());
        TestWAApplication.run(100);

        // The relay number 2 goes out zero-padded as "02" inside a framed command.
        mcu.handleRelayOn(new ToggleState(false), new McuResult(2));
        // 20 bytes is the header: three ints (12 bytes) and one long (8 bytes), read back in the
        // order they were written.
        ByteBuffer head = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
        in.readFully(head.array());
        assertEquals(0x20189618, head.getInt());
        // The second header int is the payload length, so the payload array is sized from it
        // before the remaining header fields are checked.
        byte[] payload = new byte[head.getInt()];
        assertEquals(0, head.getInt());
        assertEquals(0L, head.getLong());
        in.readFully(payload);
        assertEquals("MCU+PAS+SET+RELAY+02+ON&", new String(payload, StandardCharsets.UTF_8));

        // The off command comes as bare text with no header: exactly 20 bytes, counting each
        // space.
        mcu.handleRelayOff(new ToggleState(true), new McuResult(12));
        byte[] text = new byte[20];
        in.readFully(text);
        assertEquals("FFAA RELAY 12 OFF BB", new String(text, StandardCharsets.UTF_8));

        OutputStream out = box.getOutputStream();
        // Relay numbers in replies start at 1 and plug indexes at 0, so relay 02 turns on plug
        // index 1.
        reply(out, frame("MCU+PAS+RELAY+02+ON&"));
        await(new PlugOn(device, 1));
        // A plug the box lacks, too few fields, a length past the buffer: each is dropped.
        reply(out, frame("MCU+PAS+RELAY+09+ON&"));
        // A reply that names a relay but no number or state.
        reply(out, frame("MCU+PAS+RELAY&"));
        byte[] tooLong = frame("MCU+PAS+RELAY+01+ON&");
        // Byte 5 is the second byte of the little-endian length. Setting it to 0x10 turns a length
        // of 20 (0x14) into 0x1014, or 4116, far more than is sent.
        tooLong[5] = 0x10;
        reply(out, tooLong);
        // Plug index 2 turning on shows the reader still handles frames after the three bad ones.
        reply(out, frame("MCU+PAS+RELAY+03+ON&"));
        await(new PlugOn(device, 2));
        // Plug 0 stays off, so the relay 01 command inside the overlong frame was not applied.
        assertFalse(device.helper.getPlugs().get(0).isOn());
        // The function number 07 becomes layout mode 7, checked once MODE+START has the box
        // playing.
        reply(out, frame("MCU+PAS+FUNCTION+07&"));
        reply(out, frame("MCU+PAS+MODE+START&"));
        await(new Playing(device.helper));
        assertEquals(7, device.helper.getLayout().getMode());
        // The pooled MCU threads are released before the sockets they use are closed.
        DispatchThreadPool.releaseAll();
        box.close();
        server.close();
    }

    /** Two replies that arrive in one read: both count. */
    @Test
    public void repliesInOneRead() throws Exception {
        DeviceItem device = new DeviceItem();
        device.uuid = "uuid:gb-joined";
        device.helper.getFirmware().setFirmware("4.0");
        device.helper.refreshPlugs();
        SlaveDeviceRegistry.getInstance().addDevice(device.uuid, device);
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        DispatchThreadPool.acquire(MCUThreadGBShowbox.class, device.uuid, "127.0.0.1", server.getLocalPort());
        Socket box = server.accept();
        TestWAApplication.run(100);
        // Relay 01 maps to plug 0 and relay 02 to plug 1. The two frames are joined into one array
        // so a single write delivers them together.
        byte[] first = frame("MCU+PAS+RELAY+01+ON&");
        byte[] second = frame("MCU+PAS+RELAY+02+ON&");
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        reply(box.getOutputStream(), both);
        // Waits on the second frame's plug, then checks that the first frame's plug was applied
        // too.
        await(new PlugOn(device, 1));
        assertTrue(device.helper.getPlugs().get(0).isOn());
        DispatchThreadPool.releaseAll();
        box.close();
        server.close();
    }

    /** What the timer row shows of the times the box reports. */
    @Test
    public void timerReports() {
        // A bare controller with no socket: the reported times are fed in directly.
        ShowboxController c = new ShowboxController();
        // the first report only counts, the next one that differs shows
        c.setTimerValue("0200");
        assertEquals("", c.getTimer().getTimeText());
        // "0159" differs from the "0200" counted first, so it shows, its four digits split into
        // two pairs with a colon.
        c.setTimerValue("0159");
        assertEquals("01:59", c.getTimer().getTimeText());
        // the same time again: the box's timer stopped
        c.setTimerValue("0159");
        assertEquals("", c.getTimer().getTimeText());
        // after a local change the echo is held back and the next report is the new baseline
        c.startPlayback();
        c.setTimerValue("0300");
        c.setTimerValue("0300");
        assertEquals("", c.getTimer().getTimeText());
        // "0259" differs from the "0300" baseline, so it shows as "02:59".
        c.setTimerValue("0259");
        assertEquals("02:59", c.getTimer().getTimeText());
    }

    /**
     * The length field holds the UTF-8 byte count. "MCU+PAS+RELAY+02+ON&" is 20 bytes, so its
     * frame is 40.
     */
    static byte[] frame(String payload) {
        byte[] p = payload.getBytes(StandardCharsets.UTF_8);
        ByteBuffer b = ByteBuffer.allocate(20 + p.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x20189618).putInt(p.length).putInt(0).putLong(0L).put(p);
        return b.array();
    }

    /** One frame per read, as the box's UART sends them. */
    static void reply(OutputStream out, byte[] frame) throws IOException {
        out.write(frame);
        out.flush();
        // The pause after each write keeps separate replies from being read together.
        // repliesInOneRead joins two on purpose instead.
        TestWAApplication.run(100);
    }

    static void await(Callable<Boolean> condition) {
        // The condition's toString names what is awaited in runUntil's message, with a 5 s limit.
        TestWAApplication.runUntil(condition.toString(), 5000, condition);
    }

    /**
     * True once the plug at this 0-based index of the device's plug list is on.
     */
    static class PlugOn implements Callable<Boolean> {
        final DeviceItem device;
        final int index;

        PlugOn(DeviceItem device, int index) {
            this.device = device;
            this.index = index;
        }

        @Override
        public Boolean call() {
            return device.helper.getPlugs().get(index).isOn();
        }

        @Override
        public String toString() {
            return "plug " + index + " on";
        }
    }

    /**
     * True once the controller's play status says it is playing.
     */
    static class Playing implements Callable<Boolean> {
        final ShowboxController controller;

        Playing(ShowboxController controller) {
            this.controller = controller;
        }

        @Override
        public Boolean call() {
            return controller.getPlayStatus().isPlaying();
        }

        @Override
        public String toString() {
            return "box playing";
        }
    }
}
