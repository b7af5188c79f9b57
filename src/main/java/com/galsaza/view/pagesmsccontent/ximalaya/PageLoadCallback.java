package com.galsaza.view.pagesmsccontent.ximalaya;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.AlbumDetailAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;

import java.util.List;

/**
 * Receives album page results for AnchorDetailFragment. Both the success and error paths clear the
 * owner's loading flag, end pull-to-refresh and dismiss the message through showMessageOnUiThread
 * with false and null. Errors show the loaderror message and re-bind the existing items; successes
 * hand the albums to appendItems.
 */
class PageLoadCallback implements AlbumListener {
    final AnchorDetailFragment owner;

    PageLoadCallback(AnchorDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onError(Throwable th) {
        th.printStackTrace();
        // Cleared before anything that may throw, so the flag is reset even if a later step fails.
        this.owner.loading = false;
        // Any exception from showing the message is swallowed, so the adapter recovery below still
        // runs.
        try {
            WAApplication.instance.showMessage(this.owner.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
        } catch (Exception e) {
        }
        AlbumDetailAdapter adapter = this.owner.getListAdapter();
        if (adapter != null) {
            // With no items loaded at all, setContentShown(true) is called on the fragment. Existing
            // items are re-bound either way.
            if (this.owner.items == null || (this.owner.items != null && this.owner.items.size() <= 0)) {
                this.owner.setContentShown(true);
            }
            adapter.setItems(this.owner.items);
            adapter.notifyDataSetChanged();
            if (this.owner.listView.isRefreshing()) {
                this.owner.listView.onRefreshComplete();
            }
            // Dismissed only when an adapter exists; with a null adapter, the refresh is also left
            // running.
            WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
        }
    }

    @Override
    public void onAlbums(List<Album> albums) {
        this.owner.loading = false;
        if (this.owner.listView.isRefreshing()) {
            this.owner.listView.onRefreshComplete();
        }
        this.owner.listView.onRefreshComplete();
        // Refresh completion and the loading flag are handled before the new albums are appended.
        this.owner.appendItems(albums);
        WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
    }
}
