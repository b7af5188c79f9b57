/*
 * A fragment that searches songs, albums and song lists by keyword and shows the results in a
 * pull-to-refresh list. onCreate loads the message strings and sets restoring. onCreateView
 * inflates the layout once, reuses it afterwards, and reattaches listener objects that hold this
 * fragment and work directly on its package-private fields. onActivityCreated installs a fresh
 * SearchAdapter. The three search methods share one keyword and one searching flag, but each keeps
 * its own page counter. appendToNowPlaying is how every method reaches the adapter currently on
 * the list.
 */
package com.galsaza.view.pagesmsccontent.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.adapter.SearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.command.MusicApi;
import com.galsaza.device.AlbumInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.pagesmsccontent.mymusic.TabMusicRecentlyMgtActivity;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.PlaylistPopup;
import com.galsaza.view.popup.PopupMenuCallback;
import com.galsaza.view.popup.SearchHistoryPopup;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class SearchFragment extends SongOptionsFragment
{


    /**
     * Sets defaults only; anything that needs the activity or the views is filled in by onCreate
     * and initViews. All three page counters start at 1 and pageSize is 50.
     */
    public SearchFragment()
    {
        emptyHintView = null;
        restoring = false;
        searching = false;
        songPage = 1;
        albumPage = 1;
        songListPage = 1;
        keyword = "";
        noKeyMessage = "";
        waitMessage = "";
        noMoreMessage = "";
        pageSize = 50;    //分页加载时每页的大小
        fetchMode = 0;
        playlistPopup = null;
        handler = new Handler();
        headerView = null;
        headerRadioGroup = null;
        tabRadioGroup = null;
        songRadio = null;
        albumRadio = null;
        songListRadio = null;
        count = 0;
        songs = new ArrayList<AlbumInfo>();
        albums = new ArrayList<AlbumInfo>();
        songLists = new ArrayList<AlbumInfo>();
        songsEnded = false;
        albumsEnded = false;
        songListsEnded = false;
        // Each listener is created once per fragment instance and given this, so the same objects
        // are reattached on every bindListeners call.
        songSearchCallback = new SongSearchMenuCallback(this);
        songCallback = new SongSearchListener(this);
        albumCallback = new AlbumSearchListener(this);
        songListCallback = new SongListSearchListener(this);
    }

    /**
     * Needs rootView already inflated; onCreateView calls it only on the first inflation, so these
     * view fields persist while rootView is reused.
     */
    public void initViews()
    {
    	backButton = (Button)rootView.findViewById(R.id.vback);
        listView = (PTRListView)rootView.findViewById(R.id.vlist);
        titleView = (TextView)rootView.findViewById(R.id.vtitle);
        emptyHintView = (TextView)rootView.findViewById(R.id.vemptyHint);
        tabhostLayout = (LinearLayout) rootView.findViewById(R.id.tabhost_layout);
        tabhostLayout.setVisibility(View.GONE);
        emptyHintView.setVisibility(View.GONE);
        tabRadioGroup = (RadioGroup)rootView.findViewById(R.id.songinfo_radiogroup);
        songRadio = (RadioButton)rootView.findViewById(R.id.radio_song);
        albumRadio = (RadioButton)rootView.findViewById(R.id.radio_album);
        songListRadio = (RadioButton)rootView.findViewById(R.id.radio_songlist);
        searchMsgView = (TextView)rootView.findViewById(R.id.vsearch_msg);
        moreButton = (Button)rootView.findViewById(R.id.vmore);
        moreButton.setBackgroundResource(R.drawable.icon_header_more_pressed);
        moreButton.setEnabled(false);
        moreButton.setVisibility(View.VISIBLE);
        listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        // The message under the search box depends on whether Wi-Fi is enabled at the moment the
        // views are built.
        WifiManager wifimanager = (WifiManager)WAApplication.instance.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager.isWifiEnabled())
        {
            // Builds two-line HTML: the head text, a break, then the tail text in grey #999999.
            searchMsgView.setText(Html.fromHtml(String.format("%s <br> %s", new Object[] {
                getString(R.string.music_search_available_head).toString(), (new StringBuilder("<font color=#999999>")).append(getString(R.string.music_search_available_end).toString()).append("</font>").toString()
            })));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_available_search);
            // setCompoundDrawables draws nothing without bounds, so they are set to the drawable's
            // minimum size; the icon sits above the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, drawable, null, null);
        } else
        {
            searchMsgView.setText(getString(R.string.music_search_not_available).toString());
            Drawable drawable1 = getResources().getDrawable(R.drawable.icon_not_available_search);
            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
            searchMsgView.setCompoundDrawables(null, drawable1, null, null);
        }
        // Two headers are added in order, the search box and then the hidden tab header. A
        // ListView with headers wraps its adapter in a HeaderViewListAdapter, which is why
        // appendToNowPlaying unwraps it.
        View view = View.inflate(getActivity(), R.layout.item_ttpod_search_box, null);
        searchBox = (RelativeLayout)view.findViewById(R.id.vsearch_box);
        listView.getRefreshableView().addHeaderView(view);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ttpodsearch_header, null);
        headerRadioGroup = (RadioGroup)headerView.findViewById(R.id.songinfo_radiogroup);
        headerView.setVisibility(View.GONE);
        listView.getRefreshableView().addHeaderView(headerView);
        titleView.setText(getString(R.string.title_search).toUpperCase());
    }

    /**
     * Runs on every onCreateView, so listeners are attached again each time the view is recreated;
     * menu and presetManager must already exist, which onCreate ensures.
     */
    public void bindListeners()
    {
        setBackClickListener(backButton);
        headerRadioGroup.setOnCheckedChangeListener(new HeaderTabChangeListener(this));
        tabRadioGroup.setOnCheckedChangeListener(new TabChangeListener(this));
        moreButton.setOnClickListener(new MoreClickListener(this));
        menu.setListener(new SearchMenuListener(this));
        searchBox.setOnClickListener(new SearchBoxClickListener(this));
        listView.setOnRefreshListener(new SearchRefreshListener(this));
        listView.getRefreshableView().setOnScrollListener(new SearchScrollListener(this));
        presetManager.setOnPresetClickListener(new PresetSaveCallback(this));
    }

    public void setupExtras()
    {

    }

    /**
     * Opens the recent-items management screen with recently_key set to 1 and the adapter's
     * current items as recently_list; the cast means the item list must be Serializable.
     */
    void buildOptionItems()
    {
    	SearchAdapter adapter = appendToNowPlaying();
        if (adapter != null)
        {
            Intent intent = new Intent(getActivity(), TabMusicRecentlyMgtActivity.class);
            intent.putExtra("recently_key", 1);
            intent.putExtra("recently_list", (Serializable)adapter.getItems());
            startActivity(intent);
        }
    }

    /**
     * Shows a wait message, schedules PresetTimeoutTask for 10 seconds later, then asks the
     * service listener for the key mapping, whose reply goes to PresetQueueCallback. If there is
     * no service listener, only the wait message and the timeout happen.
     */
    void addToFavorites()
    {
        presetManager.setTitle(keyword);
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
        handler.postDelayed(new PresetTimeoutTask(this), 10000L);
        if (WAApplication.instance.getServiceListener() != null)
            WAApplication.instance.getServiceListener().getKeyMapping(new PresetQueueCallback(this));
    }

    /**
     * Replaces the adapter's type and items together and redraws; does nothing when no adapter is
     * attached.
     */
    void updateList(int mode, List<AlbumInfo> list)
    {
    	SearchAdapter searchAdapter = appendToNowPlaying();
        if (searchAdapter != null)
        {
        	searchAdapter.setType(mode);
        	searchAdapter.setItems(list);
        	searchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each call is ignored while any search is in flight. A new keyword resets songPage to 1 and
     * clears the visible list. A blank keyword shows noKeyMessage and schedules
     * EmptySongKeywordTask after 100 ms. Otherwise it requests page songPage with 50 items per
     * page.
     */
    void searchSongs(String word)
    {
        emptyHintView.setVisibility(View.GONE);

        if (searching)
        {
            return;
        }
        // When the keyword is unchanged, songPage is kept, so the request fetches whatever page
        // the counter now holds.
        if (!word.equals(keyword))
        {
            songPage = 1;
            keyword = word;
            // keyword has already been replaced before these early returns.
            if (listView == null)
                return;
            SearchAdapter searchAdapter = appendToNowPlaying();
            if (searchAdapter == null)
                return;
            searchAdapter.getItems().clear();
            searchAdapter.notifyDataSetChanged();
        }
        // Trimming means a keyword of only spaces is treated as empty.
        if (keyword.trim().length() == 0)
        {
            handler.postDelayed(new EmptySongKeywordTask(this), 100L);
            WAApplication.instance.showMessage(getActivity(), true, noKeyMessage);
        } else
        {
        // The flag is not cleared in this method and is shared by all three search types, so a
        // pending song search also blocks album and song-list searches.
        searching = true;
        listView.setVisibility(View.VISIBLE);
        searchMsgView.setVisibility(View.GONE);
        String s = getActivity().getString(R.string.pleasewait);
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, s);
        MusicApi.searchSongs(keyword, songPage, pageSize, songCallback);
        }
    }

    /**
     * Album version of searchSongs; a new keyword resets only albumPage, and results go to
     * albumCallback.
     */
    void searchAlbums(String word)
    {
    	emptyHintView.setVisibility(View.GONE);
    	if (searching)
    	{
    		return;
    	}
        if (!word.equals(keyword))
        {
        	albumPage = 1;
            keyword = word;
            if (listView == null)
                return;
            SearchAdapter searchAdapter = appendToNowPlaying();
            if (searchAdapter == null)
                return;
            searchAdapter.getItems().clear();
            searchAdapter.notifyDataSetChanged();
        }
        if (keyword.trim().length() == 0)
        {
            handler.postDelayed(new EmptyAlbumKeywordTask(this), 100L);
            WAApplication.instance.showMessage(getActivity(), true, noKeyMessage);
        } else
        {
        	searching = true;
	        listView.setVisibility(View.VISIBLE);
	        searchMsgView.setVisibility(View.GONE);
	        String s = getActivity().getString(R.string.pleasewait);
	        WAApplication.instance.showMessageOnUiThread(getActivity(), true, s);
	        MusicApi.searchAlbums(keyword, albumPage, pageSize, albumCallback);
        }
    }
    
    /**
     * Song-list version of searchSongs; a new keyword resets only songListPage, and the request
     * goes through MusicApi.searchPlaylists.
     */
    void searchSongLists(String word)
    {
    	emptyHintView.setVisibility(View.GONE);
    	if (searching)
    	{
    		return;
    	}
        if (!word.equals(keyword))
        {
        	songListPage = 1;
            keyword = word;
            if (listView == null)
                return;
            SearchAdapter searchAdapter = appendToNowPlaying();
            if (searchAdapter == null)
                return;
            searchAdapter.getItems().clear();
            searchAdapter.notifyDataSetChanged();
        }
        if (keyword.trim().length() == 0)
        {
            handler.postDelayed(new EmptySongListKeywordTask(this), 100L);
            WAApplication.instance.showMessage(getActivity(), true, noKeyMessage);
        } else
        {
        	searching = true;
	        listView.setVisibility(View.VISIBLE);
	        searchMsgView.setVisibility(View.GONE);
	        String s = getActivity().getString(R.string.pleasewait);
	        WAApplication.instance.showMessageOnUiThread(getActivity(), true, s);
	        MusicApi.searchPlaylists(keyword, songListPage, pageSize, songListCallback);
        }
    }

    /**
     * Builds a new adapter with its item and option listeners; onActivityCreated uses it to
     * replace whatever adapter the list had.
     */
    private SearchAdapter showSongInPlaylist()
    {
        SearchAdapter adapter = new SearchAdapter(getActivity());
        adapter.setItemListener(new AdapterItemListener(this));
        adapter.setMoreListener(new AdapterOptionListener(this));
        return adapter;
    }

    /**
     * Unwraps the HeaderViewListAdapter that the list uses once headers are added; returns null
     * before listView exists. Any other adapter type would fail the cast.
     */
    final SearchAdapter appendToNowPlaying()
    {
    	if (listView != null)
    	{
    		if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter)
            {
    			return (SearchAdapter)(((HeaderViewListAdapter)listView.getRefreshableView().getAdapter()).getWrappedAdapter());
            } else
            {
            	return (SearchAdapter)(listView.getRefreshableView().getAdapter());
            }
    	}
    	return null;
    }

    /**
     * Resets all paging state: the three counters go back to 1, the ended flags to false, and the
     * cached result lists and the visible list are cleared.
     */
    final void playArtistSongs()
    {
    	songPage = 1;
    	albumPage = 1;
    	songListPage = 1;
    	songsEnded = false;
    	albumsEnded = false;
    	songListsEnded = false;
    	if (songs != null)
    	{
    		songs.clear();
    	}
    	if (albums != null)
    	{
    		albums.clear();
    	}
    	if (songLists != null)
    	{
    		songLists.clear();
    	}
        if (listView != null)
        {
            SearchAdapter adapter = appendToNowPlaying();
            if (adapter != null)
            {
                adapter.getItems().clear();
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Kept across onCreateView calls so the inflated views and their state are reused.
     */
    View rootView;
    /**
     * Set by onCreate and cleared by the first onActivityCreated after it.
     */
    private boolean restoring;
    /**
     * A single in-flight guard shared by the song, album and song-list searches.
     */
    boolean searching;
    int songPage;
    int albumPage;
    int songListPage;
    String keyword;
    TextView emptyHintView;
    private String noKeyMessage;
    private String waitMessage;
    String noMoreMessage;
    private final int pageSize;
    /**
     * Passed with songPage to ListInfoItem.setRange when a preset is saved.
     */
    int fetchMode;
    SearchHistoryPopup menu;
    LoadingDialog presetManager;
    PlaylistPopup playlistPopup;
    Handler handler;
    View headerView;
    RadioGroup headerRadioGroup;
    RadioGroup tabRadioGroup;
    RadioButton songRadio;
    RadioButton albumRadio;
    RadioButton songListRadio;
    LinearLayout tabhostLayout;
    Button backButton;
    PTRListView listView;
    RelativeLayout searchBox;
    TextView titleView;
    TextView searchMsgView;
    Button moreButton;
    PopupMenuCallback songSearchCallback;
    final ListListener songCallback;
    final ListListener albumCallback;
    final ListListener songListCallback;

    /**
     * Per-tab result caches with their end-of-results flags; playArtistSongs clears all of them.
     */
    int count;
    List<AlbumInfo> songs;
    List<AlbumInfo> albums;
    List<AlbumInfo> songLists;
    boolean songsEnded;
    boolean albumsEnded;
    boolean songListsEnded;


    @Override
    public void onActivityCreated(Bundle bundle)
    {
        super.onActivityCreated(bundle);
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onActivityCreated  ").toString());
        SearchAdapter adapter = showSongInPlaylist();
        listView.setAdapter(adapter);
        // onCreate always sets restoring, so the first onActivityCreated after it runs a song
        // search only if keyword still holds non-blank text; later calls just show the list.
        if (!restoring)
        {
            listView.setVisibility(View.VISIBLE);
        } else
        {
            if (keyword != null && keyword.trim().length() > 0)
            {
                // Trimming before the call makes the keyword equal in searchSongs, so songPage is
                // kept rather than reset.
                keyword = keyword.trim();
                searchSongs(keyword);
            }
            restoring = false;
        }
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onCreate  ").toString());
        presetManager = new LoadingDialog(getActivity());
        menu = new SearchHistoryPopup(getActivity());
        noKeyMessage = getActivity().getString(R.string.msg_ttpod_search_no_key);
        waitMessage = getActivity().getString(R.string.pleasewait);
        noMoreMessage = getActivity().getString(R.string.msg_ttpod_search_no_more_results);
        restoring = true;
    }

    @Override
    public View onCreateView(LayoutInflater layoutinflater, ViewGroup viewgroup, Bundle bundle)
    {
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onCreateView cview=").append(rootView).toString());
        // The view is inflated once; on later calls it is detached from its old parent, because a
        // view can have only one parent.
        if (rootView == null)
        {
            rootView = layoutinflater.inflate(R.layout.frag_menu_search, null);
            initViews();
        } else if (rootView.getParent() != null)
        {
            ((ViewGroup)rootView.getParent()).removeView(rootView);
        }
        bindListeners();
        setupExtras();
        return rootView;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onDestroy  ").toString());
    }

    @Override
    public void onPause()
    {
        super.onPause();
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onPause  ").toString());
        // Stops the adapter's loader and closes the history popup; both happen only when an
        // adapter is attached.
        SearchAdapter adapter = appendToNowPlaying();
        if (adapter != null)
        {
            adapter.getLoader().stop();
            menu.dismiss();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onResume  ").toString());
    }

    @Override
    public void onSaveInstanceState(Bundle bundle)
    {
        super.onSaveInstanceState(bundle);
        // Only a fixed marker string is saved; the keyword itself is not put in the bundle.
        bundle.putString("TTPodSearch", "TTPodSearch:saveKey");
        Log.v("vfrag", (new StringBuilder(String.valueOf(getClass().getSimpleName()))).append(",onSaveInstanceState  ").toString());
    }

    @Override
    public void update(Observable observable, Object obj)
    {
        super.update(observable, obj);
        // The hide event is reposted through the handler, so FragmentHideTask runs after update
        // has returned.
        if (obj instanceof MenuEvent)
        {
            MenuEvent menuevent = (MenuEvent)obj;
            if (menuevent.getType() == MenuEventType.TYPE_FRAGMENT_HIDE)
                handler.post(new FragmentHideTask(this));
        }
    }
}
