/*
 * Receives a parsed album or track list, null for an empty array, or the failure.
 */
package com.galsaza.ximalaya;

import java.util.List;

public interface AlbumListener {
	void onAlbums(List<Album> albums);
	void onError(Throwable throwable);
}
