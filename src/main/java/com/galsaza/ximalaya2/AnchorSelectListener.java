/*
 * Callback that receives a clicked anchor row's position and the adapter's Album list.
 */
package com.galsaza.ximalaya2;

import com.galsaza.ximalaya.Album;

import java.util.List;

public interface AnchorSelectListener {
    public void onItemClick(int position, List<Album> items);
}
