/*
 * Receives the result of a track request for TrackListFragment. Both paths clear loading so that
 * another request can go out. Results go through appendTracks, while an error prints the stack
 * trace, shows a message and redisplays the tracks already loaded.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.nie.showbox.R;
import com.galsaza.ximalaya2.AlbumAdapter;
import com.galsaza.ximalaya.AlbumListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class TrackLoadCallback implements AlbumListener
{
    TrackLoadCallback(TrackListFragment fragment) {
        this.owner = fragment;
    }

    public void onError(Throwable throwable)
    {
        throwable.printStackTrace();
        owner.loading = false;
        // Any exception from showing the message is swallowed so that the list clean-up below
        // still runs.
        try
        {
            WAApplication.instance.showMessage(owner.getActivity(), true, WAApplication.instance.getResources().getString(R.string.loaderror));
        }
        catch(Exception ignored)
        {}

        AlbumAdapter adapter = owner.findAdapter();
        if (adapter != null)
        {
            // setContentShown(true) is called only when no track has loaded yet. Tracks already shown
            // stay in the adapter.
            if ((owner.tracks == null) || ((owner.tracks != null) && (owner.tracks.size() <= 0))) {
                owner.setContentShown(true);
            }
            // The wait message is hidden only when the adapter is found.
            adapter.setItems(owner.tracks);
            adapter.notifyDataSetChanged();
            if (owner.listView.isRefreshing()) {
                owner.listView.onRefreshComplete();
            }
            WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
        }
    }

    public void onAlbums(List albums)
    {
        owner.loading = false;
        if (owner.listView.isRefreshing()) {
            owner.listView.onRefreshComplete();
        }
        owner.listView.onRefreshComplete();
        // The raw list is passed on as album items, and appendTracks drops any that have no play
        // address.
        owner.appendTracks(albums);
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
    }

    final TrackListFragment owner;
    }
