package com.galsaza.view.pagesmsccontent.search;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.nie.showbox.R;
import com.galsaza.device.AlbumInfo;

import java.util.List;

/**
 * Songs, albums or song lists, chosen in the tab row under the search box. The pinned tab row
 * follows. The kind's results so far are shown; with none yet, the current word is searched for
 * that kind.
 */
class HeaderTabChangeListener implements RadioGroup.OnCheckedChangeListener
{
    HeaderTabChangeListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // A group also reports the button it unchecks on its way to the new one; only the button
        // that ends up checked counts.
        RadioButton button = (RadioButton) group.findViewById(checkedId);
        if (button == null || !button.isChecked())
        {
            return;
        }
        if (fragment.tabRadioGroup.getCheckedRadioButtonId() != checkedId)
        {
            fragment.tabRadioGroup.check(checkedId);
        }
        int mode = 0;
        List<AlbumInfo> shown = fragment.songs;
        if (checkedId == R.id.radio_album)
        {
            mode = 1;
            shown = fragment.albums;
        } else if (checkedId == R.id.radio_songlist)
        {
            mode = 2;
            shown = fragment.songLists;
        }
        fragment.fetchMode = mode;
        fragment.updateList(mode, shown);
        if (shown.size() == 0 && fragment.keyword.trim().length() > 0)
        {
            if (mode == 1)
            {
                fragment.searchAlbums(fragment.keyword);
            } else if (mode == 2)
            {
                fragment.searchSongLists(fragment.keyword);
            } else
            {
                fragment.searchSongs(fragment.keyword);
            }
        }
    }

    final SearchFragment fragment;
}
