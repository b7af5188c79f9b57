/*
 * Turns a category's tags reply into CatalogItems via XimalayaApi.parseTags for listener.onItems.
 * Unlike the other catalog callbacks, it silently ignores a reply lacking tags; only exceptions
 * reach onError, which logs and forwards to the listener.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class TagsCallback extends HttpCallback {
    final CatalogListener listener;

    TagsCallback(CatalogListener listener) {this.listener = listener;}

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            if (listener != null && json.has("tags")) {
                listener.onItems(XimalayaApi.parseTags((JSONArray) json.get("tags")));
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
