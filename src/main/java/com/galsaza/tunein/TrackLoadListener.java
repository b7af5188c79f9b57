/*
 * Callback for a loaded track; TuneBrowseLoadCallback passes the full response body as trackUri.
 */
package com.galsaza.tunein;

import com.galsaza.device.AlbumInfo;

public interface TrackLoadListener {

	void onTrackLoaded(String trackUri, AlbumInfo trackInfo);
	
}
