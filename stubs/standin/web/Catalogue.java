/*
 * Stand-in catalogue shared by the stand-ins for the online music web services (song search,
 * charts and channel lists, song and singer lookup, cover lookup): a few singers, albums and
 * songs (one album of 60 numbered pieces, so that lists page), and the singer categories, charts,
 * channels and song lists made from them. Pictures and
 * audio files it names are served by standin.web.Media on MEDIA_HOST.
 */
package standin.web;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a fixed in-memory catalogue in the constructor, which later methods only read. The
 * constructor must call singer, album and song in that order, because album looks up its singer
 * and song looks up its album. Charts and channels are then computed from the songs already added.
 * Each song is added both to its album's list and to the id map, and charts, channels and song
 * lists all refer to those same Song objects. Queries scan the maps in insertion order and then
 * sort where noted: ByPicks puts the highest pick count first, and ByDate puts the newest album
 * first, breaking ties by lower id.
 */
final class Catalogue {
    static final String MEDIA_HOST = "lp.music.ttpod.com";

    static final class Singer {
        final long id;
        final String name;
        final long categoryId;

        Singer(long id, String name, long categoryId) {
            this.id = id;
            this.name = name;
            this.categoryId = categoryId;
        }

        String pic() {
            return Media.pic(MEDIA_HOST, "singer", id, 0, 0);
        }
    }

    static final class Album {
        final long id;
        final Singer singer;
        final String name;
        final String publishDate;
        final List<Song> songs = new ArrayList<Song>();

        Album(long id, Singer singer, String name, String publishDate) {
            this.id = id;
            this.singer = singer;
            this.name = name;
            this.publishDate = publishDate;
        }

        String pic() {
            return Media.pic(MEDIA_HOST, "album", id, 0, 0);
        }
    }

    static final class Song {
        final long id;
        final Album album;
        final String name;
        final int seconds;
        final int pickCount;
        final String genre;
        final String mood;

        Song(long id, Album album, String name, int seconds, int pickCount, String genre, String mood) {
            this.id = id;
            this.album = album;
            this.name = name;
            this.seconds = seconds;
            this.pickCount = pickCount;
            this.genre = genre;
            this.mood = mood;
        }

        Singer singer() {
            return album.singer;
        }

        /** H:MM:SS, the form the clients read a duration in. */
        String duration() {
            return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }

        String url(int bitrate) {
            return Media.audio(MEDIA_HOST, id + "_" + bitrate);
        }

        /** Bytes of the file at bitrate kbit/s. */
        long size(int bitrate) {
            return (long) bitrate * 1000 / 8 * seconds;
        }
    }

    /** A named, ordered selection of songs: a chart, a channel or a song list. */
    static final class SongSet {
        final long id;
        final String title;
        final String group;
        final String details;
        final List<Song> songs;

        SongSet(long id, String title, String group, String details, List<Song> songs) {
            this.id = id;
            this.title = title;
            this.group = group;
            this.details = details;
            this.songs = songs;
        }

        String pic(int w, int h) {
            return Media.pic(MEDIA_HOST, "list", id, w, h);
        }

        /** The newest publish date among its songs. */
        String time() {
            String t = "";
            for (Song s : songs) {
                t = s.album.publishDate.compareTo(t) > 0 ? s.album.publishDate : t;
            }
            return t;
        }
    }

    /** Singer categories: id to title. */
    final Map<Long, String> categories = new LinkedHashMap<Long, String>();
    final Map<Long, Singer> singers = new LinkedHashMap<Long, Singer>();
    final Map<Long, Album> albums = new LinkedHashMap<Long, Album>();
    final Map<Long, Song> songs = new LinkedHashMap<Long, Song>();
    final Map<Long, SongSet> charts = new LinkedHashMap<Long, SongSet>();
    final Map<Long, SongSet> channels = new LinkedHashMap<Long, SongSet>();
    final Map<Long, SongSet> songLists = new LinkedHashMap<Long, SongSet>();
    final long hotChart;
    final long newChart;

