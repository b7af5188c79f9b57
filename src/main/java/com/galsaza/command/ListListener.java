/*
 * Receives song lists from the list callbacks: a plain list, one page of results with the total
 * page count, or an error.
 */
package com.galsaza.command;

import com.galsaza.device.AlbumInfo;

import java.util.List;

public interface ListListener {

	void onResult(List<AlbumInfo> songs);

	void onPagedResult(List<AlbumInfo> songs, int totalPages);
	
	void onError(Throwable throwable);

}
