/*
 * Turns an album-tracks reply into Album objects: the tracks array nested in the album object goes
 * through XimalayaApi.parseTracks to listener.onAlbums. A missing album or tracks key, or any
 * exception, reaches onError, which logs and forwards to the listener.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpCallback;

import org.json.JSONObject;

final class TracksCallback extends HttpCallback {
    final AlbumListener listener;

    TracksCallback(AlbumListener listener) {this.listener = listener;}

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            if (listener != null) {
                if (json.has("album")) {
                    // getJSONObject throws if album is not an object, and the catch routes that to
                    // onError as well.
                    if (json.getJSONObject("album").has("tracks")) {
                        listener.onAlbums(XimalayaApi.parseTracks(json.getJSONObject("album").getJSONArray("tracks")));
                    }
                    else {onError(new Throwable("ivalidate result"));}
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
