/*
 * Callback that receives a clicked album row's position and the adapter's item list.
 */
package com.galsaza.ximalaya2;

import com.galsaza.device.AlbumInfo;

import java.util.List;

public interface AlbumSelectListener {
    public void onItemClick(int position, List<AlbumInfo> items);
}
