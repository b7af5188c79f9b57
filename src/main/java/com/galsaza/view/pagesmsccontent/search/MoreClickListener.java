package com.galsaza.view.pagesmsccontent.search;

import android.view.View;

import com.galsaza.view.popup.PlaylistPopup;

/**
 * The title bar's more button: a new menu each time, opened at the list's top offset.
 */
class MoreClickListener implements View.OnClickListener
{
    MoreClickListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        fragment.playlistPopup = new PlaylistPopup(fragment.getActivity(), 0, fragment.listView.getTop());
        fragment.playlistPopup.setCallback(fragment.songSearchCallback);
        fragment.playlistPopup.show();
    }

    final SearchFragment fragment;
}
