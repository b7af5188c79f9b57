/*
 * Turns an anchor-albums reply into Album objects: the body's albums array goes through
 * XimalayaApi.parseAlbums to listener.onAlbums. A missing key or any exception, including one
 * thrown by the listener, goes to onError, which logs through the base class and forwards to the
 * listener.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class AlbumsCallback extends HttpCallback {
    final AlbumListener listener;

    AlbumsCallback(AlbumListener listener) {this.listener = listener;}

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            // With no listener the body is still parsed, but nothing is reported.
            if (listener != null) {
                if (json.has("albums")) {
                    listener.onAlbums(XimalayaApi.parseAlbums((JSONArray) json.get("albums")));
                }
                else {onError(new Throwable("ivalidate result"));}
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            onError(e);
        }
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        if (listener != null) {listener.onError(error);}
    }
}