    Catalogue() {
        categories.put(11L, "Male singers");
        categories.put(12L, "Female singers");
        categories.put(13L, "Bands");
        singer(1, "Anna Berg", 12);
        singer(2, "The Lanterns", 13);
        singer(3, "Marco Vela", 11);
        singer(4, "林晓", 12);
        singer(5, "Blue Harbor", 13);
        singer(6, "Kenji Ota", 11);
        album(101, 1, "Northern Lights", "2014-03-10");
        song(1001, 101, "Northern Lights", 225, 8120, "Pop", "Night");
        song(1002, 101, "Snowfield", 198, 5310, "Pop", "Relax");
        song(1003, 101, "Polar Night", 244, 2875, "Folk", "Night");
        album(102, 1, "Paper Boats", "2015-06-01");
        song(1004, 102, "Paper Boats", 207, 9640, "Pop", "Morning");
        song(1005, 102, "Rain on Glass", 231, 4410, "Folk", "Relax");
        album(103, 2, "Night Market", "2013-09-20");
        song(1006, 103, "Night Market", 256, 7030, "Rock", "Night");
        song(1007, 103, "Lantern Street", 213, 3980, "Rock", "Morning");
        song(1008, 103, "Last Tram", 279, 2210, "Rock", "Night");
        album(104, 3, "Sol y Sombra", "2015-02-14");
        song(1009, 104, "Sol y Sombra", 238, 6650, "Jazz", "Morning");
        song(1010, 104, "Café Lento", 301, 3120, "Jazz", "Relax");
        album(105, 4, "晨光", "2015-05-05");
        song(1011, 105, "晨光", 219, 8890, "Pop", "Morning");
        song(1012, 105, "海风", 247, 6120, "Folk", "Relax");
        song(1013, 105, "Paper Moon", 202, 1980, "Pop", "Night");
        album(106, 5, "Tidal", "2012-11-11");
        song(1014, 106, "Tidal", 266, 4870, "Rock", "Night");
        song(1015, 106, "Harbor Lights", 233, 5590, "Rock", "Relax");
        album(107, 6, "Quiet Rooms", "2014-12-01");
        song(1016, 107, "Quiet Rooms", 312, 2640, "Jazz", "Relax");
        song(1017, 107, "Blue Hour", 289, 3770, "Jazz", "Night");
        song(1018, 107, "Morning Tea", 195, 4150, "Jazz", "Morning");
        // Enough numbered pieces that a search, the Jazz channel and the singer's songs fill more
        // than one page of 50.
        album(108, 6, "Etudes", "2011-04-01");
        for (int i = 1; i <= 60; i++) {
            song(1100 + i, 108, "Etude " + i, 120 + i, 100 - i, "Jazz", "Relax");
        }

        List<Song> all = new ArrayList<Song>(songs.values());
        List<Song> hot = new ArrayList<Song>(all);
        Collections.sort(hot, new ByPicks());
        List<Song> fresh = new ArrayList<Song>(all);
        Collections.sort(fresh, new ByDate());
        List<Song> bands = new ArrayList<Song>();
        for (Song s : hot) {
            if (s.singer().categoryId == 13) {
                bands.add(s);
            }
        }
        hotChart = 201;
        newChart = 202;
        charts.put(201L, new SongSet(201, "Hot songs", "", "The most picked songs", hot));
        charts.put(202L, new SongSet(202, "New songs", "", "Songs from the newest albums", fresh));
        charts.put(203L, new SongSet(203, "Band chart", "", "The most picked band songs", bands));
        channel(301, "Pop", "Genre", true);
        channel(302, "Rock", "Genre", true);
        channel(303, "Jazz", "Genre", true);
        channel(304, "Folk", "Genre", true);
        channel(311, "Morning", "Mood", false);
        channel(312, "Night", "Mood", false);
        channel(313, "Relax", "Mood", false);
        songList(401, "Rainy day songs", 1005, 1012, 1002, 1016);
        songList(402, "Road trip", 1006, 1004, 1014, 1011, 1007);
        songList(403, "Late night jazz", 1017, 1010, 1016);
    }

    private void singer(long id, String name, long category) {
        singers.put(id, new Singer(id, name, category));
    }

