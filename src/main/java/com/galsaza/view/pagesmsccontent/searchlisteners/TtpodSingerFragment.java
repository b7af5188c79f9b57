/*
 * Shows a singer's songs in a pull-to-refresh list, under a header image with preset and play
 * buttons. onCreate marks a load as pending, onContentReady looks up views and adds two list
 * headers once, and onStartLoad wires the listeners. onActivityCreated installs the adapter and
 * then either restores cached items or, while a load is pending, requests the first page and the
 * header art. appendResults converts each page, drops entries already in items and posts a
 * SortAndRefreshTask on handler5. appendToNowPlaying either toggles the device's playback or
 * starts the list, and showPresetDialog sends slot clicks to PresetCallback.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.views.view.images.ImageScaler;
import com.views.view.images.callback.BitmapCallback;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.metadata.MusicApi;
import com.galsaza.metadata.PagedSongsListener;
import com.galsaza.metadata.SingerAlbumsListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.device.PlaylistInfo;
import com.galsaza.data.device.DeviceRecord;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.popup.LoadingDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

public class TtpodSingerFragment extends SongOptionsFragment {

	Button backButton;
	TextView titleView;
	PTRListView listView;
	ImageView headerImage;
	Button presetButton;
	Button playButton;
	TextView emptyLabel = null;
	/**
	 * Page size sent with every song request in playArtistSongs.
	 */
	private final int pageLimit = 50;
	/**
	 * playArtistSongs requests another page only while resultCount differs from previousCount or
	 * is 0; when they are equal and non-zero it posts NoMoreResultsRunnable instead.
	 */
	int resultCount = 0;
	/**
	 * Page number sent with song requests and used as the start of a preset's range; saved to
	 * instance state under "mSearchPage" and restored in onCreate.
	 */
	int searchPage = 1;
	int loadedPage = 1;
	int previousCount = 0;
	int sortOffset = 0;
	/**
	 * Blocks overlapping requests in playArtistSongs and playAlbum. It is set when a request
	 * starts and cleared in onActivityCreated, in onSaveInstanceState, in onCreate when saved
	 * state exists, and by NoMoreResultsRunnable.
	 */
	boolean loadingMore;
	/**
	 * Adapter list kept by onPause and onStop, and put back by onActivityCreated when no load is
	 * pending.
	 */
	List<AlbumInfo> cachedItems = null;
	public ImageLoader imageLoader = null;
	RadioButton albumRadio, songRadio;
	RadioGroup songRadioGroup, infoRadioGroup;
	LinearLayout tabLayout;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the fragment;
	 * play-button, header-image, sort and no-more-results updates are all posted through it.
	 */
	Handler handler5 = new Handler();
	/**
	 * Tags each posted SortAndRefreshTask so appendResults can drop a pending one before posting
	 * the next.
	 */
	private final Object sortToken = new Object();
	/**
	 * Created in onCreate and cancelled in onDestroy; playArtistSongs and playAlbum schedule their
	 * 15-second tasks on it, so they work only between those two calls.
	 */
	Timer loadingTimer;
	/**
	 * When true, appendToNowPlaying passes the adapter's items to PlaybackHelper.playSegment
	 * before closing the pager; it is kept across instance state.
	 */
	boolean needCreateQueue = false;
	DeviceRecord sourceItem = null;
	LoadingDialog presetDialog;
	/**
	 * Set in onCreate and cleared after the first load in onActivityCreated, so a view recreated
	 * without a new onCreate restores cachedItems instead of requesting again.
	 */
	private boolean pendingLoad = false;
	private View headerView = null;
	private View headerSongsView = null;
	boolean hasResults = false;
	boolean showingEmpty = false;
	int sortMode = 0;
	/**
	 * Collects every converted page; appendResults appends to it, and SortAndRefreshTask sorts it
	 * and hands it to the adapter.
	 */
	List<AlbumInfo> items = new ArrayList<AlbumInfo>();
	List<AlbumInfo> albumItems = new ArrayList<AlbumInfo>();

	public void setHeaderLoading(boolean _isLoading) {
		handler5.post(new PlayerStateRunnable(this, _isLoading));
	}

	/**
	 * Returns null for an entry with no songs, and appendResults drops that entry. Fields are
	 * copied under different names: count becomes trackNumber, which the sort uses. The last song
	 * supplies discNumber, duration and playUri, so playUri is the value store compares when
	 * checking for duplicates.
	 */
	private AlbumInfo toItem(PlaylistInfo info) {
		AlbumInfo item = null;
		if (info.songs != null && info.songs.size() > 0) {
			item = new AlbumInfo();
			item.songId = info.updateTime;
			item.title = info.author;
			item.creator = info.name;
			item.artist = info.name;
			item.singerId = info.duration;
			item.album = info.cover;
			item.albumId = info.lastPlayed;
			item.sourceType = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
			item.trackNumber = info.count;
			item.discNumber = info.songs.get(info.songs.size() - 1).trackNumber;
			item.duration = info.songs.get(info.songs.size() - 1).id;
			item.playUri = info.songs.get(info.songs.size() - 1).artist;
		}
		return item;
	}

	/**
	 * Shows the empty label when mitems is null or empty, or when there is no adapter. Otherwise
	 * it hides the label and gives the adapter mitems with offs as its type.
	 */
	void updateAdapter(int offs, List<AlbumInfo> mitems) {
		SearchResultAdapter adapter = getListAdapter();
		if (adapter != null) {
			if (mitems == null || (mitems != null && mitems.size() <= 0)) {
				setEmptyVisible(true);
			} else {
				setEmptyVisible(false);
			}

			adapter.setType(offs);
			adapter.setItems(mitems);
			adapter.notifyDataSetChanged();
		} else {
			setEmptyVisible(true);
		}
	}

	void postImage(final ImageView iv, final Bitmap bitmap) {
		handler5.post(new AlbumArtRunnable(this, bitmap, iv));
	}

	/**
	 * hasResults records whether this batch produced any entries before duplicates are removed.
	 * For example, a page of three entries that are all already in items still sets it to true.
	 */
	void appendResults(List<PlaylistInfo> results) {
		List<AlbumInfo> temp = new ArrayList<AlbumInfo>();
		if (results != null) {
			for (int i = 0; i < results.size(); i++) {
				AlbumInfo item = toItem(results.get(i));
				if (item != null) {
					temp.add(item);
				}
			}
		}

		if (temp == null || (temp != null && temp.size() == 0)) {
			hasResults = false;
		} else {
			hasResults = true;
		}

		List<AlbumInfo> prevResults = items;
		// store checks the batch against items as they were before this append, and appendResults
		// adds only what it returns. Two entries with the same play URI inside one batch are both
		// kept.
		prevResults.addAll(store(prevResults, temp));
		if (handler5 != null) {
			// This clears only earlier sort tasks still pending on handler5.
			handler5.removeCallbacksAndMessages(sortToken);
			// Posting at the current uptime runs the task as soon as handler5 reaches it, tagged
			// with sortToken so the next batch can remove it.
			handler5.postAtTime(new SortAndRefreshTask(this), sortToken, SystemClock.uptimeMillis());
		}
	}

	// Returns the new items whose play URI is not yet in base.
	private List<AlbumInfo> store(List<AlbumInfo> base,
			List<AlbumInfo> newItems) {
		List<AlbumInfo> outItems = new ArrayList<AlbumInfo>();
		boolean matchFound = false;
		int baseCount = base.size();
		if (newItems != null) {
			for (AlbumInfo i : newItems) {
				matchFound = false;
				// Each new item's playUri must be non-null, because equals is called on it. The
				// scan runs backwards over base only, never over outItems.
				for (int loop = baseCount - 1; loop >= 0; loop--) {
					AlbumInfo bi = base.get(loop);
					if (i.playUri.equals(bi.playUri)) {
						matchFound = true;
						break;
					}
				}
				if (!matchFound) {
					// Accepted items are stamped with the local source name whatever sourceType
					// they had.
					i.sourceType = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
					outItems.add(i);
				}
			}
		}
		return outItems;
	}

	void updatePlayButton(final String playState) {
		handler5.post(new PlayStateRunnable(this, playState));
	}

	/**
	 * The dialog is titled with the source's device name and sends slot clicks to PresetCallback.
	 * addToFavorites then shows the waiting message and asks for the key mapping.
	 */
	void showPresetDialog(String title) {
		presetDialog = new LoadingDialog(getActivity());
		presetDialog.setTitle(sourceItem.deviceName);
		presetDialog.setOnPresetClickListener(new PresetCallback(this));

		addToFavorites();
	}

	/**
	 * Returns true as soon as any adapter item matches the device's current track on title, album
	 * and artist together. It returns false when there is no adapter, no selected device or no
	 * match. status.currentAlbum and those three fields must be non-null.
	 */
	final boolean showSongInPlaylist() {
		boolean songExists = false;
		final SearchResultAdapter adapter = getListAdapter();
		if (adapter == null) {
			return songExists;
		}

		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem == null) {
			return songExists;
		}

		DeviceState status = deviceItem.playerStatus;

		List<AlbumInfo> selectedItems = adapter.getItems();

		for (int i = 0; i < selectedItems.size(); i++) {
			AlbumInfo item = selectedItems.get(i);

			if (status.currentAlbum.title.equals(item.title)
					&& status.currentAlbum.album.equals(item.album)
					&& status.currentAlbum.artist.equals(item.artist)) {
				return true;
			}
		}

		return songExists;
	}

	/**
	 * Does nothing without an adapter or a selected device.
	 */
	final void appendToNowPlaying() {
		final SearchResultAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}

		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem == null) {
			return;
		}

		DeviceState status = deviceItem.playerStatus;
		// When the current track is in the list, the button cycles playback. STOPPED and
		// PAUSED_PLAYBACK call play and become PLAYING, and PLAYING calls pause and becomes
		// PAUSED_PLAYBACK.
		if (showSongInPlaylist()) {
			String plState = status.getPlayStatus();
			if (plState.equals("STOPPED")) {
				WAApplication.instance.getServiceListener().play();
				plState = "PLAYING";
			} else if (plState.equals("PLAYING")) {
				WAApplication.instance.getServiceListener().pause();
				plState = "PAUSED_PLAYBACK";
			} else if (plState.equals("PAUSED_PLAYBACK")) {
				WAApplication.instance.getServiceListener().play();
				plState = "PLAYING";
			}
			// An unrecognised state is written back unchanged, and the button keeps its look.
			status.setPlayStatus(plState);
			updatePlayButton(plState);
		} else {
			// Otherwise the adapter's items are queued from index 0 only when needCreateQueue is
			// set, and the pager closes either way.
			if (needCreateQueue) {
				PlaybackHelper.playSegment(
						sourceItem.deviceName,
						org.teleal.cling.support.playlist.source.SourceIds.localSourceName,
						"",
						adapter.getItems(),
						0);
			}
			this.closeMusicPager();
		}
	}

	/**
	 * Without a service listener it only shows the empty label. While a request is in flight it
	 * returns at once without showing the waiting message again.
	 */
	final void playArtistSongs() {
		if (WAApplication.instance.getServiceListener() == null) {
			emptyLabel.setVisibility(View.VISIBLE);
			return;
		} else {
			emptyLabel.setVisibility(View.GONE);
		}

		if (loadingMore == true) {
			return;
		} else {
			loadingMore = true;
		}

		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));

		// Whatever happens to the request, the waiting message is dismissed after 15 000 ms by
		// ResetLoadingTask.
		loadingTimer.schedule(new ResetLoadingTask(this), 15000);

		// Example: resultCount 50 and previousCount 50 make no request and post
		// NoMoreResultsRunnable, while resultCount 0 always makes a request.
		if (resultCount != previousCount || resultCount == 0) {
			MusicApi.loadSingerSongs(sourceItem.lastUpdate,
					searchPage, pageLimit, searchCallback);
		} else {
			if (handler5 != null) {
				// Passing null removes every pending post on handler5, including queued sort tasks
				// and image updates, before the no-more-results runnable is queued.
				handler5.removeCallbacksAndMessages(null);
				handler5.post(new NoMoreResultsRunnable(this));
			}
		}
	}

	/**
	 * Uses the same guards, waiting message and 15-second timer as playArtistSongs, but always
	 * requests the singer's albums; the answer goes to fetchCallback.
	 */
	final void playAlbum() {
		if (WAApplication.instance.getServiceListener() == null) {
			emptyLabel.setVisibility(View.VISIBLE);
			return;
		} else {
			emptyLabel.setVisibility(View.GONE);
		}

		if (loadingMore == true) {
			return;
		} else {
			loadingMore = true;
		}

		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));

		loadingTimer.schedule(new HideLoadingTimerTask(this), 15000);

		MusicApi.loadSingerAlbums(sourceItem.lastUpdate, fetchCallback);
	}

	private SearchResultAdapter createAdapter() {
		SearchResultAdapter adapter = new SearchResultAdapter(getActivity());
		adapter.setMoreListener(new ListLoadCallback(this));
		adapter.setItemListener(new SongItemClickCallback(this));
		return adapter;
	}

	final SearchResultAdapter getListAdapter() {
		SearchResultAdapter adapter;

		if (listView != null) {
			// Once header views are added, the ListView wraps its adapter in a
			// HeaderViewListAdapter, so the wrapped one is taken out. Both branches cast to
			// SearchResultAdapter, the type installed by onActivityCreated.
			if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter) {
				adapter = (SearchResultAdapter) ((HeaderViewListAdapter) listView.getRefreshableView().getAdapter()).getWrappedAdapter();
			} else {
				adapter = (SearchResultAdapter) listView.getRefreshableView().getAdapter();
			}

			return adapter;
		}

		return null;
	}

	/**
	 * Field initializers run at construction, so these callbacks exist before any lifecycle method
	 * starts a request.
	 */
	SingerAlbumsListener fetchCallback = new SearchLoadCallback(this);

	PagedSongsListener searchCallback = new SearchPageCallback(this);

	BitmapCallback imageCallback = new ArtLoadCallback(this);

	// Draws src centred on a canvasWidth x canvasHeight bitmap and fills both sides
	// with its processed outermost pixel columns.
	protected Bitmap createPresetBitmap(Bitmap src, int canvasWidth,
			int canvasHeight) {
		Bitmap dst = null;
		int imgHeight = src.getHeight();
		int imgWidth = src.getWidth();
		int[] pix_edge_left = new int[1 * imgHeight];
		int[] pix_edge_right = new int[1 * imgHeight];
		// Copies the leftmost and rightmost pixel columns, imgHeight pixels each, with a stride of
		// 1.
		src.getPixels(pix_edge_left, 0, 1, 0, 0, 1, imgHeight);
		src.getPixels(pix_edge_right, 0, 1, imgWidth - 1, 0, 1, imgHeight);
		Bitmap edge_left = Bitmap.createBitmap(pix_edge_left, 0, 1, 1, imgHeight, Bitmap.Config.ARGB_8888);
		Bitmap edge_right = Bitmap.createBitmap(pix_edge_right, 0, 1, 1, imgHeight, Bitmap.Config.ARGB_8888);
		dst = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
		if (dst == null) {
			return null;
		}
		Canvas canvas = new Canvas(dst);
		Paint paint = new Paint();
		paint.setAntiAlias(true);

		// Example: canvasWidth 720 and imgWidth 480 give 240 / 2.0 + 0.5 = 120.5, truncated to
		// 120. The image is then drawn at x 120 with a 120-pixel band on each side.
		int sideWidth = (int) ((canvasWidth - imgWidth) / 2.0 + 0.5);
		RectF rightSide = new RectF(sideWidth, 0, canvasWidth, canvasHeight);
		// left is moved so that the right band is exactly sideWidth wide and ends at the canvas
		// edge.
		rightSide.left = canvasWidth - sideWidth;
		rightSide.right = canvasWidth;
		RectF leftSide = new RectF(0, 0, sideWidth, canvasHeight);

		if (edge_left == null)
			return null;
		// Each one-pixel column goes through ImageScaler.scale with 100, and drawBitmap then
		// stretches the result over its whole side rectangle.
		Bitmap edge_left_stretched = ImageScaler.scale(edge_left, 100, false);
		if (edge_right == null)
			return null;
		Bitmap edge_right_stretched = ImageScaler.scale(edge_right, 100, false);
		if (edge_right_stretched == null || edge_left_stretched == null)
			return null;
		canvas.drawBitmap(edge_left_stretched, null, leftSide, null);
		canvas.drawBitmap(edge_right_stretched, null, rightSide, null);
		// The source is drawn unscaled at y 0, so any part taller than canvasHeight falls outside
		// the bitmap.
		canvas.drawBitmap(src, sideWidth, 0, null);

		return dst;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_ttpod_singer_songs_content;
	}

	@Override
	public void onContentReady() {
		LayoutInflater inflater = LayoutInflater.from(getActivity());
		// The header views are inflated only while headerView is null, so a repeated call keeps
		// the same header widgets.
		if (headerView == null) {
			headerView = inflater.inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
			// The header is two fifths of the screen width tall; for example, 1080 wide gives 432.
			headerView.setLayoutParams(new AbsListView.LayoutParams(
					WAApplication.instance.screenWidth,
					WAApplication.instance.screenWidth * 2 / 5));

			headerImage = (ImageView) headerView.findViewById(R.id.vcontent_header_img);
			presetButton = (Button) headerView.findViewById(R.id.vpreset);
			playButton = (Button) headerView.findViewById(R.id.vplay);
		}

		listView = (PTRListView) contentView.findViewById(R.id.vlist);
		backButton = (Button) contentView.findViewById(R.id.vback);
		titleView = (TextView) contentView.findViewById(R.id.vtitle);
		emptyLabel = (TextView) contentView.findViewById(R.id.vlabelempty);
		tabLayout = (LinearLayout) contentView
				.findViewById(R.id.tabhost_layout);

		tabLayout.setVisibility(View.GONE);
		emptyLabel.setVisibility(View.GONE);

		infoRadioGroup = (RadioGroup) contentView
				.findViewById(R.id.songinfo_radiogroup);
		songRadio = (RadioButton) contentView.findViewById(R.id.radio_song);
		albumRadio = (RadioButton) contentView.findViewById(R.id.radio_album);

		titleView.setText(getString(R.string.title_ttpod));

		// headerSongsView being null marks the first pass, so both headers are added to the list
		// exactly once.
		if (headerSongsView == null) {
			listView.getRefreshableView().addHeaderView(headerView);

			headerSongsView = inflater.inflate(R.layout.item_ttpod_tab_singer_songs, null);
			songRadioGroup = (RadioGroup) headerSongsView.findViewById(R.id.songinfo_radiogroup);

			listView.getRefreshableView().addHeaderView(headerSongsView);
		}
		headerImage.measure(0, 0);
	}

	/**
	 * A null source is ignored and the previous one is kept. sourceItem must be set before
	 * onActivityCreated runs a pending load, which reads its fields.
	 */
	public void setSourceItem(DeviceRecord source) {
		if (source != null) {
			sourceItem = source;
		}
	}

	/**
	 * Uses the views found in onContentReady, so that method must already have run.
	 */
	@Override
	public void onStartLoad() {
		listView.setOnRefreshListener(new RefreshListener(this));
		backButton.setOnClickListener(new SongListBackClickListener(this));

		presetButton.setOnClickListener(new SearchButtonListener(this));
		playButton.setOnClickListener(new RetryButtonListener(this));

		songRadioGroup.setOnCheckedChangeListener(new ModeCheckListener(this));
		infoRadioGroup.setOnCheckedChangeListener(new ModeCheckListener2(this));

		listView.getRefreshableView().setOnScrollListener(new ScrollButtonVisibilityListener(this));
	}

	@Override
	public void onLoaded() {
	}

	/**
	 * With at least one item and a selected device, the button shows the device's real state if
	 * its current track is in the list, otherwise STOPPED. The adapter is refreshed in every case
	 * except a missing adapter, and except when items exist but no device is selected.
	 */
	public void buildOptionItems() {
		SearchResultAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}

		if (adapter.getItems().size() > 0) {
			DeviceItem deviceItem = WAApplication.instance.selectedDevice;
			if (deviceItem == null) {
				return;
			}

			DeviceState status = deviceItem.playerStatus;

			if (showSongInPlaylist()) {
				updatePlayButton(status.getPlayStatus());
			} else {
				updatePlayButton("STOPPED");
			}
		}

		adapter.notifyDataSetChanged();
	}

	public void setNeedCreateQueue(boolean needCreateQueue) {
		this.needCreateQueue = needCreateQueue;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		Log.v("vfrag", this.getClass().getSimpleName() + ",onActivityCreated  ");
		// A fresh adapter is installed every time, so the list's content comes either from
		// cachedItems or from a new load.
		listView.setAdapter(createAdapter());
		loadingMore = false;

		SearchResultAdapter adapter = getListAdapter();
		if (adapter == null) {
			return;
		}

		// Without a pending load this only restores cachedItems; a null cache leaves the new
		// adapter empty.
		if (pendingLoad == false) {
			if (cachedItems != null) {
				adapter.setItems(cachedItems);
				adapter.notifyDataSetChanged();
			}
		} else {
			setContentShown(true);
			playArtistSongs();

			imageLoader = new ImageLoader(getActivity());

			// The temporary entry holds only the singer id, the device name as artist, deviceId as
			// the art URI and album id 0; it is used for the header image request.
			AlbumInfo temp = new AlbumInfo();
			temp.singerId = sourceItem.lastUpdate;
			temp.artist = sourceItem.deviceName;
			temp.albumArtUri = sourceItem.deviceId;
			temp.albumId = 0L;

			imageLoader.setImageSize(WAApplication.instance.screenWidth,
					getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
			imageLoader.displaySong(temp, headerImage,
					R.drawable.icon_no_favorite_hearerbg, new ImageLoadCallback(this));

			// Pull-from-end paging is turned on here after the first request;
			// NoMoreResultsRunnable turns it off again.
			listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
			listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
			titleView.setText(sourceItem.deviceName.toUpperCase());

			pendingLoad = false;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loadingTimer = new Timer();

		// Restores the values onSaveInstanceState stored under the same keys.
		if (null != savedInstanceState) {
			needCreateQueue = savedInstanceState.getBoolean("needCreateQueue");
			searchPage = savedInstanceState.getInt("mSearchPage");
			loadingMore = false;
		}

		Log.v("vfrag", this.getClass().getSimpleName() + ",onCreate");

		// Set on every create, whether or not state was restored, so the next onActivityCreated
		// always starts a new load.
		pendingLoad = true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Log.v("vfrag", this.getClass().getSimpleName() + ",onCreateView");

		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancelling drops any pending 15-second tasks; Timer.schedule throws
		// IllegalStateException after cancel.
		loadingTimer.cancel();
		Log.v("vfrag", this.getClass().getSimpleName() + ",onDestroy  ");
	}

	@Override
	public void onPause() {
		super.onPause();

		if (imageLoader != null) {
			imageLoader.clearCache();
		}

		// The adapter's list is kept so onActivityCreated can restore it without a new request;
		// onStop stores it again.
		SearchResultAdapter adapter = getListAdapter();
		if (adapter != null) {
			cachedItems = adapter.getItems();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.v("vfrag", this.getClass().getSimpleName() + ",onResume  ");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		// These keys must match the ones onCreate reads.
		outState.putBoolean("needCreateQueue", needCreateQueue);
		outState.putInt("mSearchPage", searchPage);
		loadingMore = false;

		Log.v("vfrag", this.getClass().getSimpleName() + ",onSaveInstanceState");
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.v("vfrag", this.getClass().getSimpleName() + ",onStop  ");

		SearchResultAdapter adapter = getListAdapter();
		if (adapter != null) {
			cachedItems = adapter.getItems();
		}
	}

	void addToFavorites() {
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
		// The delayed HideLoadingRunnable is posted whether or not a service listener exists to
		// answer the key-mapping request.
		handler5.postDelayed(new HideLoadingRunnable(this), 10000);

		if (WAApplication.instance.getServiceListener() != null) {
			WAApplication.instance.getServiceListener().getKeyMapping(new QueueResponseCallback(this));
		}
	}

	@Override
	public void update(Observable observable, Object obj) {
		super.update(observable, obj);

		// The base class sees every notification; only MenuEvent objects go further.
		if (!(obj instanceof MenuEvent)) {
			return;
		}

		MenuEvent e = (MenuEvent) obj;
		// Only TYPE_FRAGMENT_HIDE acts, posting ReloadRunnable on handler5; every other event type
		// is ignored.
		if (e.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
			handler5.post(new ReloadRunnable(this));
		}
	}
}
