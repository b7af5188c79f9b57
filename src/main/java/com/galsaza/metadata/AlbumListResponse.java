/*
 * Handles the reply to MusicApi.loadAlbums: the body is parsed as a JSON object, its data array is
 * turned into ChannelInfo objects by MusicApi.parseAlbums, and the list goes to an
 * AlbumListListener, while every failure is routed through onError.
 */
package com.galsaza.metadata;

import com.galsaza.data.device.ChannelInfo;
import com.galsaza.http.HttpCallback;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumListResponse extends HttpCallback {

    final AlbumListListener listener;

    AlbumListResponse(AlbumListListener listener) {
        this.listener = listener;
    }

    @Override
    public void parseResponse(String res) {
        super.parseResponse(res);
        try {
            JSONObject jobject = new JSONObject(res);
            // Without a listener the body is still parsed as a JSONObject, so malformed JSON still
            // reaches onError, but data is never read.
            if (listener != null) {
                JSONArray jarray = (JSONArray) jobject.get("data");
                List<ChannelInfo> channels = MusicApi.parseAlbums(jarray);
                listener.onAlbums(channels);
            }
        } catch (Exception e) {
            // Any exception is caught here, including a missing or non-array data value and one
            // thrown by the listener's own onAlbums, so a listener can get onError after onAlbums.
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
