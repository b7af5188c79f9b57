/*
 * Shows one channel's songs in a pull-to-refresh list under a widened header image, and drives
 * playback and the preset popup for them. onCreate marks the first load, onContentReady binds the
 * header and adapter, and onStartLoad wires the buttons. On its first pass, onActivityCreated
 * starts playArtistSongs and the header image load. Pages come back through SearchListener into
 * appendItems, which removes duplicates and posts display work on handler3. The load and popup
 * callbacks share handler3, loading and the page counters, and several of them clear every pending
 * post on handler3.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.views.view.images.ImageScaler;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.device.PlaylistInfo;
import com.galsaza.data.list.ClassifyItem;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.metadata.MusicApi;
import com.galsaza.metadata.PagedSongsListener;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class ClassifyDetailFragment extends SongOptionsFragment {
    /**
     * Created again on each onContentReady, and most methods below read it, so they rely on that
     * having run.
     */
    SearchResultAdapter adapter;
    Button backButton;
    Button playButton;
    Button presetButton;
    ImageLoader imageLoader;
    ImageView headerImage;
    /**
     * Inflated only once; the null check in onContentReady keeps a second header view from being
     * added.
     */
    View header;

    PTRListView listView;
    /**
     * Created by openPopup; ShowPopupRunnable does nothing while this is null.
     */
    LoadingDialog popup;
    /**
     * Shared queue for this fragment's UI posts and its callbacks.
     * removeCallbacksAndMessages(null) in appendItems, playArtistSongs, QueueCallback and
     * SearchListener drops every pending post, not just that caller's own.
     */
    Handler handler3 = new Handler();
    /**
     * Rows requested per page from MusicApi.loadChannelSongs.
     */
    private final int pageSize = 50;
    TextView titleView;
    TextView emptyLabel = null;
    /**
     * When true, appendToNowPlaying starts playback of these rows if none of them is the current
     * song.
     */
    public void setNeedCreateQueue(boolean need) {
        needCreateQueue = need;
    }
    boolean needCreateQueue = false;
    /**
     * Must be set through setChannel before the first onActivityCreated pass, which reads its name
     * and largePicUrl.
     */
    ClassifyItem channel = null;
    /**
     * Page number sent to loadChannelSongs. It is saved and restored under mSearchPage, and
     * SearchListener resets it to 1 on error.
     */
    int searchPage = 1;

    /**
     * Keeps playArtistSongs from starting overlapping requests. SearchListener,
     * NoMoreResultsRunnable and the lifecycle methods clear it.
     */
    boolean loading = false;


    /**
     * Set in onCreate and cleared at the end of the first onActivityCreated pass, so later passes
     * only restore savedItems.
     */
    private boolean firstLoad = false;

    /**
     * Pads bitmap to width by height. Its one-pixel left and right edge columns are blurred and
     * stretched over the empty side strips, and the bitmap is drawn between them at y 0. Example:
     * width 1920 and a 768-wide bitmap give left = (1920-768)/2+0.5 = 576.5, truncated to 576, and
     * right = 1344. The strips then cover x 0 to 576 and 1344 to 1920.
     */
    protected Bitmap buildHeader(Bitmap bitmap, int width, int height) {

        // X축만 신장
        int h = bitmap.getHeight();
        int w = bitmap.getWidth();

        final int RIGHT_MAX = 1;
        final int LEFT_MAX = 1;

        // Each edge is one column h pixels tall, read with stride 1.
        int[] pix_right = new int[RIGHT_MAX * h];
        int[] pix_left = new int[LEFT_MAX * h];

        bitmap.getPixels(pix_left, 0, LEFT_MAX, 0, 0, LEFT_MAX, h);
        bitmap.getPixels(pix_right, 0, RIGHT_MAX, w-RIGHT_MAX, 0, RIGHT_MAX, h);

        Bitmap RightBm = Bitmap.createBitmap(pix_right, 0, RIGHT_MAX, RIGHT_MAX, h, Bitmap.Config.ARGB_8888);
        Bitmap LeftBm = Bitmap.createBitmap(pix_left, 0, LEFT_MAX, LEFT_MAX, h, Bitmap.Config.ARGB_8888);

        Bitmap comp_bm = Bitmap.createBitmap(width,height, Bitmap.Config.ARGB_8888);
        Canvas comp_cv = new Canvas(comp_bm);
        Paint pnt = new Paint();
        pnt.setAntiAlias(true); //부드러운 효과

        // Adding 0.5 before the cast rounds the margin to the nearest pixel. When the bitmap is
        // already width wide, the margin is 0 and the strips have no area.
        int left = (int)(((double)width-w)/2.0 + 0.5);
        int right = width - left;

        RectF rcf_left = new RectF(0,0, left,height);
        RectF rcf_right = new RectF(right,0, width,height);

        Bitmap bl = ImageScaler.blur(LeftBm, 100, false);
        Bitmap rb = ImageScaler.blur(RightBm, 100, false);

        comp_cv.drawBitmap(bl,null,rcf_left,null);
        comp_cv.drawBitmap(rb,null,rcf_right,null);

        // Drawn last so the original pixels cover any overlap with the blurred strips.
        comp_cv.drawBitmap(bitmap, left,0, null);

        return comp_bm;
    }

    /**
     * Posted rather than run here, so the work happens on handler3's thread. A later clear of
     * handler3 can drop it before it runs.
     */
    void setHeaderImage(ImageView imgView, Bitmap bmp) {
        handler3.post(new HeaderImageRunnable(this, bmp, imgView));
    }


    /**
     * Returns null for a playlist with no songs, so callers must skip it. The last three fields
     * come from the last entry in song.songs.
     */
    private AlbumInfo toItem(PlaylistInfo song) {
        AlbumInfo info = null;
        if (song.songs != null && song.songs.size() > 0) {
            info = new AlbumInfo();
            info.songId = song.updateTime;
            info.title = song.author;
            info.creator = song.name;
            info.artist = song.name;
            info.singerId = song.duration;
            info.album = song.cover;
            info.albumId = song.lastPlayed;
            info.sourceType = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
            info.trackNumber = song.count;
            info.discNumber = song.songs.get(song.songs.size()-1).trackNumber;
            info.duration = song.songs.get(song.songs.size()-1).id;
            info.playUri = song.songs.get(song.songs.size()-1).artist;
        }

        return info;
    }

    /**
     * Converts a fetched page and sets hasItems by whether any row converted. It then appends to
     * items only rows whose playUri is not already there, and posts SongsDisplayRunnable. A null
     * page leaves items unchanged and hasItems false.
     */
    void appendItems(List<PlaylistInfo> itemList) {
        List<AlbumInfo> items = new ArrayList<AlbumInfo>();
        if (itemList != null) {
            for (int i=0; i<itemList.size(); i++) {
                AlbumInfo song = toItem(itemList.get(i));
                if (song != null) {
                    items.add(song);
                }
            }
        }

        if(items!=null && items.size()!=0){
            hasItems =  true;
        }else{
            hasItems =  false;
        }

        List<AlbumInfo> currentList = this.items;
        boolean found;
        List<AlbumInfo> append = new ArrayList<AlbumInfo>();
        // Only the len entries present before this call are searched, so two new rows sharing a
        // playUri are both appended.
        int len = currentList.size();

        // skip songs whose play URI is already in the list
        if (items != null) {
            for (AlbumInfo i : items) {
                found = false;
                // Searches from the newest entry backwards and stops at the first match.
                for (int j=len-1; j>=0; j--) {
                    AlbumInfo item = currentList.get(j);
                    if (i.playUri.equals(item.playUri)) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    i.sourceType = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
                    append.add(i);
                }
            }
        }

        currentList.addAll(append);

        if (handler3 != null) {
            // Clearing first leaves a single pending SongsDisplayRunnable, but it also drops any
            // other work pending on handler3.
            handler3.removeCallbacksAndMessages(null);
            handler3.post(new SongsDisplayRunnable(this));
        }
    }

    /**
     * STOPPED and PAUSED_PLAYBACK get the same drawable; any other status leaves the background
     * unchanged.
     */
    private void updatePlayButton(String playStatus) {
        if (playStatus.equals("STOPPED")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (playStatus.equals("PLAYING")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (playStatus.equals("PAUSED_PLAYBACK")) {
            playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }


    /**
     * The popup must exist before the key-mapping reply arrives, because ShowPopupRunnable skips a
     * null popup.
     */
    void openPopup(final String name) {
        popup = new LoadingDialog(getActivity());
        popup.setTitle(channel.name);
        popup.setOnPresetClickListener(new PresetAddCallback(ClassifyDetailFragment.this));

        addToFavorites();
    }

    /**
     * True when an adapter row matches the device's current album on title, album and artist
     * together. False when no device is selected.
     */
    private boolean showSongInPlaylist() {
        DeviceItem selDevice = WAApplication.instance.selectedDevice;
        if (selDevice == null) {
            return false;
        }
        DeviceState state = selDevice.playerStatus;

        List<AlbumInfo> items = adapter.getItems();
        for (int i=0; i<items.size(); i++) {
            AlbumInfo info = items.get(i);
            if (state.currentAlbum.title.equals(info.title)
                    && state.currentAlbum.album.equals(info.album)
                    && state.currentAlbum.artist.equals(info.artist)) {
                return true;
            }
        }
        return false;
    }

    /**
     * If a shown song is current, toggles playback: STOPPED and PAUSED_PLAYBACK go to play, and
     * PLAYING goes to pause. The new status is stored and shown on the button. Otherwise it may
     * start playback of the rows, then closes the music pager in either case.
     */
    final void appendToNowPlaying() {
        DeviceItem selDevice = WAApplication.instance.selectedDevice;
        if (selDevice == null) {
            return;
        }
        DeviceState state = selDevice.playerStatus;

        if (showSongInPlaylist()) {
            String status = state.getPlayStatus();
            if (status.equals("STOPPED")) {
                status = "PLAYING";
                WAApplication.instance.getServiceListener().play();
            } else if (status.equals("PLAYING")) {
                status = "PAUSED_PLAYBACK";
                WAApplication.instance.getServiceListener().pause();
            } else if (status.equals("PAUSED_PLAYBACK")) {
                status = "PLAYING";
                WAApplication.instance.getServiceListener().play();
            }
            state.setPlayStatus(status);
            updatePlayButton(status);
        } else {
            if (needCreateQueue) {
                // Playback starts at index 0, the first adapter row.
                PlaybackHelper.playSegment(channel.name, org.teleal.cling.support.playlist.source.SourceIds.localSourceName, "", adapter.getItems(), 0);
            }
            closeMusicPager();
        }
    }

    /**
     * Shows the empty label and stops there when no service listener is available. Otherwise,
     * unless a load is running, it sets loading and shows the wait message. It then either
     * requests the next page or posts NoMoreResultsRunnable.
     */
    final void playArtistSongs() {
        if (WAApplication.instance.getServiceListener() == null) {
            emptyLabel.setVisibility(View.VISIBLE);
        } else {
            emptyLabel.setVisibility(View.GONE);
            if (!loading) {
                loading = true;
                WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
                // After 15000 ms the task only hides the wait message; loading stays as it is.
                OneShotTimer.schedule(new LoadTimeoutTask(this), 15000);

                // nothing more to load once the counters meet
                if (currentPage != itemCount || currentPage == 0) {
                    MusicApi.loadChannelSongs(channel.name, channel.id, searchPage, pageSize, apiListener);
                } else {

                    if (handler3 != null) {
                        handler3.removeCallbacksAndMessages(null);
                        handler3.post(new NoMoreResultsRunnable(this));
                    }

                }
            }
        }
    }

    /**
     * Adapter list kept in onPause and onStop, and put back on later onActivityCreated passes.
     */
    List<AlbumInfo> savedItems = null;

    /**
     * Binds the views from contentView that onStartLoad and onActivityCreated later use.
     */
    @Override
    public void onContentReady() {

        LayoutInflater inflater = LayoutInflater.from(getActivity());
        listView = (PTRListView)contentView.findViewById(R.id.vlist);
        if (header == null) {
            header = inflater.inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
            // Sized screenWidth wide and two fifths of that high, matching the bitmap
            // HeaderImageRunnable builds.
            header.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth*2/5));
            headerImage = (ImageView)header.findViewById(R.id.vcontent_header_img);
            presetButton = (Button)header.findViewById(R.id.vpreset);
            playButton = (Button)header.findViewById(R.id.vplay);
            listView.getRefreshableView().addHeaderView(header);
        }

        backButton = (Button)contentView.findViewById(R.id.vback);
        titleView = (TextView)contentView.findViewById(R.id.vtitle);
        emptyLabel = (TextView)contentView.findViewById(R.id.vlabelempty);
        emptyLabel.setVisibility(View.GONE);
        titleView.setText(getString(R.string.title_ttpod));

        listView.getRefreshableView().setScrollingCacheEnabled(false);
        adapter = new SearchResultAdapter(getActivity());
        listView.setAdapter(adapter);

        // ChannelListCallback handles each row's more action.
        adapter.setMoreListener(new ChannelListCallback(ClassifyDetailFragment.this));
        adapter.setItemListener(new SongsLoadListener(this));

    }

    /**
     * A null argument is ignored, so any channel already set stays.
     */
    public void setChannel(ClassifyItem channel) {
        if (channel != null) {
            this.channel = channel;
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_menu_content_ttpod;
    }


    /**
     * Page number from the last SearchListener reply; 0 until one arrives.
     */
    int currentPage = 0;
    /**
     * Running total of rows received over all replies, including duplicates that appendItems
     * skips.
     */
    int itemCount = 0;
    int totalPages = 0;
    /**
     * All rows gathered so far, grown by appendItems. SearchListener.onError puts this list into
     * the adapter.
     */
    List<AlbumInfo> items = new ArrayList<AlbumInfo>();
    /**
     * Whether the last page converted to at least one row; onError sets it false.
     */
    boolean hasItems = false;

    /**
     * Only wires listeners; no data is requested here.
     */
    @Override
    public void onStartLoad() {

        listView.setOnRefreshListener(new ChannelRefreshListener(ClassifyDetailFragment.this));
        backButton.setOnClickListener(new NavBackListener(ClassifyDetailFragment.this));
        presetButton.setOnClickListener(new SearchClickListener(this));
        playButton.setOnClickListener(new RetryClickListener(this));

    }

    @Override
    public void onLoaded() {
    }

    /**
     * Sets the play button from the device status when a shown song is current, and as stopped
     * otherwise, then redraws the list. With a nonempty list and no selected device, it returns
     * before notifyDataSetChanged.
     */
    public void buildOptionItems() {
        if (adapter == null) {
            return;
        }

        if (adapter.getItems().size() > 0) {
            DeviceItem selDevice = WAApplication.instance.selectedDevice;
            if (selDevice == null) {
                return;
            }

            String playStatus;
            DeviceState state = selDevice.playerStatus;
            if (showSongInPlaylist()) {
                playStatus = state.getPlayStatus();
                updatePlayButton(playStatus);
            } else {
                updatePlayButton("STOPPED");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the wait message and posts HideLoadingRunnable 10 seconds out as a fallback.
     * QueueCallback clears handler3 on reply, which cancels that fallback. Without a service
     * listener no request is made, so only the fallback hides the message.
     */
    void addToFavorites() {
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
        handler3.postDelayed(new HideLoadingRunnable(this), 10000);
        if (WAApplication.instance.getServiceListener() != null) {
            WAApplication.instance.getServiceListener().getKeyMapping(new QueueCallback(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.v("vfrag", getClass().getSimpleName()+",onActivityCreated  ");
        loading = false;

        // A pass after the first one, with no new onCreate, only restores savedItems.
        if (!firstLoad) {
            if (savedItems != null) {
                adapter.setItems(savedItems);
                adapter.notifyDataSetChanged();
            }
            return;
        }

        setContentShown(true);
        playArtistSongs();

        listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        titleView.setText(channel.name.toUpperCase());

        String url = channel.largePicUrl;
        // The no-favorite drawable serves as placeholder; HeaderImageCallback sends a loaded
        // bitmap on to setHeaderImage.
        imageLoader.displayImage(url, headerImage, R.drawable.icon_no_favorite_hearerbg, new HeaderImageCallback(this));

        firstLoad = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keys match those written in onSaveInstanceState. loading is cleared so the next
        // playArtistSongs call can send a request.
        if (savedInstanceState != null) {
            needCreateQueue = savedInstanceState.getBoolean("needCreateQueue");
            searchPage = savedInstanceState.getInt("mSearchPage");
            loading = false;
        }
        Log.v("vfrag", getClass().getSimpleName()+",onCreate");
        imageLoader = new ImageLoader(getActivity());
        // Requested image size is the screen width by the header height dimension.
        imageLoader.setImageSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
        firstLoad = true;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName()+",onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.v("vfrag", getClass().getSimpleName()+",onDestroy  ");
    }

    @Override
    public void onPause() {
        super.onPause();

        // Kept so onActivityCreated can put these rows back after the view is rebuilt.
        savedItems = adapter.getItems();
        imageLoader.clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.v("vfrag", getClass().getSimpleName()+",onResume  ");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("needCreateQueue", needCreateQueue);
        outState.putInt("mSearchPage", searchPage);
        // Cleared so a request can start again after restoration.
        loading = false;

        Log.v("vfrag", getClass().getSimpleName()+",onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();

        Log.v("vfrag", getClass().getSimpleName()+",onStop  ");

        savedItems = adapter.getItems();
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
        if (data instanceof MenuEvent) {
            MenuEvent event = (MenuEvent)data;
            if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
                // Posted so the play button is rebuilt on handler3's thread after the hide event.
                handler3.post(new RefreshRunnable(this));
            }
        }
    }


    /**
     * The listener instance that playArtistSongs passes to loadChannelSongs.
     */
    PagedSongsListener apiListener = new SearchListener(ClassifyDetailFragment.this);

}
