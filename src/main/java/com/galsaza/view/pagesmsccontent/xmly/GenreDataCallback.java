/*
 * Receives the category-tag response requested by loadGenreList, and both paths clear requesting
 * first. Tags that arrive are appended to genreItems, which already starts with the "all" entry
 * added in onActivityCreated, and the adapter is put in genre mode with that list. On failure an
 * error message is shown and the existing genre list is shown again.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.FolderModeAdapter;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.ximalaya.CatalogListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class GenreDataCallback implements CatalogListener {

    final XmlyClassifyFragment fragment;

    GenreDataCallback(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        fragment.requesting = false;
        try {
            WAApplication.instance.showMessage(fragment.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
        } catch (Exception e1) {
        }

        FolderModeAdapter nadapter = fragment.currentAdapter();
        if (nadapter != null) {
            // The content replaces the progress view only when no genres are held, which is
            // skipped whenever the default entry is already in genreItems.
            if (fragment.genreItems == null || (fragment.genreItems != null && fragment.genreItems.size() <= 0)) {
                fragment.setContentShown(true);
            }

            if (nadapter != null) {
                nadapter.setMode(0);
                nadapter.setItems(fragment.genreItems);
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

        FolderModeAdapter nadapter = fragment.currentAdapter();

        // The empty view shows when there is no adapter, or when both the response and genreItems
        // are empty; because genreItems holds the default entry, an empty response falls to the
        // else branch and redraws just that entry. The wait message is dismissed only in the else
        // branch.
        if (nadapter == null || (items == null || (items != null && items.size() <= 0)) && (fragment.genreItems == null || (fragment.genreItems != null && fragment.genreItems.size() <= 0))) {
            fragment.setEmptyVisible(true);
        } else {
            fragment.setEmptyVisible(false);
            if (items != null) {
                // Tags are appended rather than replacing the list, so the default "all" entry
                // stays first.
                fragment.genreItems.addAll(items);
            }

            nadapter.setMode(0);
            nadapter.setItems(fragment.genreItems);
            nadapter.notifyDataSetChanged();
            WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        }
    }
}
