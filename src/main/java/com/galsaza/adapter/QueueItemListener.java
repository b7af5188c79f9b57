/*
 * Callback receiving a tapped queue row's position and the list it indexes.
 */
package com.galsaza.adapter;

import java.util.List;

import com.galsaza.device.AlbumInfo;

public interface QueueItemListener {
	public void onQueueItemClick(final int position, final List<AlbumInfo> items);
}
