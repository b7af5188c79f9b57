/*
 * Checks MusicSortHelper.sortSongs with the by_title key on AlbumInfo lists built by song,
 * comparing the result as a single string from titles. One test fixes the exact order, and the
 * other only requires a large mixed list to sort without losing items.
 */
package com.galsaza.view.pagesmsccontent.mymusic.sort;

import static org.junit.Assert.assertEquals;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The order of the phone's songs tab: by the Latin (pinyin) key, "#" last, every song kept. */
public class MusicSortHelperTest {

    static AlbumInfo song(String title, String artist) {
        AlbumInfo a = new AlbumInfo();
        a.title = title;
        a.artist = artist;
        return a;
    }

    /**
     * Joins title/artist pairs with commas, so an empty title shows as /F and the artist tells
     * equal titles apart.
     */
    static String titles(List<AlbumInfo> songs) {
        StringBuilder b = new StringBuilder();
        for (AlbumInfo a : songs) {
            b.append(b.length() > 0 ? "," : "").append(a.title).append('/').append(a.artist);
        }
        return b.toString();
    }

    @Test
    public void sortsByPinyinKeepsEqualTitlesAndPutsOthersLast() {
        List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
        songs.add(song("\u5929\u7a7a", "A"));   // tian kong
        songs.add(song("Zebra", "B"));
        songs.add(song("#1 Hit", "C"));
        songs.add(song("Apple", "D"));
        songs.add(song("Apple", "E"));
        songs.add(song("", "F"));
        songs.add(song("\u7231", "G"));         // ai
        // Expected order: the non-Latin titles fall among the Latin ones by their romanised key
        // (ai before Apple, tian before Zebra), the two Apples keep their input order D then E,
        // and #1 Hit and the empty title come last, in input order.
        assertEquals("\u7231/G,Apple/D,Apple/E,\u5929\u7a7a/A,Zebra/B,#1 Hit/C,/F",
                titles(MusicSortHelper.getInstance().sortSongs(songs, "by_title")));
    }

    @Test
    public void sortsManyNonLatinTitlesWithoutBreakingTheComparator() {
        List<AlbumInfo> songs = new ArrayList<AlbumInfo>();
        for (int i = 0; i < 100; i++) {
            // Cycles the first character through #, @ and T plus a letter over 100 songs; the test
            // passes only if sorting completes and returns all 100.
            songs.add(song(i % 3 == 0 ? "#" + i : i % 3 == 1 ? "@" + i : "T" + (char) ('a' + i % 26), "x"));
        }
        assertEquals(100, MusicSortHelper.getInstance().sortSongs(songs, "by_title").size());
    }
}
