/*
 * Handles the reply to MusicApi.loadRankSongs: it reads the optional totalCount and pageCount,
 * turns the data array into PlaylistInfo objects with MusicApi.parseSongs, and passes all three to
 * a PagedSongsListener. Failures go through onError, which calls the HttpCallback base before the
 * listener.
 */
package com.galsaza.metadata;

import com.galsaza.device.PlaylistInfo;
import com.galsaza.http.HttpCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class RankSongsResponse extends HttpCallback {

    final PagedSongsListener listener;

    RankSongsResponse(PagedSongsListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseResponse(String res) {
        super.parseResponse(res);
        try {
            JSONObject jobject = new JSONObject(res);
            if (listener != null) {
                // A missing or non-integer count becomes 0, so a reply carrying only data still
                // arrives as (songs, 0, 0).
                int totalCount = 0;
                try {
                    totalCount = jobject.getInt("totalCount");
                } catch (Exception e) {
                    totalCount = 0;
                }
                int pageCount = 0;
                try {
                    pageCount = jobject.getInt("pageCount");
                } catch (Exception e) {
                    pageCount = 0;
                }
                // data is required: a missing or non-array value skips onPagedSongs and goes to
                // onError.
                JSONArray jarray = (JSONArray) jobject.get("data");
                // An empty data array gives null songs, not an empty list.
                List<PlaylistInfo> songs = MusicApi.parseSongs(jarray);
                listener.onPagedSongs(songs, totalCount, pageCount);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (listener != null) {
            listener.onError(e);
        }
    }
}
