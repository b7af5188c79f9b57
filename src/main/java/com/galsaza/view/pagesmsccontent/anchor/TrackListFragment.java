/*
 * Shows the playable tracks of one album in a pull-to-refresh list that loads more from its end.
 * loadData requests fifty tracks per page and schedules a 15-second timeout. TrackLoadCallback
 * hands each result to appendTracks, which converts the items to playback entries and posts
 * TrackUpdateRunnable to rebind the adapter. TrackRefreshListener advances page and reloads, and a
 * tap on a row starts playback through TrackItemClickListener. setTrack must be called before the
 * views are built, because the title and id come from that album.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.Mode;
import com.galsaza.ximalaya2.AlbumAdapter;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;
import com.galsaza.ximalaya.XimalayaApi;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.TrackItem;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class TrackListFragment extends ListBaseFragment
{
    /**
     * Bound to the looper of the constructing thread; list updates, refresh stops and hide redraws
     * are all posted through it.
     */
    Handler handler = new Handler();
    boolean loading = false;
    PTRListView listView = null;

    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;

    /**
     * The album whose tracks are listed; its title names both the page and the playback queue.
     */
    Album track = null;
    /**
     * Converted tracks loaded so far; entries without a play address are never added.
     */
    List<AlbumInfo> tracks = new ArrayList();
    /**
     * Set from the last page: true when that page yielded at least one playable track.
     */
    boolean hasMore = false;
    int page = 1;
    AlbumListener loadCallback = new TrackLoadCallback(this);


    @Override
    protected int getContentLayoutId()
    {
        return R.layout.frag_menu_xmly_anchor_detail;
    }

    @Override
    public void onContentReady()
    {
        listView = (PTRListView)contentView.findViewById(R.id.vlist);
        titleView = (TextView)contentView.findViewById(R.id.vtitle);
        backButton = (Button)contentView.findViewById(R.id.vback);
        moreButton = (Button)contentView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);
        // This fails if setTrack was not called first.
        titleView.setText(track.title.toUpperCase());
        listView.setMode(Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.txt_label_nothing));
        setEmptyVisible(false);
    }

    public void setTrack(Album album)
    {
        track = album;
    }

    @Override
    public void onStartLoad()
    {
        //返回按钮监听器
        backButton.setOnClickListener(new TrackBackClickListener(this));
        //设置刷新监听器
        listView.setOnRefreshListener(new TrackRefreshListener(this));
    }

    @Override
    public void onLoaded()
    {
        super.onLoaded();
    }

    void appendTracks(List<Album> items)
    {
        // Only tracks with a play address survive conversion. Example: a page of 50 items in which
        // 3 lack playUri adds 47 songs and sets hasMore, while a page where no item can play
        // clears hasMore even though items came back.
        List songs = new ArrayList();
        if (items != null)
        {
            for (int i = 0; i < items.size(); i++)
            {
                AlbumInfo song = toSong(items.get(i));
                if (song != null) {
                    songs.add(song);
                }
            }
        }
        if ((songs != null) && (songs.size() != 0)) {
            hasMore = true;
        } else {
            hasMore = false;
        }
        if ((songs != null) && (songs.size() > 0)) {
            tracks.addAll(songs);
        }  if (handler != null)
        {
            // Drops every pending post, including queued hide redraws and timeout refresh stops,
            // before the rebind is queued.
            handler.removeCallbacksAndMessages(null);
            handler.post(new TrackUpdateRunnable(this));
        }
    }

    /**
     * 只转换有播放地址的曲目，否则返回null
     */
    private AlbumInfo toSong(Album album)
    {
        AlbumInfo song = null;
        // Example mapping: the album's artist fills creator, artist and album, while singerId,
        // albumId and trackNumber are set to zero.
        if (album.playUri != null)
        {

            song = new TrackItem();
            song.songId = album.id;
            song.title = album.title;
            song.creator = album.artist;
            song.artist = album.artist;
            song.singerId = 0L;
            song.album = album.artist;
            song.albumId = 0L;
            song.sourceType = "Ximalaya";
            song.trackNumber = 0;
            song.albumArtUri = album.coverUrl;
            // streamUrl and duration2 exist only on TrackItem, hence the casts.
            song.playUri = album.playUri;
            ((TrackItem) song).streamUrl = album.streamUrl;
            ((TrackItem) song).duration2 = album.duration;
        }
        return song;
    }

    final void loadData()
    {
        // Without a service listener no request is sent and the empty label is shown.
        if (WAApplication.instance.getServiceListener() == null)
        {
            setEmptyVisible(true);
            return;
        }
        setEmptyVisible(false);
        if (!loading)
        {
            loading = true;
            WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
            // Each request schedules its own timeout, which hides the wait message and stops the
            // refresh but leaves loading as it is.
            OneShotTimer.schedule(new TrackTimeoutTask(this), 15000L);
            XimalayaApi.getAlbumTracks(track.id, page, 50, loadCallback);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(createAdapter());
        setContentShown(true);
        loadData();
    }


    private AlbumAdapter createAdapter()
    {
        AlbumAdapter adapter = new AlbumAdapter(getActivity());
        adapter.setListener(new TrackItemClickListener(this));
        return adapter;
    }

    /**
     * Unwraps the adapter when ListView has wrapped it in a HeaderViewListAdapter for headers or
     * footers; returns null before the views are found.
     */
    final AlbumAdapter findAdapter()
    {
        if (listView == null) {
            return null;
        }
        return (
                listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter ?
                        (AlbumAdapter)((HeaderViewListAdapter)listView.getRefreshableView().getAdapter()).getWrappedAdapter() :
                        (AlbumAdapter)listView.getRefreshableView().getAdapter());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onResume()
    {
        super.onResume();
    }

    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        // Only a fragment-hide menu event triggers a redraw, and it is posted to the handler
        // instead of running inline.
        if (((data instanceof MenuEvent)) && (((MenuEvent)data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE)) {
            handler.post(new TrackHideRunnable(this));
        }
    }
    final void refreshAdapter()
    {
        AlbumAdapter adapter = findAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
