/*
 * Callback contract for one page of songs with its total and page counts, or a failure.
 */
package com.galsaza.metadata;

import com.galsaza.device.PlaylistInfo;

import java.util.List;

public interface PagedSongsListener {
    void onPagedSongs(List<PlaylistInfo> songs, int totalCount, int pageCount);

    void onError(Throwable e);
}
