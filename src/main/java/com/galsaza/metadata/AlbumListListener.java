/*
 * Callback contract for album lists: a ChannelInfo list, or the failure that stopped it.
 */
package com.galsaza.metadata;

import com.galsaza.data.device.ChannelInfo;

import java.util.List;

public interface AlbumListListener {
    void onAlbums(List<ChannelInfo> channels);

    void onError(Throwable e);
}
