/*
 * Receives the result of the hot-anchor request started by loadAnchorList. Both paths first clear
 * the fragment's requesting flag, so a later pull or tab switch can start a new request. Both end
 * with the wait-message call that pairs with the please-wait shown at load start. Items are handed
 * to appendResults, which accumulates pages and redraws on uiHandler. On failure an error message
 * is shown and the adapter is put back on the anchors already loaded.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.FolderModeAdapter;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.ximalaya.CatalogListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class AnchorDataCallback implements CatalogListener {

    final XmlyClassifyFragment fragment;

    AnchorDataCallback(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        fragment.requesting = false;
        try {
            WAApplication.instance.showMessage(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
        } catch (Exception e1) {
        }

        // Everything below is skipped when the list has no adapter yet, so the refresh animation
        // and wait message are then left to the timeout.
        FolderModeAdapter nadapter = fragment.currentAdapter();
        if (nadapter != null) {
            // The content replaces the progress view only when no anchors have arrived yet.
            if (fragment.anchorItems == null || (fragment.anchorItems != null && fragment.anchorItems.size() <= 0)) {
                fragment.setContentShown(true);
            }

            if (nadapter != null) {
                nadapter.setMode(1);
                nadapter.setItems(fragment.anchorItems);
                nadapter.notifyDataSetChanged();
            }

            if (fragment.listView.isRefreshing()) {
                fragment.listView.onRefreshComplete();
            }
            WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        }
    }

    @Override
    public void onItems(List<CatalogItem> items) {
        fragment.requesting = false;
        if (fragment.listView.isRefreshing()) {
            fragment.listView.onRefreshComplete();
        }

        // 在这里每次都需要刷新
        fragment.listView.onRefreshComplete();
        // Items are not added here directly; appendResults also updates hasData, which decides
        // whether the next pull advances the page.
        fragment.appendResults(items);
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }
}
