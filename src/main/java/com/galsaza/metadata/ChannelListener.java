/*
 * Callback contract for channel lists: an AlbumItem list, or a failure.
 */
package com.galsaza.metadata;

import com.galsaza.data.info.AlbumItem;

import java.util.List;

public interface ChannelListener {
    void onChannels(List<AlbumItem> channels);

    void onError(Throwable e);
}
