/*
 * Turns the categories reply into CatalogItems via XimalayaApi.parseCategories for
 * listener.onItems. A reply without a categories key, or any exception in parsing or in the
 * listener, goes to onError, which logs through the base class and forwards to the listener. With
 * no listener, nothing is reported.
 */
package com.galsaza.ximalaya;

import com.galsaza.http.HttpCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class CategoriesCallback extends HttpCallback {
    final CatalogListener listener;

    CategoriesCallback(CatalogListener listener) {this.listener = listener;}

    @Override
    public void onResponse(String response) {
        super.onResponse(response);
        try {
            JSONObject json = new JSONObject(response);
            if (listener != null) {
                if (json.has("categories")) {
                    JSONArray items = (JSONArray) json.get("categories");
                    listener.onItems(XimalayaApi.parseCategories(items));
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
