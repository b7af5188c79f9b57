/*
 * Handles a tap on a row of the classify list's FolderModeAdapter, which gets this listener in
 * createAdapter. currentMode picks the next page: a GenreAlbumFragment for the tapped tag in genre
 * mode, or an AlbumListFragment for the tapped anchor in anchor mode. Either one is pushed into
 * the vfrag container.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.FolderModeAdapter;
import com.galsaza.ximalaya2.FolderSelectListener;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.anchor.AlbumListFragment;
import com.galsaza.view.pagesmsccontent.ximalaya.GenreAlbumFragment;

import java.util.List;

class TabItemClickListener implements FolderSelectListener {

    final XmlyClassifyFragment fragment;

    TabItemClickListener(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, List<CatalogItem> items) {
        FolderModeAdapter nadapter = fragment.currentAdapter();
        // Without an adapter the list is not set up, so the tap is ignored.
        if (nadapter == null) {
            return;
        }

        CatalogItem catalog = items.get(position);
        if (fragment.currentMode == 0) {
            // The tapped item's id is overwritten in place with the page's category id, so the
            // entry held in the list keeps that id afterwards; its other fields stay as they were.
            catalog.id = fragment.selectedItem.id;
            GenreAlbumFragment subFragment = new GenreAlbumFragment();
            subFragment.setCategory(catalog);
            FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag, subFragment, true);
        } else if (fragment.currentMode == 1) {
            AlbumListFragment subFragment = new AlbumListFragment();
            subFragment.setAnchor(catalog);
            FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag, subFragment, true);
        }
    }
}
