/*
 * Shows the locally cached music that has a play URL on this device's local IP, in three tabs for
 * songs, artists and albums, and reacts to taps on their rows. onCreateView runs onContentReady
 * (finds views, builds the adapter), then onStartLoad (attaches click listeners), then onLoaded,
 * which calls reloadData while needsRefresh is set. That order is needed because reloadData writes
 * titleView and calls performClick on a tab, which only has an effect once the listeners are
 * attached. reloadData rebuilds the sorted song, artist and album lists kept in fields.
 * onItemSelected then either starts playback or pushes a LocalMusicDetailsFragment filtered from
 * those lists. detailTitle and currentType survive recreation through the saved-instance Bundle.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.adapter.MusicType;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumCache;
import com.galsaza.device.AlbumInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.NetworkUtils;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.pagesmsccontent.mymusic.sort.MusicSortHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playlist.source.SourceIds;

public class MusicTabFragment extends SongOptionsFragment
{
    ListView listView;
    Button moreButton;
    LinearLayout tabLayout;
    ImageLoader imageLoader;
    private View rootView;
    String detailTitle;
    MusicType currentType;
    List<AlbumInfo> items;
    LinearLayout songTab;
    LinearLayout singerTab;
    LinearLayout specialTab;
    ImageView selectLine;
    TextView titleView;
    ListAdapterWrapper adapter;
    MusicSortHelper sorter;
    List<AlbumInfo> songList;
    List<AlbumInfo> artistList;
    List<AlbumInfo> albumList;
    Handler handler;
    /**
     * Starts false, but onCreate sets it true, so each view build after onCreate reloads the lists
     * in onLoaded.
     */
    private boolean needsRefresh = false;
    /**
     * A single listener instance is shared by all three tab layouts; it is attached in
     * onStartLoad.
     */
    View.OnClickListener tabClickListener;

    /**
     * All lists start as empty, non-null ArrayLists, so filterBySinger, filterBySpecial and the
     * tab handling see empty data rather than null before the first reloadData. currentType starts
     * as TYPE_UNKNOWN, which reloadData treats like the song tab.
     */
    public MusicTabFragment()
    {
        detailTitle = "UNKNOWN";
        currentType = MusicType.TYPE_UNKNOWN;
        items = new ArrayList();
        songTab = null;
        singerTab = null;
        specialTab = null;
        selectLine = null;
        titleView = null;
        sorter = null;
        songList = new ArrayList();
        artistList = new ArrayList();
        albumList = new ArrayList();
        handler = new Handler();
        tabClickListener = new TabClickListener(this);
    }

    /**
     * Scans songList, the title-sorted list from the last reloadData, and keeps songs whose artist
     * equals s exactly, so the result stays in title order. An empty songList gives an empty list,
     * and a song whose artist is null would throw NullPointerException in equals.
     */
    public List<AlbumInfo> filterBySinger(String s)
    {
        List<AlbumInfo> list = new ArrayList<AlbumInfo>();
        for (int i = 0; i < songList.size(); i++)
        {
            if (songList.get(i).artist.equals(s))
            {
                list.add(songList.get(i));
            }
        }

        return list;
    }

    /**
     * Unlike filterBySinger, this re-reads the album cache for the current local IP instead of
     * using the sorted fields. Matches therefore come back in cache order, with an exact,
     * case-sensitive comparison on the album field.
     */
    public List<AlbumInfo> filterBySpecial(String s)
    {
        List<AlbumInfo> arraylist = new ArrayList<AlbumInfo>();
        List list = AlbumCache.getInstance().getAlbumsWithPlayUrl(NetworkUtils.getLocalIp(getActivity()));
        for (int i = 0; i < list.size(); i++)
        {
            if (((AlbumInfo)list.get(i)).album.equals(s))
            {
                arraylist.add((AlbumInfo)list.get(i));
            }
        }

        return arraylist;
    }

    /**
     * Takes every cached entry with a play URL for this device's IP. It derives one entry per
     * artist and one per album from that list, sorts each of the three by its key, and then
     * reopens the tab recorded in currentType.
     */
    final void reloadData(boolean flag)
    {
        List list = AlbumCache.getInstance().getAlbumsWithPlayUrl(NetworkUtils.getLocalIp(getActivity()));
        List artists = AlbumCache.getInstance().countByArtist(list);
        List albums = AlbumCache.getInstance().uniqueByAlbum(list);
        sorter = MusicSortHelper.getInstance();
        songList = sorter.sortSongs(list, "by_title");
        artistList = sorter.sortSongs(artists, "by_artist");
        albumList = sorter.sortSongs(albums, "by_album");
        titleView.setText(detailTitle.toUpperCase());
        // The comparisons work on ordinals, which is equivalent to comparing the enum constants;
        // any MusicType other than these four opens no tab.
        int i = MusicType.TYPE_UNKNOWN.ordinal();
        int j = MusicType.TYPE_MUSIC.ordinal();
        int k = MusicType.TYPE_SINGER.ordinal();
        int l = MusicType.TYPE_SPECIAL.ordinal();
        int current = currentType.ordinal();
        // TYPE_UNKNOWN, the constructor's default, falls into the song branch, so a first show
        // opens the song tab. For example, after a restore with TYPE_SINGER, the singer tab is
        // clicked instead.
        if (current == i || current == j)
        {
            songTab.performClick();
        } else
        if (current == k)
        {
            singerTab.performClick();
        } else
        if (current == l)
        {
            specialTab.performClick();
        }
    }

    /**
     * i is the tapped row's index into list for the artist and album tabs, and into the adapter's
     * items for songs. For example, tapping row 2 of the artist tab with artist "A" opens a
     * details page holding filterBySinger("A").
     */
    final void onItemSelected(MusicType musictype, int i, List<AlbumInfo> list)
    {
        if (musictype == MusicType.TYPE_MUSIC)
        {
            // Hands the adapter's whole current list and the tapped index to playback, so play
            // starts at that row and continues through the rest; the music pager is closed
            // afterwards.
            PlaybackHelper.playSegment(SourceIds.remoteLocalId, SourceIds.remoteLocalId, "", adapter.getItems(), i);
            closeMusicPager();
        } else
        if (musictype == MusicType.TYPE_SINGER)
        {
            List<AlbumInfo> singerSongs = filterBySinger(list.get(i).artist);
            LocalMusicDetailsFragment detailsFragment = new LocalMusicDetailsFragment();
            detailsFragment.setAlbumInfos(singerSongs);
            FragmentUtils.addFragment(getActivity(), R.id.vfrag, detailsFragment, true);
        } else
        if (musictype == MusicType.TYPE_SPECIAL)
        {
            List<AlbumInfo> albumSongs = filterBySpecial(list.get(i).album);
            LocalMusicDetailsFragment detailsFragment = new LocalMusicDetailsFragment();
            detailsFragment.setAlbumInfos(albumSongs);
            FragmentUtils.addFragment(getActivity(), R.id.vfrag, detailsFragment, true);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onActivityCreated").toString());
    }

    @Override
    public void onContentReady()
    {
        // Relies on rootView already being inflated by onCreateView; every lookup here is repeated
        // on each view build.
        tabLayout = (LinearLayout)rootView.findViewById(R.id.vTabLayout);
        songTab = (LinearLayout)rootView.findViewById(R.id.vmusic_tab_song);
        singerTab = (LinearLayout)rootView.findViewById(R.id.vmusic_tab_singer);
        specialTab = (LinearLayout)rootView.findViewById(R.id.vmusic_tab_special);
        selectLine = (ImageView)rootView.findViewById(R.id.tv_select_line);
        listView = (ListView)rootView.findViewById(R.id.vlist);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.select_icon_refresh_dev);
        moreButton.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
        selectLine.setVisibility(View.VISIBLE);
        // tabWidth is screenWidth / 3, fixed when the fragment is constructed. For example, 1920
        // gives a 640 x 2 px line.
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(tabWidth, 2);
        selectLine.setLayoutParams(layoutparams);
        // A new adapter is made on each view build, so rows set earlier through setData are
        // replaced until the next tab click or setData.
        adapter = new ListAdapterWrapper(getActivity());
        listView.setAdapter(adapter);
        adapter.setImageLoader(imageLoader);
        adapter.setMoreListener(new TrackSelectCallback(this));
        adapter.setItemListener(new LocalItemClickCallback(this));
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onCreate ,savedInstanceState=").append(bundle).toString());
        // Forces onLoaded to reload the lists on the first view build after creation.
        needsRefresh = true;
        if (bundle != null)
        {
            detailTitle = bundle.getString("detailTitle");
            // The type is restored by ordinal, so the enum order must match between save and
            // restore. If the key is missing, Bundle.getInt returns 0 and the first constant is
            // used.
            currentType = MusicType.values()[bundle.getInt("type")];
        }
        // The thumbnail loader is created once per fragment instance and given to each new adapter
        // in onContentReady; onPause clears its cache.
        imageLoader = new ImageLoader(getActivity());
        imageLoader.setImageSize(100, 100);
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onCreateView").toString());
        // rootView is kept across view recreations. Detaching it from its old parent is required
        // because a View can have only one parent, and adding it again would throw
        // IllegalStateException.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else if (rootView.getParent() != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        onContentReady();
        onStartLoad();
        onLoaded();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onDestroy").toString());
    }

    @Override
    public void onLoaded()
    {
        // Runs on every view build, whether or not the data is reloaded.
        ViewUtils.initViewTree((ViewGroup)rootView);
        if (needsRefresh)
        {
            reloadData(true);
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Frees cached thumbnails while the fragment is not visible; they are loaded again as rows
        // are redrawn.
        imageLoader.clearCache();
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onPause").toString());
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onResume ").toString());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        bundle.putString("detailTitle", detailTitle);
        // Stored as an ordinal to match the values()[...] lookup in onCreate.
        bundle.putInt("type", currentType.ordinal());
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onSaveInstanceState").toString());
    }

    @Override
    public void onStartLoad()
    {
        // Attaches the scan (refresh) button, back button and tab handlers; these must be set
        // before reloadData's performClick reaches a tab.
        listView.setLongClickable(false);
        setScrollListener(listView);
        moreButton.setOnClickListener(new ScanClickListener(this));
        rootView.findViewById(R.id.vback).setOnClickListener(new LocalMusicBackListener(this));
        songTab.setOnClickListener(tabClickListener);
        singerTab.setOnClickListener(tabClickListener);
        specialTab.setOnClickListener(tabClickListener);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onStop").toString());
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        super.onViewCreated(view, bundle);
        Log.v("vfrag", (new StringBuilder()).append(getClass().getSimpleName()).append(",onViewCreated").toString());
    }

    /**
     * Clears the application-wide image cache at once. The adapter change is posted to the
     * handler, which runs it on the thread whose looper created it, so the list is updated outside
     * the caller's stack.
     */
    public void setData(String s, List<AlbumInfo> list)
    {
        WAApplication.instance.imageLoader.clearCache();
        handler.post(new UpdateSongListRunnable(this, list, s));
    }

    public void setDetailTitle(String s)
    {
        detailTitle = s;
    }

    @Override
    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
        if (data instanceof MenuEvent)
        {
            MenuEvent event = (MenuEvent)data;
            // When a fragment-hide menu event arrives, a refresh is queued on the handler; the
            // handler null check guards the post.
            if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE && handler != null)
            {
                handler.post(new LocalMusicRefreshRunnable(this));
                return;
            }
        }
    }

    // Width of one of the three tabs.
    final int tabWidth = WAApplication.instance.screenWidth / 3;

}
