/*
 * Callback contract for the playlist ItemList, or a failure.
 */
package com.galsaza.metadata;

import com.galsaza.data.list.ItemList;

public interface PlaylistListener {
    void onPlaylist(ItemList playlist);

    void onError(Throwable e);
}
