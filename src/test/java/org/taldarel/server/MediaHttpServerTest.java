/*
 * Tests start an HttpServer once on a free local port, serving a temporary file registered under
 * the id audio-item-7, and fetch it with HttpURLConnection, whole and by byte range. They check
 * the status codes, content type, Content-Range header and bytes, and the 404 replies for unknown
 * paths. A second test checks which folders ContainerFilter lets through, by title and by class.
 */
package org.taldarel.server;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;

import org.junit.BeforeClass;
import org.junit.Test;
import org.taldarel.server.filter.ContainerFilter;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/** The phone's media server: the bytes of a registered file, whole or a range; unknown ids. */
public class MediaHttpServerTest {
    /**
     * The port found by serve; get builds every request address from it.
     */
    static int port;
    static byte[] data = new byte[40000];

    @BeforeClass
    public static void serve() throws Exception {
        for (int i = 0; i < data.length; i++) {
            // Each byte depends on its position, so data served from a wrong offset does not match
            // the expected bytes.
            data[i] = (byte) (i * 7);
        }
        File file = File.createTempFile("song", ".mp3");
        file.deleteOnExit();
        Files.write(file.toPath(), data);
        ObjectRegistry.register("audio-item-7", new ItemHolder("audio-item-7", null, file.getAbsolutePath()));
        // Binding port 0 makes the system pick a free port; the probe socket is closed so the
        // server can bind that port.
        ServerSocket probe = new ServerSocket(0);
        port = probe.getLocalPort();
        probe.close();
        // The instance is not kept; the tests reach the server only through the port.
        new HttpServer(port);
    }

    /**
     * Opening the connection sends nothing yet; the request goes out on the first read of the
     * status, headers or body.
     */
    static HttpURLConnection get(String path, String range) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        if (range != null) {
            c.setRequestProperty("Range", range);
        }
        return c;
    }

    @Test
    public void servesTheWholeFileAndRanges() throws Exception {
        HttpURLConnection c = get("/audio-item-7", null);
        assertEquals(200, c.getResponseCode());
        assertEquals("audio/mpeg", c.getContentType());
        assertArrayEquals(data, c.getInputStream().readAllBytes());

        c = get("/audio-item-7", "bytes=100-199");
        assertEquals(206, c.getResponseCode());
        // The range 100-199 includes both ends, so it covers 100 bytes and starts at data[100].
        assertEquals("bytes 100-199/40000", c.getHeaderField("Content-Range"));
        byte[] part = c.getInputStream().readAllBytes();
        assertEquals(100, part.length);
        assertEquals(data[100], part[0]);

        // A suffix range asks for the last 10 bytes of the file.
        c = get("/audio-item-7", "bytes=-10");
        assertEquals(206, c.getResponseCode());
        assertEquals(10, c.getInputStream().readAllBytes().length);

        // A start past the 40000-byte end gives 416.
        assertEquals(416, get("/audio-item-7", "bytes=50000-").getResponseCode());
        assertEquals(404, get("/audio-item-8", null).getResponseCode());
        // A path with more after the id is not matched to the registered item.
        assertEquals(404, get("/audio-item-7/thumbnail", null).getResponseCode());
    }

    @Test
    public void musicBrowserHidesPictureAndHiddenFolders() {
        DIDLObject.Class folder = new DIDLObject.Class("object.container.storageFolder");
        // A storage folder titled Music passes, while Pictures and a folder whose name starts with
        // a dot are rejected.
        assertTrue(ContainerFilter.check(new Container("1", "0", "Music", "", folder, 2)));
        assertFalse(ContainerFilter.check(new Container("2", "0", "Pictures", "", folder, 2)));
        assertFalse(ContainerFilter.check(new Container("3", "0", ".thumbs", "", folder, 2)));
        // A music album container passes, and a null container passes too.
        assertTrue(ContainerFilter.check(new Container("4", "0", "Videos", "",
                new DIDLObject.Class("object.container.album.musicAlbum"), 2)));
        assertTrue(ContainerFilter.check(null));
    }
}
