/*
 * Switches MusicTabFragment between its song, singer and album tabs: the clicked tab moves the
 * selection line and sets currentType, then the adapter takes that type and the matching list is
 * loaded.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.LinearLayout;

import com.galsaza.adapter.MusicType;

import org.teleal.cling.support.playlist.source.SourceIds;

class TabClickListener implements View.OnClickListener {
    final MusicTabFragment host;

    TabClickListener(MusicTabFragment music) {
        super();
        host = music;
    }

    @Override
    public void onClick(View v) {
        LinearLayout.LayoutParams ll = (LinearLayout.LayoutParams) host.selectLine
                .getLayoutParams();
        if (v == host.songTab) {
            // The line's left margin is tab index times tabWidth; with tabWidth 240 the third tab
            // puts it at 480.
            ll.leftMargin = 0;
            host.currentType = MusicType.TYPE_MUSIC;
        } else if (v == host.singerTab) {
            ll.leftMargin = host.tabWidth;
            host.currentType = MusicType.TYPE_SINGER;
        } else if (v == host.specialTab) {
            ll.leftMargin = host.tabWidth * 2;
            host.currentType = MusicType.TYPE_SPECIAL;
        }
        host.selectLine.setLayoutParams(ll);
        // This chain reads currentType, not v, so a click from any other view reapplies the old
        // margin and reloads the current list.
        if (MusicType.TYPE_MUSIC == host.currentType) {
            host.adapter
                    .setMusicType(host.currentType);
            host.setData(SourceIds.remoteLocalId, host.songList);
        } else if (MusicType.TYPE_SINGER == host.currentType) {
            host.adapter
                    .setMusicType(host.currentType);
            host.setData(SourceIds.remoteLocalId, host.artistList);
        } else if (MusicType.TYPE_SPECIAL == host.currentType) {
            host.adapter
                    .setMusicType(host.currentType);
            host.setData(SourceIds.remoteLocalId, host.albumList);
        }

    }

}
