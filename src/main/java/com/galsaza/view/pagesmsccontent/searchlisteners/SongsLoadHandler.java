/*
 * Receives the answer to SingerListFragment's singer load. Both outcomes hide the wait message. On
 * success, a non-empty list shows the list view and goes to showSongs, while a null or empty list
 * shows the empty label instead; an error leaves the views as they were.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.galsaza.metadata.SingerListListener;
import com.galsaza.app.WAApplication;
import com.galsaza.data.device.DeviceRecord;

import java.util.List;

class SongsLoadHandler implements SingerListListener{
    final SingerListFragment owner;
    SongsLoadHandler(SingerListFragment frag){
        owner = frag;
    }

    @Override
    public void onError(Throwable error) {
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
    }

    @Override
    public void onSongInfos(List<DeviceRecord> infos) {
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
        if (owner.handler4 != null) {
            // Dropping pending posts here keeps an older list from reaching the adapter after this
            // answer.
            owner.handler4.removeCallbacksAndMessages(null);
        }
        if (infos != null && infos.size() > 0) {
            owner.emptyLabel.setVisibility(View.GONE);
            owner.songList.setVisibility(View.VISIBLE);
            owner.showSongs(infos);
        } else {
            owner.emptyLabel.setVisibility(View.VISIBLE);
            owner.songList.setVisibility(View.GONE);
        }
    }
}
