/*
 * Callback for a station's more button, with its position and all stations.
 */
package com.galsaza.adapter;

import com.galsaza.device.AlbumInfo;

import java.util.List;

public interface StationMoreListener {
	public void onStationMore(int position, List<AlbumInfo> items);
}
