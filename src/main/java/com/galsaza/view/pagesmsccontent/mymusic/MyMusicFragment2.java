/*
 * Builds the my-music overview: a list of bars for the phone, the USB disk, UPnP servers, zero to
 * two recent folders, all songs and last played. Each bar's count comes from local stores or
 * device managers. onCreateView inflates the layout and then runs onContentReady, onStartLoad and
 * onLoaded in that order. onResume rebuilds every bar and asks the UPnP service to browse the USB
 * queue. The browse callback fills the USB bar and posts a refresh through the shared static
 * handler. The USB bar survives recreation through the saved instance state. Menu events of type
 * TYPE_MDS_CHANGED refresh only the WLAN bar's count.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.MyMusicBarAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.AlbumDao;
import com.galsaza.command.LastPlayedDao;
import com.galsaza.command.MusicFolderDao;
import com.galsaza.device.AlbumCache;
import com.galsaza.device.ContentGroup;
import com.galsaza.device.DeviceListManager;
import com.galsaza.device.MusicSourceType;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.service.UpnpPlayController;
import com.galsaza.utils.Logger2;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.view.popup.AliasEditDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;

public class MyMusicFragment2 extends ListBaseFragment {
    /**
     * Created in the static initializer, so it is bound to the looper of the thread that first
     * loads this class. UsbContentsCallback posts its list refreshes through it.
     */
    static Handler handler;
    /**
     * Counts the songs under a folder name for the recent-folder bars.
     */
    AlbumDao pathResolver;
    /**
     * Supplies the recent folder names and the full folder list; the size of that list becomes the
     * all-songs count.
     */
    MusicFolderDao sourceManager;
    LastPlayedDao lastPlayedStore;
    Button backButton;
    Button moreButton;
    TextView titleView;
    ListView listView;
    /**
     * The USB bar that is shown and browsed. loadBars reuses it rather than the fresh one, and
     * onSaveInstanceState saves it, so its items persist.
     */
    private ContentGroup selectedUsbBar;
    View rootView;
    /**
     * Passed to the adapter when the adapter is created. loadBars clears and refills this same
     * list instead of assigning a new one.
     */
    List<ContentGroup> barList;
    MyMusicBarAdapter adapter;
    AliasEditDialog loadingDialog;

    static {
        handler = new Handler();
    }

    public MyMusicFragment2() {
        super();
        this.barList = new ArrayList<ContentGroup>();
        this.adapter = null;
    }

    @Override
    public void onContentReady() {
        // Needs rootView, so onCreateView must assign it before calling this method.
        this.listView = (ListView)this.rootView.findViewById(R.id.vlist);
        this.titleView = (TextView)this.rootView.findViewById(R.id.vtitle);
        this.backButton = (Button)this.rootView.findViewById(R.id.vback);
        this.moreButton = (Button)this.rootView.findViewById(R.id.vmore);
        this.titleView.setText(this.getString(R.string.title_mymusic).toUpperCase());
        this.loadingDialog = new AliasEditDialog(this.getActivity());
        this.backButton.setBackgroundResource(0);
        this.moreButton.setText(R.string.my_music_edit);
        this.moreButton.setVisibility(View.INVISIBLE);
        this.backButton.setBackgroundResource(R.drawable.select_icon_menu_back);
        // onStartLoad and loadBars use this adapter, so both must run after this line.
        this.adapter = new MyMusicBarAdapter(this.getActivity(), this.barList);
        this.listView.setAdapter(this.adapter);
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onStartLoad() {
        // Runs after onContentReady, because it needs the buttons, list view and adapter created
        // there.
        this.moreButton.setOnClickListener(new MoreButtonClickListener(this));
        this.backButton.setOnClickListener(new BackButtonClickListener(this));
        this.listView.setOnItemClickListener(new ListItemClickListener(this));
        this.adapter.setListener(new BarSelectListener(this));
    }

    /**
     * Rebuilds barList from scratch on every resume, with TYPE_EMPTY spacer rows between the
     * groups. It then fills in counts, refilters the adapter and starts the USB browse.
     */
    private void loadBars() {
        ContentGroup phoneBar = new ContentGroup(MusicSourceType.TYPE_LOCAL_PHONE, this.getString(R.string.my_music_phone), R.drawable.icon_mymusic_phone);
        ContentGroup usbBar = new ContentGroup(MusicSourceType.TYPE_USB_DISK, this.getString(R.string.my_music_udisk), R.drawable.icon_mymusic_usb);
        ContentGroup wlanBar = new ContentGroup(MusicSourceType.TYPE_WLAN, this.getString(R.string.title_upnp_server), R.drawable.icon_mymusic_wlan);
        ContentGroup firstSpacer = new ContentGroup(MusicSourceType.TYPE_EMPTY, "", R.drawable.icon_local_more_n);
        ContentGroup songListBar = new ContentGroup(MusicSourceType.TYPE_DEFINED_SONG_LIST, this.getString(R.string.my_music_allsongs), R.drawable.icon_mymusic_define_song);
        ContentGroup secondSongListBar = new ContentGroup(MusicSourceType.TYPE_DEFINED_SONG_LIST, this.getString(R.string.my_music_allsongs), R.drawable.icon_mymusic_define_song);
        ContentGroup allSongsBar = new ContentGroup(MusicSourceType.TYPE_DEFINED_ALL, this.getString(R.string.my_music_allsongs), R.drawable.icon_mymusic_define_song);
        ContentGroup secondSpacer = new ContentGroup(MusicSourceType.TYPE_EMPTY, "", R.drawable.icon_local_more_n);
        ContentGroup lastPlayedBar = new ContentGroup(MusicSourceType.TYPE_LAST_PLAYED, this.getString(R.string.my_music_recently_played), R.drawable.icon_mymusic_lastplayed);
        ContentGroup thirdSpacer = new ContentGroup(MusicSourceType.TYPE_EMPTY, "", R.drawable.icon_local_more_n);
        this.barList.clear();
        // The adapter is notified of the empty list before the rows are added back.
        this.adapter.notifyDataSetChanged();
        // Keep the USB bar restored from the saved state, if there is one
        if (this.selectedUsbBar == null) {
            // A restored bar keeps its earlier items until loadUsbContents below gets a browse
            // result for it.
            this.selectedUsbBar = usbBar;
        }
        this.barList.add(phoneBar);
        this.barList.add(this.selectedUsbBar);
        this.barList.add(wlanBar);
        firstSpacer.setExpanded(true);
        this.barList.add(firstSpacer);
        List recentList = this.sourceManager.getRecentFolderNames();
        // Folder bars appear only for exactly one or two recent names. For example, names [A, B]
        // give phone, USB, WLAN, spacer, A, B, all songs, spacer, last played, spacer: ten rows.
        // Zero names, or three or more, add no folder bar, which leaves eight rows.
        if (recentList.size() == 1) {
            String name = (String)recentList.get(0);
            songListBar.title = name;
            songListBar.setCount(this.pathResolver.countInFolder(name));
            songListBar.setExpanded(true);
            this.barList.add(songListBar);
        } else if (recentList.size() == 2) {
            songListBar.title = (String)recentList.get(0);
            secondSongListBar.title = (String)recentList.get(1);
            songListBar.setCount(this.pathResolver.countInFolder(songListBar.title));
            secondSongListBar.setCount(this.pathResolver.countInFolder(secondSongListBar.title));
            songListBar.setExpanded(true);
            secondSongListBar.setExpanded(true);
            this.barList.add(songListBar);
            this.barList.add(secondSongListBar);
        }
        allSongsBar.setExpanded(true);
        secondSpacer.setExpanded(true);
        this.barList.add(allSongsBar);
        this.barList.add(secondSpacer);
        lastPlayedBar.setExpanded(true);
        thirdSpacer.setExpanded(true);
        this.barList.add(lastPlayedBar);
        this.barList.add(thirdSpacer);
        // The phone count is taken from AlbumCache's version value, not from a track count.
        phoneBar.setCount(AlbumCache.getInstance().getVersion());
        phoneBar.setExpanded(true);
        // The all-songs bar shows the number of folders, not songs.
        allSongsBar.setCount(this.sourceManager.getFolderNames().size());
        lastPlayedBar.setCount(this.lastPlayedStore.countLastPlayed());
        int count = DeviceListManager.getInstance().getMasterCount();
        wlanBar.setCount(count);
        // With no UPnP masters the WLAN bar is collapsed. update() later changes only its count,
        // not this flag.
        if (count == 0) {
            wlanBar.setExpanded(false);
        } else {
            wlanBar.setExpanded(true);
        }
        // Runs once all counts and flags are set. The USB browse callback runs it again when its
        // result arrives.
        this.adapter.filterVisibleItems();
        // Browses for selectedUsbBar, which may be the restored bar rather than the new usbBar.
        this.loadUsbContents(this.selectedUsbBar);
    }

    /**
     * Without a service listener nothing is browsed, and the USB bar stays as loadBars left it.
     */
    private void loadUsbContents(ContentGroup bar) {
        UpnpPlayController serviceListener = WAApplication.instance.getServiceListener();
        if (serviceListener != null) {
            serviceListener.browseQueueAll(new UsbContentsCallback(this, bar));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.sourceManager = new MusicFolderDao();
        this.lastPlayedStore = new LastPlayedDao();
        this.pathResolver = new AlbumDao();
        if (savedInstanceState != null) {
            // Reads the key that onSaveInstanceState writes; loadBars then shows this bar instead
            // of a new one.
            this.selectedUsbBar = (ContentGroup)savedInstanceState.getSerializable("lastUsbBar");
        }
        Logger2.log("vfrag" + this.getClass().getSimpleName() + "  onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_menu_mymusic_bar, null);
        this.rootView = view;
        // onContentReady must come first, because onStartLoad attaches listeners to the views and
        // adapter it creates.
        this.onContentReady();
        this.onStartLoad();
        this.onLoaded();
        Logger2.log("vfrag" + this.getClass().getSimpleName() + "  onCreateView");
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger2.log("vfrag" + this.getClass().getSimpleName() + "  onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log("vfrag" + this.getClass().getSimpleName() + "  onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a detail screen shows freshly counted bars.
        this.loadBars();
        Logger2.log("vfrag" + this.getClass().getSimpleName() + "  onResume");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("lastUsbBar", this.selectedUsbBar);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void update(Observable observableObj, Object bArg) {
        super.update(observableObj, bArg);
        // Ignores every notification except MenuEvents of type TYPE_MDS_CHANGED.
        if (!(bArg instanceof MenuEvent)) {
            return;
        }
        MenuEvent event = (MenuEvent)bArg;
        if (event.getType() != MenuEventType.TYPE_MDS_CHANGED) {
            return;
        }
        // The event can arrive before onCreateView has built the adapter; in that case there is
        // nothing to update.
        if (this.adapter == null) {
            return;
        }
        // Only the first WLAN bar found is updated, because the loop breaks right after it.
        Iterator<ContentGroup> iterator = this.adapter.getItems().iterator();
        while (iterator.hasNext()) {
            ContentGroup bar = iterator.next();
            if (bar.sourceType != MusicSourceType.TYPE_WLAN) {
                continue;
            }
            bar.setCount(DeviceListManager.getInstance().getMasterCount());
            // A failure while refiltering is printed and swallowed, so the notification does not
            // throw out of update.
            try {
                adapter.filterVisibleItems();
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
        }
    }
}
