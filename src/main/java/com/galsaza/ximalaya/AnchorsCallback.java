/*
 * Turns a hot-anchors reply into CatalogItems: the zhubos array goes through
 * XimalayaApi.parseAnchors to listener.onItems. A missing key or any exception, including one
 * thrown by the listener, goes to onError, which logs through the base class and forwards to the
 * listener.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class AnchorsCallback extends HttpCallback {
    final CatalogListener listener;

    AnchorsCallback(CatalogListener listener) {this.listener = listener;}

    @Override
    public void onResponse(String response) {
        super.onResponse(response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            if (listener != null) {
                if (jsonObject.has("zhubos")) {
                    listener.onItems(XimalayaApi.parseAnchors((JSONArray) jsonObject.get("zhubos")));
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
