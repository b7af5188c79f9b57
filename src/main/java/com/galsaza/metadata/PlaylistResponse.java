/*
 * Handles the reply to MusicApi.loadPlaylists: the body's data array goes through
 * MusicApi.parsePlaylists and the resulting ItemList is given to a PlaylistListener, with every
 * failure sent through onError.
 */
package com.galsaza.metadata;

import com.galsaza.data.list.ItemList;
import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class PlaylistResponse extends HttpCallback {

    final PlaylistListener listener;

    PlaylistResponse(PlaylistListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseResponse(String res) {
        super.parseResponse(res);
        try {
            JSONObject jobject = new JSONObject(res);
            // Without a listener only the JSON syntax is checked, so malformed JSON still reaches
            // onError.
            if (listener != null) {
                JSONArray jarray = (JSONArray) jobject.get("data");
                ItemList playlist = MusicApi.parsePlaylists(jarray);
                listener.onPlaylist(playlist);
            }
        } catch (Exception e) {
            // Bad JSON, a data value that is missing or not an array, and exceptions from
            // onPlaylist itself all land here.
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
