/*
 * Callback that receives a clicked folder row's position and the catalog list.
 */
package com.galsaza.ximalaya2;

import com.galsaza.ximalaya.CatalogItem;

import java.util.List;

public interface FolderSelectListener {
    public void onItemClick(int position, List<CatalogItem> items);
}
