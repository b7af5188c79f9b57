/*
 * Turns a category hot-albums reply into Album objects via XimalayaApi.parseAlbums for
 * listener.onAlbums. getJSONArray throws if albums is not an array, so that case, a missing key or
 * any other exception reaches onError, which logs and forwards to the listener.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpCallback;

import org.json.JSONObject;

final class CategoryAlbumsCallback extends HttpCallback {
    final AlbumListener listener;

    CategoryAlbumsCallback(AlbumListener listener) {this.listener = listener;}

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            if (listener != null) {
                if (json.has("albums")) {
                    listener.onAlbums(XimalayaApi.parseAlbums(json.getJSONArray("albums")));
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
        if (listener != null) listener.onError(error);
    }
}
