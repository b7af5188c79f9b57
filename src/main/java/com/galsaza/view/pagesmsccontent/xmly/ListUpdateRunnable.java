/*
 * Posted by appendResults to redraw the anchor list on uiHandler: it puts the adapter into anchor
 * mode (1) with all of anchorItems, so each new page appears below the earlier ones.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.galsaza.ximalaya2.FolderModeAdapter;
import com.galsaza.ximalaya.CatalogItem;

import java.util.List;

class ListUpdateRunnable implements Runnable {

    final XmlyClassifyFragment fragment;

    ListUpdateRunnable(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        FolderModeAdapter nadapter = fragment.currentAdapter();
        List<CatalogItem> data = fragment.anchorItems;
        if (data == null || (data != null && data.size() <= 0)) {
            // The empty view is only turned on here; loadAnchorList turns it off before each
            // request.
            fragment.setEmptyVisible(true);
        }

        if (nadapter != null) {
            nadapter.setMode(1);
            nadapter.setItems(data);
            nadapter.notifyDataSetChanged();
        }
    }
}
