/*
 * Handles the reply to MusicApi.loadChannels: the body's data array goes through
 * MusicApi.parseChannels and the resulting AlbumItem list is handed to a ChannelListener, with
 * every failure sent through onError.
 */
package com.galsaza.metadata;

import com.galsaza.data.info.AlbumItem;
import com.galsaza.http.HttpCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ChannelResponse extends HttpCallback {

    final ChannelListener listener;

    ChannelResponse(ChannelListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseResponse(String res) {
        super.parseResponse(res);
        try {
            JSONObject jobject = new JSONObject(res);
            // Without a listener only the JSON syntax is checked, so a malformed body still
            // reaches onError.
            if (listener != null) {
                JSONArray jarray = (JSONArray) jobject.get("data");
                List<AlbumItem> channels = MusicApi.parseChannels(jarray);
                listener.onChannels(channels);
            }
        } catch (Exception e) {
            // Bad JSON, a data value that is missing or not an array, and any exception from
            // onChannels itself all end up here.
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
