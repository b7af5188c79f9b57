/*
 * Callback contract for a singer's albums as AlbumInfo objects, or a failure.
 */
package com.galsaza.metadata;

import com.galsaza.device.AlbumInfo;

import java.util.List;

public interface SingerAlbumsListener {
    void onSongs(List<AlbumInfo> singers);

    void onError(Throwable e);
}
