package com.galsaza.view.pagesmsccontent.e;

import com.galsaza.tunein.TuneBrowseParser;
import com.galsaza.tunein.ui.OnItemPlayListener;
import com.galsaza.tunein.ui.TuneRadioItem;

import java.util.List;

/**
 * A station's play button: its stream URL is fetched, then the speaker plays it.
 */
class TuneInPlayListener implements OnItemPlayListener {

    final RefreshableListFragment owner;

    TuneInPlayListener(RefreshableListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemPlay(int pos, List<TuneRadioItem> list) {
        TuneBrowseParser.loadTrack(list.get(pos), new TuneInTrackListener(owner));
    }

}
