/*
 * Resolves a picture URL for a track off the main thread and hands it to a listener. The
 * background step first searches the catalogue by title for a song whose artist matches. It then
 * asks for that song's details and takes its premium or large picture. With no song, or no picture
 * on the song, it searches by artist and reads the artist's picture instead. Every request goes
 * through one blocking GET helper that yields null on failure, so each stage treats null as
 * nothing found. The result reaches the listener through onPostExecute, so setListener must be
 * called before execute.
 */
package com.galsaza.command;

import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import com.galsaza.device.AlbumInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Looks up an artwork URL for a track through the Baidu music API.
 */
public class ArtworkFetchTask extends AsyncTask<Void, Void, String> {
    /**
     * Optional receiver of the result; when it is null, deliverResult drops the URL.
     */
    ArtworkListener listener;
    ImageView imageView = null;
    AlbumInfo track = null;

    public ArtworkFetchTask(AlbumInfo album) {
        this.track = album;
    }

    /**
     * Returns the id of the first search hit whose artist matches the track's artist. It returns
     * null when the title is blank after stripping, when the request fails, when the reply has no
     * song array, or when nothing matches.
     */
    private static String searchSongId(final AlbumInfo track) {
        String songId = null;

        final String q = stripBrackets(track.title);
        if (q.trim().length() == 0) {
            return songId;
        }

        String url = null;
        try {
            // The current time in milliseconds goes in the last query parameter, so successive
            // requests do not share the same URL.
            url = String
                    .format("http://tingapi.ting.baidu.com/v1/restserver/ting?"
                            + "from=webapp_music&method=baidu.ting.search.catalogSug"
                            + "&format=json&callback=&query=%s&_=%s",
                            URLEncoder.encode(q, "utf-8"),
                            "" + System.currentTimeMillis());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if (url != null) {
            String json = ArtworkFetchTask.httpGet(url);

            if (json != null) {
                try {
                    JSONObject jo = new JSONObject(json);
                    if (!jo.has("song")) {
                        return songId;
                    }
                    JSONArray ja = new JSONObject(json).getJSONArray("song");

                    // Matching ignores case and bracketed parts and needs only containment: track
                    // artist "Band (Live)" becomes "BAND", which a hit named "Band" or "Band feat.
                    // X" satisfies.
                    final String artist = stripBrackets(track.artist).toUpperCase();

                    // The first matching entry wins; later hits are not examined.
                    for (int i = 0; i < ja.length(); i++) {
                        JSONObject ry = (JSONObject) ja.get(i);

                        if (!stripBrackets(ry.getString("artistname"))
                                .toUpperCase().contains(artist)) {
                            continue;
                        } else {
                            songId = ry.getString("songid");
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        return songId;
    }

    /**
     * With a song id, reads the picture from the song's songinfo object, preferring pic_premium
     * over avatar_big. Without an id, or when songinfo yields neither field, it uses the artist
     * search instead.
     */
    private static String resolveArtworkUrl(final AlbumInfo track,
            final String songid) {
        String artUrl = null;

        if (songid == null) {
            artUrl = searchArtistArtwork(track);
        } else {
            String url = ArtworkFetchTask.httpGet(String.format(
                    "http://tingapi.ting.baidu.com/v1/restserver/ting?"
                            + "from=webapp_music&method=baidu.ting.song.play"
                            + "&songid=%s", songid));
            if (url != null) {
                try {
                    JSONObject rj = new JSONObject(url);
                    JSONObject sj = rj.getJSONObject("songinfo");

                    if (sj.has("pic_premium")) {
                        artUrl = sj.getString("pic_premium");
                    } else if (sj.has("avatar_big")) {
                        artUrl = sj.getString("avatar_big");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // fall back to the artist's picture
                if (artUrl == null) {
                    artUrl = searchArtistArtwork(track);
                }
            }
        }

        return artUrl;
    }

    /**
     * Runs two requests. The first is a catalogue search by the uppercased, bracket-stripped
     * artist; it picks the first returned artist whose stripped name contains the track's stripped
     * artist, a comparison that keeps case unlike the song search. The second is an info request
     * for that artist id, whose top-level pic_premium or, failing that, avatar_big becomes the
     * result.
     */
    private static String searchArtistArtwork(final AlbumInfo track) {
        String artUrl = null;
        final String artist = stripBrackets(track.artist);
        // A blank artist ends the lookup with null before any request is made.
        if (artist.trim().length() == 0) {
            return artUrl;
        }

        String url = null;
        try {
            url = String.format(
                    "http://tingapi.ting.baidu.com/v1/restserver/ting?"
                            + "from=webapp_music&method=baidu.ting.search.catalogSug"
                            + "&format=json&callback=&query=%s&_=%s",
                    URLEncoder.encode(artist.toUpperCase(), "utf-8"), ""
                            + System.currentTimeMillis());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (url != null) {
            String json = ArtworkFetchTask.httpGet(url);

            if (json != null) {
                String artistId = null;

                try {
                    JSONObject rj = new JSONObject(json);
                    JSONArray ar;
                    // Without an artist array the method returns null and skips the info request.
                    if (!rj.has("artist")) {
                        return artUrl;
                    }
                    ar = new JSONObject(json).getJSONArray("artist");
                    
                    for(int i=0; i<ar.length(); i++) {
                        JSONObject ye = (JSONObject) ar.get(i);

                        String artistName = stripBrackets(ye.getString("artistname"));
                        if ( artistName.contains(artist)) {
                            artistId = ye.getString("artistid");
                            break;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                url = String.format(
                        "http://tingapi.ting.baidu.com/v1/restserver/ting?"
                                + "from=webapp_music"
                                + "&method=baidu.ting.artist.getInfo&format=json&callback=&"
                                + "tinguid=%s&_=%s", artistId, ""
                                + System.currentTimeMillis());
                json = ArtworkFetchTask.httpGet(url);
                if (json != null) {
                    try {
                        JSONObject sj = new JSONObject(json);
                        if (sj.has("pic_premium")) {
                            artUrl = sj.getString("pic_premium");
                        } else if (sj.has("avatar_big")) {
                            artUrl = sj.getString("avatar_big");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return artUrl;
    }

    /**
     * Performs a blocking GET and returns the whole body as a string. It returns null when the
     * status is not 200 or when an exception occurs, including a timeout after 17 seconds to
     * connect or 17 seconds between reads.
     */
    private static String httpGet(final String url) {
        String json = null;

        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) (new URL(url)
                    .openConnection());
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setConnectTimeout(17000);
            conn.setReadTimeout(17000);
            conn.connect();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream is = conn.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(
                        is);
                byte[] data = new byte[1024];
                int l = 0;
                ByteArrayOutputStream sb = new ByteArrayOutputStream();
                try {
                    // Copies the stream in 1024-byte chunks until read returns -1; the bytes are
                    // turned into text with the platform default charset.
                    while ((l = bufferedInputStream.read(data)) > -1) {
                        sb.write(data, 0, l);
                    }
                } finally {
                    bufferedInputStream.close();
                }
                json = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The connection is released in every outcome, after success or after an exception.
            if (conn != null) {
                conn.disconnect();
            }
        }

        return json;
    }

    // Removes "(...)", "<...>" and "[...]" parts from a name
    private static String stripBrackets(String str) {
        // Each pattern is non-greedy, so separate pairs are removed one by one: "Song (Live)
        // [Mix]" becomes "Song  " with the spaces kept, since the result is not trimmed.
        return str.replaceAll("\\(.*?\\)", "").replaceAll("<.*?>", "")
                .replaceAll("\\[.*?\\]", "");
    }

    /**
     * Runs on the worker thread; the Void params carry nothing.
     */
    @Override
    protected String doInBackground(Void... params) {
        return loadArtworkUrl(params);
    }

    /**
     * Keeps the lookup order: the song id search always runs first, and its result, null or not,
     * decides the path taken in resolveArtworkUrl.
     */
    protected String loadArtworkUrl(Void... params) {
        final String songid = searchSongId(track);
        return resolveArtworkUrl(track, songid);
    }

    public void setListener(final ArtworkListener resultListener) {
        this.listener = resultListener;
    }

    @Override
    protected void onPostExecute(String result) {
        deliverResult(result);
    }

    /**
     * Runs on the main thread after the work finishes; a null result is still delivered and means
     * no picture was found.
     */
    protected void deliverResult(String result) {
        super.onPostExecute(result);
        if(listener != null) {
            listener.onArtworkResult(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
