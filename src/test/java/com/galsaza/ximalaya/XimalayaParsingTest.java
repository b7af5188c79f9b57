/*
 * Unit tests feed JSON reply bodies straight into each callback's onResponse and record what the
 * callback hands on to its listener. They fix which keys fill which fields and which defaults
 * appear, and when the result is null, has skipped entries, becomes an error or produces no call
 * at all. Recorder implements both listener interfaces and keeps every call in arrival order, and
 * only() asserts there was exactly one.
 */
package com.galsaza.ximalaya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules XimalayaApi's callbacks read the service's replies by. */
@RunWith(RobolectricTestRunner.class)
public class XimalayaParsingTest {

    /** Records what a callback hands on. */
    static final class Recorder implements AlbumListener, CatalogListener {
        /**
         * Holds each list, null or Throwable handed on, in the order the calls came.
         */
        final List<Object> calls = new ArrayList<Object>();

        @Override
        public void onAlbums(List<Album> albums) {
            calls.add(albums);
        }

        @Override
        public void onItems(List<CatalogItem> items) {
            calls.add(items);
        }

        @Override
        public void onError(Throwable throwable) {
            calls.add(throwable);
        }

        Object only() {
            // Fails when there were no calls or more than one, with the recorded calls in the
            // message.
            assertEquals(calls.toString(), 1, calls.size());
            return calls.get(0);
        }
    }

    @Test
    public void albumsAndTracksMapEachKeyToItsField() {
        Recorder r = new Recorder();
        new AlbumsCallback(r).onResponse("{\"albums\":[{\"id\":7,\"title\":\"A\",\"cover_url_large\":\"http://c/1.png\","
                + "\"last_uptrack_at\":\"at 2015-3-7 08:30:00\",\"plays_count\":\"1200\"},"
                + "{\"id\":8,\"last_uptrack_at\":\"yesterday\"}]}");
        List<?> albums = (List<?>) r.only();
        Album a = (Album) albums.get(0);
        assertEquals(7, a.id);
        assertEquals("A", a.title);
        assertEquals("http://c/1.png", a.coverUrl);
        // The date token is cut out of last_uptrack_at, dropping the leading word and the time; a
        // bare value such as "yesterday" is kept whole.
        assertEquals("2015-3-7", a.streamUrl);
        // plays_count arrives as the string "1200" and is stored as the number in duration.
        assertEquals(1200, a.duration);
        Album b = (Album) albums.get(1);
        // A missing title or cover gives an empty string, and a missing count gives 0.
        assertEquals("", b.title);
        assertEquals("", b.coverUrl);
        assertEquals("yesterday", b.streamUrl);
        assertEquals(0, b.duration);

        r = new Recorder();
        new TracksCallback(r).onResponse("{\"album\":{\"tracks\":[{\"id\":9,\"title\":\"T\",\"play_url_64\":\"http://a/9.mp3\","
                + "\"nickname\":\"Ruby\",\"created_at\":\"2014-10-01 08:30:00\",\"plays_count\":5},{\"id\":10}]}}");
        List<?> tracks = (List<?>) r.only();
        Album t = (Album) tracks.get(0);
        assertEquals("http://a/9.mp3", t.playUri);
        assertEquals("Ruby", t.artist);
        assertEquals("2014-10-01", t.streamUrl);
        assertEquals(5, t.duration);
        // A track without play_url_64 keeps a null playUri.
        assertNull("no play URL: the track lists skip it", ((Album) tracks.get(1)).playUri);
    }

    @Test
    public void catalogItemsTakeTheirOwnKeys() {
        Recorder r = new Recorder();
        new CategoriesCallback(r).onResponse("{\"categories\":[{\"id\":1,\"title\":\"Music\",\"cover_url\":\"c1\",\"cover_url_large\":\"x\"}]}");
        CatalogItem c = (CatalogItem) ((List<?>) r.only()).get(0);
        assertEquals(1, c.id);
        // Categories take cover_url, not cover_url_large.
        assertEquals("c1", c.coverUrl);

        r = new Recorder();
        new AnchorsCallback(r).onResponse("{\"zhubos\":[{\"uid\":1001,\"nickname\":\"Ruby\",\"avatar_url_large\":\"a\"}]}");
        CatalogItem z = (CatalogItem) ((List<?>) r.only()).get(0);
        // Anchors read their id from uid and their cover from avatar_url_large.
        assertEquals(1001, z.id);
        assertEquals("Ruby", z.title);
        assertEquals("a", z.coverUrl);

        r = new Recorder();
        new TagsCallback(r).onResponse("{\"tags\":[{\"id\":4,\"name\":\"pop\",\"cover_url_large\":\"t\"}]}");
        CatalogItem tag = (CatalogItem) ((List<?>) r.only()).get(0);
        // A tag's id is not read, so it stays 0 even though the reply has one; name fills the
        // title.
        assertEquals(0, tag.id);
        assertEquals("pop", tag.title);
        assertEquals("t", tag.coverUrl);
    }

    @Test
    public void emptyArraysGiveNullAndBadEntriesAreSkipped() {
        Recorder r = new Recorder();
        new CategoryAlbumsCallback(r).onResponse("{\"albums\":[]}");
        // An empty array is handed on as a single null call, not as an empty list.
        assertNull(r.only());

        r = new Recorder();
        new TagsCallback(r).onResponse("{\"tags\":[]}");
        assertNull(r.only());

        r = new Recorder();
        new TagAlbumsCallback(r).onResponse("{\"albums\":[1,{\"id\":\"x\"},{\"id\":3}]}");
        List<?> albums = (List<?>) r.only();
        // The bare number and the entry whose id is a string are dropped; only the entry with id 3
        // stays.
        assertEquals(1, albums.size());
        assertEquals(3, ((Album) albums.get(0)).id);
    }

    @Test
    public void missingOrBrokenRepliesEndInOnErrorExceptTagsWhichStaySilent() {
        String[] bodies = {"{}", "[]", "{\"album\":{}}", "{\"albums\":{}}"};
        for (String body : bodies) {
            Recorder r = new Recorder();
            // Only the body with an "album" key goes to TracksCallback; "albums" does not match
            // because an s follows album; the other three bodies go to AlbumsCallback.
            if (body.contains("album\"")) {
                new TracksCallback(r).onResponse(body);
            } else {
                new AlbumsCallback(r).onResponse(body);
            }
            // Each of the four bodies lacks the expected array or has the wrong type there, and
            // each ends in exactly one onError.
            assertTrue(body, r.only() instanceof Throwable);
        }
        Recorder r = new Recorder();
        new CategoriesCallback(r).onResponse("{\"zhubos\":[]}");
        assertTrue(r.only() instanceof Throwable);

        r = new Recorder();
        new TagsCallback(r).onResponse("{\"categories\":[]}");
        // A tags reply without a tags key causes no call at all, where the categories callback
        // reports an error.
        assertEquals(0, r.calls.size());
    }
}
