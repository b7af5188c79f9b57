/*
 * Receives the top-level category list for XmlyMainFragment, and both paths dismiss the wait
 * message. On error only the empty view is shown and the adapter keeps its items. On success the
 * adapter's items are replaced by the response, even when that is null or empty, and the empty
 * view follows whether anything came back.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.ximalaya.CatalogListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class MainDataCallback implements CatalogListener {

    final XmlyMainFragment fragment;

    MainDataCallback(XmlyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.setEmptyVisible(true);
    }

    @Override
    public void onItems(List<CatalogItem> items) {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        if (items == null || items != null && items.size() <= 0) {
            fragment.setEmptyVisible(true);
        } else {
            fragment.setEmptyVisible(false);
        }

        fragment.adapter.setItems(items);
        fragment.adapter.notifyDataSetChanged();
    }
}
