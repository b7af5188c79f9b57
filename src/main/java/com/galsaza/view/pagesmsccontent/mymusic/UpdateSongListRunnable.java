/*
 * Stamps every song in the given list with queueName as its sourceType, puts them in a new list
 * and installs that list in the MusicTabFragment adapter. MusicTabFragment.setData posts it on the
 * fragment's handler. A null list leaves the adapter unchanged, and an empty list clears it. Local
 * mode is switched on for SourceIds.remoteLocalId before the adapter is told to redraw.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.util.Log;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

class UpdateSongListRunnable
    implements Runnable
{
    final MusicTabFragment fragment;
    final List items;
    final String queueName;

    UpdateSongListRunnable(MusicTabFragment musictabfragment, List list, String s)
    {
        fragment = musictabfragment;
        items = list;
        queueName = s;
    }

    @Override
    public void run()
    {
        if (items == null)
        {
            return;
        }
        // The adapter gets its own list, so later adds or removes on the caller's list do not
        // change the rows shown.
        List<AlbumInfo> arraylist = new ArrayList<AlbumInfo>();
        int i = 0;
        do
        {
            if (i >= items.size())
            {
                break;
            }
            AlbumInfo albuminfo = (AlbumInfo)items.get(i);
            Log.v("albumAction", (new StringBuilder()).append(" old:").append(albuminfo).toString());
            // The AlbumInfo objects themselves are shared with the caller, so the caller sees the
            // new sourceType too.
            albuminfo.sourceType = queueName;
            arraylist.add(albuminfo);
            System.out.println();
            i++;
        } while (true);
        fragment.adapter.setItems(arraylist);
        // Local mode is set only when queueName equals SourceIds.remoteLocalId. queueName must be non-null.
        if (queueName.equals(SourceIds.remoteLocalId))
        {
            fragment.adapter.setLocalMode();
        }
        // Redraws only after both the items and, where it applies, local mode are set, so one
        // redraw reflects both.
        fragment.adapter.notifyDataSetChanged();
        System.out.println((new StringBuilder()).append("=====notifyViewChanged======").append(fragment.adapter.getCount()).toString());
    }
}
