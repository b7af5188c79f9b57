/*
 * Handles the reply to MusicApi.loadSingerAlbums: the body's data array goes through
 * MusicApi.parseSingerAlbums and the resulting AlbumInfo list goes to a SingerAlbumsListener, with
 * every failure sent through onError.
 */
package com.galsaza.metadata;

import com.galsaza.device.AlbumInfo;
import com.galsaza.http.HttpCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SingerAlbumsResponse extends HttpCallback {

    final SingerAlbumsListener listener;

    SingerAlbumsResponse(SingerAlbumsListener listener) {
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
                List<AlbumInfo> singers = MusicApi.parseSingerAlbums(jarray);
                listener.onSongs(singers);
            }
        } catch (Exception e) {
            // This catches bad JSON, a missing or non-array data value, and exceptions thrown by
            // onSongs, which can therefore be followed by onError.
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