    private void album(long id, long singer, String name, String date) {
        albums.put(id, new Album(id, singers.get(singer), name, date));
    }

    private void song(long id, long album, String name, int seconds, int picks, String genre, String mood) {
        Album a = albums.get(album);
        Song s = new Song(id, a, name, seconds, picks, genre, mood);
        a.songs.add(s);
        songs.put(id, s);
    }

    private void channel(long id, String name, String group, boolean byGenre) {
        List<Song> list = new ArrayList<Song>();
        for (Song s : songs.values()) {
            if (name.equals(byGenre ? s.genre : s.mood)) {
                list.add(s);
            }
        }
        Collections.sort(list, new ByPicks());
        channels.put(id, new SongSet(id, name, group, group + ": " + name, list));
    }

    private void songList(long id, String title, long... ids) {
        List<Song> list = new ArrayList<Song>();
        for (long s : ids) {
            list.add(songs.get(s));
        }
        songLists.put(id, new SongSet(id, title, "", title, list));
    }

    List<Singer> singersIn(long category) {
        List<Singer> list = new ArrayList<Singer>();
        for (Singer s : singers.values()) {
            if (s.categoryId == category) {
                list.add(s);
            }
        }
        return list;
    }

    /** The singer's songs, most picked first. */
    List<Song> songsBy(Singer singer) {
        List<Song> list = new ArrayList<Song>();
        for (Song s : songs.values()) {
            if (s.singer() == singer) {
                list.add(s);
            }
        }
        Collections.sort(list, new ByPicks());
        return list;
    }

    /** The singer's albums, newest first. */
    List<Album> albumsBy(Singer singer) {
        List<Album> list = new ArrayList<Album>();
        for (Album a : albums.values()) {
            if (a.singer == singer) {
                list.add(a);
            }
        }
        Collections.sort(list, new AlbumsByDate());
        return list;
    }

    /** Songs whose name, singer or album contains keyword (any case), most picked first. */
    List<Song> searchSongs(String keyword) {
        List<Song> list = new ArrayList<Song>();
        for (Song s : songs.values()) {
            if (Reply.matches(s.name, keyword) || Reply.matches(s.singer().name, keyword)
                    || Reply.matches(s.album.name, keyword)) {
                list.add(s);
            }
        }
        Collections.sort(list, new ByPicks());
        return list;
    }

    /** Albums whose name or singer contains keyword (any case). */
    List<Album> searchAlbums(String keyword) {
        List<Album> list = new ArrayList<Album>();
        for (Album a : albums.values()) {
            if (Reply.matches(a.name, keyword) || Reply.matches(a.singer.name, keyword)) {
                list.add(a);
            }
        }
        return list;
    }

    List<Singer> searchSingers(String keyword) {
        List<Singer> list = new ArrayList<Singer>();
        for (Singer s : singers.values()) {
            if (Reply.matches(s.name, keyword)) {
                list.add(s);
            }
        }
        return list;
    }

    List<SongSet> searchSongLists(String keyword) {
        List<SongSet> list = new ArrayList<SongSet>();
        for (SongSet l : songLists.values()) {
            if (Reply.matches(l.title, keyword)) {
                list.add(l);
            }
        }
        return list;
    }

    Singer singerNamed(String name) {
        for (Singer s : singers.values()) {
            if (s.name.equalsIgnoreCase(name.trim())) {
                return s;
            }
        }
        return null;
    }

    static final class ByPicks implements Comparator<Song> {
        @Override
        public int compare(Song a, Song b) {
            return Integer.compare(b.pickCount, a.pickCount);
        }
    }

    /** Newest album first, then album order. */
    static final class ByDate implements Comparator<Song> {
        @Override
        public int compare(Song a, Song b) {
            int c = b.album.publishDate.compareTo(a.album.publishDate);
            return c != 0 ? c : Long.compare(a.id, b.id);
        }
    }

    static final class AlbumsByDate implements Comparator<Album> {
        @Override
        public int compare(Album a, Album b) {
            return b.publishDate.compareTo(a.publishDate);
        }
    }
}
