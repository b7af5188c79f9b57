/*
 * Shows the favorites folder of favoriteStore as a list under a header that has artwork, a
 * play/pause button and a preset button, and keeps that header in step with the selected device's
 * player status. onCreateView inflates the layout and runs onContentReady, onStartLoad and
 * onLoaded in that order. onActivityCreated and each fragment-hide menu event then rebuild the
 * list through addToFavorites. Header artwork loads asynchronously through imageLoader, comes back
 * through ArtworkImageCallback and is padded to screen width by HeaderBitmapRunnable. The preset
 * flow builds a LoadingDialog, fetches the device's key mapping and shows the dialog from
 * QueueContextCallback, and handler12 carries all of these posted steps.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.images.ImageScaler;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.adapter.ListType;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.DeviceListUtils;
import com.galsaza.view.popup.LoadingDialog;

import java.util.List;
import java.util.Observable;

public class FavoriteFragment extends SongOptionsFragment {
	/**
	 * Folder key passed to favoriteStore.getAlbumsInFolder. PresetSaveListener repeats the same
	 * literal, so the two must change together.
	 */
	private final static String FAVORITE = "@Favorite5_@_2_@_0Default";
	
	/**
	 * Root of the inflated layout, set in onCreateView. It anchors the empty-state views and the
	 * preset popup.
	 */
	View rootView6;
	ListView listView;
	TextView titleView;
	Button backButton;
	Button moreButton;
	/**
	 * headerView, headerBgView, playButton and presetButton stay null until onContentReady runs.
	 * updatePlayIcon checks only headerView before it touches playButton.
	 */
	View headerView = null;
	ImageView headerBgView = null;
	ImageView playButton = null;
	ImageView presetButton = null;
	ImageLoader imageLoader;
	/**
	 * Localized title, also used as the preset dialog's title. It stays empty until
	 * onContentReady.
	 */
	String title = "";
	/**
	 * Bound to the looper of the thread that constructs the fragment. Header bitmaps, list
	 * refreshes, the loading fallback and the queue popup all run through it, and
	 * QueueContextCallback clears every pending message on it.
	 */
	Handler handler12 = new Handler();
	
	/**
	 * Rebuilt on each preset click and read later by ShowQueuePopupRunnable and
	 * PresetSaveCallback.
	 */
	LoadingDialog presetDialog;

	/**
	 * Called from the image loader's callback. Posting moves the bitmap work onto handler12's
	 * thread.
	 */
	void setHeaderBitmap(ImageView imageView, Bitmap bitmap) {
		handler12.post(new HeaderBitmapRunnable(this, bitmap, imageView));
	}

	/**
	 * STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses another. Any other status
	 * leaves the icon unchanged, and nothing happens before onContentReady has built the header.
	 */
	private void updatePlayIcon(String playStatus) {
		if (headerView != null) {
			if (playStatus.equals("STOPPED")) {
				playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
			}
			else if (playStatus.equals("PLAYING")) {
				playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
			}
			else if (playStatus.equals("PAUSED_PLAYBACK")) {
				playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
			}
		}
	}
	
	/**
	 * Builds a fresh adapter over the current favorites and toggles the empty view, so each call
	 * reflects any change made to favoriteStore since the last call.
	 */
	private ListAdapterWrapper appendToNowPlaying() {
		List<AlbumInfo> list = favoriteStore.getAlbumsInFolder(FAVORITE);
		
		System.out.println(" create favorite adapter:"+ list.size());
		if (list.size() == 0) {
			setEmptyVisible(rootView6, true);
		}
		else {
			setEmptyVisible(rootView6, false);
		}

		ListAdapterWrapper adapter = new ListAdapterWrapper(getActivity());
		adapter.setType(ListType.TYPE_THIRD);
		adapter.setItems(list);
		
		// A row click plays the list from that row. The more button opens the options menu.
		adapter.setMoreListener(new FavoriteListListener(this));
		adapter.setItemListener(new QueueItemListener(this));
 		
 		return adapter;
	}
	
	/**
	 * With items and a selected device, shows the list, sets the play icon and reloads the
	 * artwork. With no items, hides the list and shows the placeholder text. With items but no
	 * selected device, only the empty view is hidden.
	 */
	private void playArtistSongs() {
		List<AlbumInfo> list = favoriteStore.getAlbumsInFolder(FAVORITE);
		if (list.size() == 0) {
			setEmptyVisible(rootView6, true);
		}
		else {
			setEmptyVisible(rootView6, false);
		}
		
		if (list.size() > 0) {
			DeviceItem selDev = WAApplication.instance.selectedDevice;
			
			if (selDev != null) {
				DeviceState ps = selDev.playerStatus;
				
				listView.setVisibility(View.VISIBLE);
				if (playAlbum()) {
					updatePlayIcon(ps.getPlayStatus());
				}
				else {
					updatePlayIcon("STOPPED");
				}
				// loadHeaderImage reads element 0, which exists because this branch requires a
				// non-empty list.
				loadHeaderImage();
			}
		}
		else {
			if (headerView != null) {
				listView.setVisibility(View.GONE);
			}
			setEmptyText(rootView6, R.string.empty_place_holder);
			setEmptyVisible(rootView6, true);
		}
	}
	
	/**
	 * True when the selected device's current album has the same playUri as any favorite. False
	 * when no device is selected or nothing matches. The folder is re-read from favoriteStore on
	 * every loop test.
	 */
	private boolean playAlbum() {
		boolean isPlay = false;
		
		DeviceItem selDev = WAApplication.instance.selectedDevice;
		if (selDev != null) {
			DeviceState ps = selDev.playerStatus;
			for (int i = 0; i < favoriteStore.getAlbumsInFolder(FAVORITE).size(); i++) {
				if (ps.currentAlbum.playUri.equals(favoriteStore.getAlbumsInFolder(FAVORITE).get(i).playUri)) {
					isPlay = true;
					break;
				}
			}
			
		}
		return isPlay;
	}
	
	/**
	 * Each click replaces the previous dialog. The dialog is shown only later, by
	 * ShowQueuePopupRunnable, after the key mapping arrives.
	 */
	final void showPresetDialog() {
		presetDialog = new LoadingDialog(getActivity());
		presetDialog.setTitle(title);
		presetDialog.setOnPresetClickListener(new PresetSaveListener(this));

		showSongInPlaylist();
	}
	
	/**
	 * If the device is already playing a favorite, steps STOPPED or PAUSED_PLAYBACK to PLAYING and
	 * PLAYING to PAUSED_PLAYBACK, and stores the new status locally so the icon changes without
	 * waiting for the device. Otherwise it starts the whole favorites queue at index 0 and closes
	 * the pager.
	 */
	final void togglePlayback() {
		DeviceItem selDev = WAApplication.instance.selectedDevice;
		if (selDev != null) {
			DeviceState ps = selDev.playerStatus;
			if (playAlbum()) {
				String playStatus = ps.getPlayStatus();
				if (playStatus.equals("STOPPED")) {
					WAApplication.instance.getServiceListener().play();
					playStatus = "PLAYING";
				}
				else if (playStatus.equals("PLAYING")) {
					WAApplication.instance.getServiceListener().pause();
					playStatus = "PAUSED_PLAYBACK";
				}
				else if (playStatus.equals("PAUSED_PLAYBACK")) {
					WAApplication.instance.getServiceListener().play();
					playStatus = "PLAYING";
				}
				
				// Any other status is written back unchanged and leaves the icon as it is.
				ps.setPlayStatus(playStatus);
				updatePlayIcon(playStatus);
			}
			else {
				PlaybackHelper.playSegment("MyFavouriteQueue", "MyFavouriteQueue", "", DeviceListUtils.fixDeviceUrls(favoriteStore.getAlbumsInFolder(FAVORITE)), 0);
				closeMusicPager();
			}
		}
	}
	
	@Override
	public void collectSong() {
		super.collectSong();
		ListAdapterWrapper adapter;
		// addHeaderView wraps the list adapter in a HeaderViewListAdapter, so the
		// ListAdapterWrapper inside it is unwrapped before use.
		if (listView.getAdapter() instanceof HeaderViewListAdapter) {
			adapter = (ListAdapterWrapper)((HeaderViewListAdapter) listView.getAdapter()).getWrappedAdapter();
		} else {
			adapter = (ListAdapterWrapper)listView.getAdapter();
		}
		
		// Removes the song at the options dialog's position from the dialog's song list, then
		// refreshes the header and redraws the list.
		optionsDialog.songs.remove(optionsDialog.position);
		playArtistSongs();
		adapter.notifyDataSetChanged();
	}
	
	/**
	 * Only called from playArtistSongs when the folder is non-empty, since it takes the first
	 * favorite's artwork.
	 */
	private void loadHeaderImage() {
		imageLoader.displaySong(favoriteStore.getAlbumsInFolder(FAVORITE).get(0), headerBgView, R.drawable.icon_no_favorite_hearerbg, new ArtworkImageCallback(this));
	}
	
	// Centers the picture on a w x h bitmap and fills both sides with its stretched edge pixel columns.
	protected Bitmap buildHeaderBitmap(Bitmap pic,int w,int h) {
		int imgHeight = pic.getHeight();
		int imgWidth = pic.getWidth();
		
		// Copies the leftmost and rightmost pixel columns of pic, each one pixel wide and
		// imgHeight tall.
		int[] left = new int[1 * imgHeight];
		int[] right = new int[1 * imgHeight];
		pic.getPixels(left, 0, 1, 0, 0, 1, imgHeight);
		pic.getPixels(right, 0, 1, imgWidth - 1, 0, 1, imgHeight);

		Bitmap leftClrBmp = Bitmap.createBitmap(left, 0, 1, 1, imgHeight, Bitmap.Config.ARGB_8888);
		Bitmap rightClrBmp = Bitmap.createBitmap(right, 0, 1, 1, imgHeight, Bitmap.Config.ARGB_8888);
		
		Bitmap outBmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas gc = new Canvas(outBmp);
		Paint paint = new Paint();
		paint.setAntiAlias(true); 
		
		// Rounds half the spare width. For example, w = 1080 and imgWidth = 432 give 648 / 2.0 +
		// 0.5 = 324.5, so xOffset = 324: the left strip spans 0 to 324, the picture 324 to 756 and
		// the right strip 756 to 1080.
		int xOffset = (int) ((w - imgWidth) / 2.0 + 0.5);

		RectF leftDest = new RectF(0, 0, xOffset, h);
		RectF rightDest = new RectF(w - xOffset, 0, w, h);
		
		leftClrBmp = ImageScaler.scale(leftClrBmp, 100, false);
		rightClrBmp = ImageScaler.scale(rightClrBmp, 100, false);
		
		gc.drawBitmap(leftClrBmp, null, leftDest, null);
		gc.drawBitmap(rightClrBmp, null, rightDest, null);
		gc.drawBitmap(pic, xOffset, 0, null);

		return outBmp;
	}
	
	@Override
	public void onContentReady() {
		// Must run before onStartLoad, which uses moreButton, and before addToFavorites, which
		// needs listView.
		listView = (ListView)rootView6.findViewById(R.id.vlist);
		titleView = (TextView)rootView6.findViewById(R.id.vtitle);
		backButton = (Button)rootView6.findViewById(R.id.vback);
		moreButton = (Button)rootView6.findViewById(R.id.vmore);
		
		title = getString(R.string.title_favourite);
		titleView.setText(title.toUpperCase());
		moreButton.setVisibility(View.INVISIBLE);
		
		headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_favorite_head_layout, null);
		// Width is screenWidth, the same value HeaderBitmapRunnable uses. Height is 2/5 of it,
		// e.g. 1920 gives 768.
		headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
		headerBgView = (ImageView) headerView.findViewById(R.id.vhead_favorite_bg);
		playButton = (ImageView) headerView.findViewById(R.id.vplay);
		presetButton = (ImageView) headerView.findViewById(R.id.vpreset);

		playButton.setOnClickListener(new PlayButtonListener(this));
		presetButton.setOnClickListener(new PresetButtonListener(this));
		
		// Adding the header wraps every later adapter in a HeaderViewListAdapter, which
		// collectSong and QueueItemListener unwrap.
		listView.addHeaderView(headerView);

		setEmptyText(rootView6, R.string.empty_place_holder);
	}

	@Override
	public void onStartLoad() {
		// moreButton is already invisible after onContentReady, and this listener takes no action.
		moreButton.setOnClickListener(new MoreButtonListener(this));
		setBackClickListener(backButton);
	}

	@Override
	public void onLoaded() {
	}
	
	/**
	 * Uses the same current-album match as playAlbum and only refreshes the play icon.
	 */
	public void buildOptionItems() {
		DeviceItem selDev = WAApplication.instance.selectedDevice;

		if (selDev != null) {
			DeviceState ps = selDev.playerStatus;
			boolean isPlay = false;
			for (int i = 0; i < favoriteStore.getAlbumsInFolder(FAVORITE).size(); i++) {
				if (ps.currentAlbum.playUri.equals(favoriteStore.getAlbumsInFolder(FAVORITE).get(i).playUri)) {
					isPlay = true;
					break;
				}
			}
			
			if (isPlay) {
				updatePlayIcon(ps.getPlayStatus());
			}
			else {
				updatePlayIcon("STOPPED");
			}
		}
	}
	
	/**
	 * Does nothing until onCreateView has found listView. Each call sets a new adapter instead of
	 * updating the old one.
	 */
	public void addToFavorites() {
		if (listView != null) {
			playArtistSongs();
			listView.setAdapter(appendToNowPlaying());
		}
	}
	
	void showSongInPlaylist() {
		// Shows the wait message, schedules DismissLoadingRunnable as a ten-second fallback, then
		// requests the key mapping. QueueContextCallback hides the message and cancels the
		// fallback. With no service listener, only the fallback hides the message.
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
		handler12.postDelayed(new DismissLoadingRunnable(this), 10 * 1000l);
		if (WAApplication.instance.getServiceListener() != null) {
			WAApplication.instance.getServiceListener().getKeyMapping(new QueueContextCallback(this));
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		addToFavorites();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The loader is sized to screen width by the ttpod_header_height dimension before any
		// header image is requested.
		imageLoader = new ImageLoader(getActivity());
		imageLoader.setImageSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		rootView6 = inflater.inflate(R.layout.frag_menu_favorite, null);
		// Runs the three setup hooks in order after inflating, so views exist before listeners are
		// attached to them.
		onContentReady();
		onStartLoad();
		onLoaded();
		
		return rootView6;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Drops the loader's cache whenever the fragment pauses.
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
	}

	@Override
	public void update(Observable observable, Object data) {
		// Only TYPE_FRAGMENT_HIDE events trigger a rebuild. The work is posted to handler12
		// instead of running on the observer's calling thread.
		if (data instanceof MenuEvent && ((MenuEvent)data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
			handler12.post(new RefreshListRunnable2(this));
		}
	}
}
