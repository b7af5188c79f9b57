/*
 * Row-tap callback for MusicTabFragment's adapter: it reads the adapter's current music type and
 * passes it, with the index and list, to onItemSelected.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.MusicType;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class LocalItemClickCallback implements com.galsaza.adapter.OnItemClickListener {
    final MusicTabFragment fragment;

    LocalItemClickCallback(MusicTabFragment mftf) {
        super();
        fragment = mftf;
    }

    @Override
    public void onItemClick(int index, List<AlbumInfo> infos) {

        MusicType type = fragment.adapter.getMusicType();
        fragment.onItemSelected(type, index, infos);

    }

}
