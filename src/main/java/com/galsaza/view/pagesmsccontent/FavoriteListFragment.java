/*
 * Shows a favorites track list under a header with a background image, a play toggle and a preset
 * button. setTrack must run first to supply the title and the track whose image fills the header.
 * onCreateView then inflates or reuses the root view and wires the views, and onActivityCreated
 * attaches the list adapter and starts the header image load. The selected device's DeviceState is
 * compared with the adapter's items to decide both what the play button does and which icon it
 * shows.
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
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.popup.LoadingDialog;

import java.util.List;
import java.util.Observable;

public class FavoriteListFragment extends SongOptionsFragment {

	/**
	 * Inflated once and kept across view re-creations; onCreateView detaches it from any earlier
	 * parent before returning it again.
	 */
	public View rootView2 = null;
	public ListView listView = null;
	public View headerView = null;
	public TextView titleView = null;
	public Button backButton = null;
	public Button moreButton = null;
	public ImageView favoriteBgView = null;
	public ImageView playButton = null;
	public ImageView presetButton = null;
	public LoadingDialog presetSelector = null;
	/**
	 * Created with the fragment, so tasks posted here run on the thread that constructed it.
	 */
	public Handler handler8 = new Handler();
	/**
	 * Set by setTrack; shown upper-cased in the title bar, used as the preset dialog title and as
	 * the name passed to PlaybackHelper.playSegment.
	 */
	public String title = "";
	public String sourceName = "";
	
	AlbumInfo selectedTrack = null;
	public ImageLoader imageLoader = null;
	
	void setImageOnUi(final ImageView view, final Bitmap bm){
		handler8.post(new CoverImageLoader(this, bm, view));
	}
	
	/**
	 * Maps the three known status strings to play button drawables; any other value leaves the
	 * current icon untouched.
	 */
	private void updatePlayIcon(String playStatus){
		if (playStatus.equals("STOPPED")){
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		} else if (playStatus.equals("PLAYING")){
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
		} else if (playStatus.equals("PAUSED_PLAYBACK")){
			playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
		}
	}
	
	/**
	 * Replaces presetSelector with a new dialog titled with the current title, whose preset clicks
	 * go to PresetSaveCallback2, then starts the waiting flow in showLoading.
	 */
	void addToFavorites() {
		presetSelector = new LoadingDialog(getActivity());
		presetSelector.setTitle(title);
		presetSelector.setOnPresetClickListener(new PresetSaveCallback2(this));
		showLoading();
	}

	/**
	 * True at the first adapter item whose title, album and artist all match the device's current
	 * track; false with no selected device, no adapter or an empty list.
	 */
	private boolean showSongInPlaylist() {
		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem == null)
			return false;
		DeviceState _ds = deviceItem.playerStatus;

		SearchResultAdapter2 adapter = getTrackAdapter();
		if (adapter==null)
			return false;
		List<AlbumInfo> list = adapter.getItems(); 
		for (int i=0; i<list.size();++i){
			AlbumInfo album = list.get(i);
			if (_ds.currentAlbum.title.equals(album.title)
					&& _ds.currentAlbum.album.equals(album.album)
					&& _ds.currentAlbum.artist.equals(album.artist)
					)
			{
				return true;
			}
		}
		
		return false;
	}

	/**
	 * When the device's current track is already in this list, the button toggles: STOPPED or
	 * PAUSED_PLAYBACK sends play, PLAYING sends pause. Otherwise the whole list goes to
	 * PlaybackHelper.playSegment from index 0 and the pager is closed.
	 */
	final void appendToNowPlaying() {
		DeviceItem deviceItem = WAApplication.instance.selectedDevice;
		if (deviceItem == null)
			return;
		DeviceState _ds = deviceItem.playerStatus;
		
		if ( showSongInPlaylist() ){
			String playStatus = _ds.getPlayStatus();
			if (playStatus.equals("STOPPED")) {
				WAApplication.instance.getServiceListener().play();
				playStatus = "PLAYING";
			} else if (playStatus.equals("PLAYING")) {
				WAApplication.instance.getServiceListener().pause();
				playStatus = "PAUSED_PLAYBACK";
			} else if (playStatus.equals("PAUSED_PLAYBACK")) {
				WAApplication.instance.getServiceListener().play();
				playStatus = "PLAYING";
			}
			
			// The new status is written locally before any device report arrives, so the icon set
			// next matches the command just sent; an unrecognised status is written back
			// unchanged.
			_ds.setPlayStatus(playStatus);
			
			updatePlayIcon(playStatus);
		} else {
			SearchResultAdapter2 adapter = getTrackAdapter();
			if (adapter == null)
				return;
			PlaybackHelper.playSegment(title, org.teleal.cling.support.playlist.source.SourceIds.ttpodSearchId, "", adapter.getItems(), 0);
			closeMusicPager();
		}
	}

	/**
	 * onActivityCreated installs this adapter after the header view has been added.
	 */
	private SearchResultAdapter2 playArtistSongs() {
		SearchResultAdapter2 adapter = new SearchResultAdapter2(getActivity());
		adapter.setMoreListener(new ListBridge(this));
		adapter.setItemListener(new ListLoadListener(this));
		return adapter;
	}
	
	// Widens the bitmap to the expected size by stretching its outermost pixel columns on both sides
	protected Bitmap buildHeaderBitmap(Bitmap inputBitmap, int expectedWidth, int expectedHeight){

		int height = inputBitmap.getHeight();
		int width = inputBitmap.getWidth();
		int rowPixs = 1;
		int[] leftPixels = new int[rowPixs * height];
		int[] rightPixels = new int[rowPixs * height];
		
		inputBitmap.getPixels(leftPixels,0, rowPixs, 0,0,rowPixs, height);
		inputBitmap.getPixels(rightPixels, 0, rowPixs, width-rowPixs,0,rowPixs, height);
		
		Bitmap leftSideBm = Bitmap.createBitmap(leftPixels, 0, rowPixs, rowPixs,height, Bitmap.Config.ARGB_8888);
		Bitmap rightSideBm = Bitmap.createBitmap(rightPixels, 0, rowPixs, rowPixs,height, Bitmap.Config.ARGB_8888);
		
		Bitmap retBm = Bitmap.createBitmap(expectedWidth, expectedHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(retBm);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
				
		// Margin on each side, rounded half up. For width 200 and expectedWidth 320 it is 120 /
		// 2.0 + 0.5 = 60.5, truncated to 60, so the strips cover 0..60 and 260..320 and the input
		// is drawn at x = 60.
		int left_right_width =(int)(( expectedWidth - width ) / 2. + 0.5);
		RectF rectLeft = new RectF(0, 0,left_right_width, expectedHeight);
		RectF rectRight = new RectF(expectedWidth-left_right_width, 0, expectedWidth, expectedHeight);

		Bitmap left_scale = ImageScaler.scale(leftSideBm, 100, false);
		Bitmap right_scale = ImageScaler.scale(rightSideBm, 100, false);
		// A null source rectangle draws the whole one-pixel column, stretched across its side
		// rectangle at the full expected height.
		canvas.drawBitmap(left_scale, null, rectLeft, null);
		canvas.drawBitmap(right_scale, null, rectRight, null);		
		canvas.drawBitmap(inputBitmap, left_right_width, 0, null);
		return retBm;
	}
	
	public void onTracksChanged(int currTrackIndex,
			List<AlbumInfo> listSongInfo) {
		
	}
	
	/**
	 * isAlbumTtpod picks the album name instead of the track title. Call before the view is
	 * created, since onContentReady reads title and onActivityCreated reads selectedTrack.
	 */
	public void setTrack(AlbumInfo info, boolean isAlbumTtpod, String srcName){
		this.selectedTrack = info;
		if (isAlbumTtpod)
			this.title = info.album;
		else
			this.title = info.title;
		this.sourceName = srcName;
	}

	@Override
	public void onContentReady() {
		listView = (ListView) rootView2.findViewById(R.id.vlist);

		titleView = (TextView) rootView2.findViewById(R.id.vtitle);
		backButton = (Button) rootView2.findViewById(R.id.vback);
		moreButton = (Button) rootView2.findViewById(R.id.vmore);
		
		titleView.setText(title.toUpperCase());
		moreButton.setVisibility(View.INVISIBLE);

		// headerView survives view re-creation along with rootView2, so the header is inflated,
		// wired and added to the list only on the first pass.
		if (headerView == null) {
			headerView = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_favorite_head_layout, null);
			// Both dimensions come from screenWidth. The width equals screenWidth and the height is
			// 2/5 of it, so 1280 gives 512.
			headerView.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
			favoriteBgView = (ImageView)headerView.findViewById(R.id.vhead_favorite_bg);
			playButton = (ImageView)headerView.findViewById(R.id.vplay);
			presetButton = (ImageView)headerView.findViewById(R.id.vpreset);
			playButton.setOnClickListener(new ActionClickListener(this));
			presetButton.setOnClickListener(new SaveClickListener(this));
			
			listView.addHeaderView(headerView);
		}

		setEmptyText(rootView2,
				R.string.my_music_no_songs_label);
	}
	
	public void postTracks(List<AlbumInfo> trackList){
		if ( handler8!=null ){
			handler8.post( new PresetListUpdater(this, trackList) );
		}
	}

	/**
	 * Shows the please-wait message and schedules DismissProgressRunnable after 10000 ms as a
	 * fallback, then requests the key mapping with QueueLoadCallback when a service listener
	 * exists.
	 */
	void showLoading(){
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
		handler8.postDelayed(new DismissProgressRunnable(this), 10000);
		if (WAApplication.instance.getServiceListener() != null) {
			WAApplication.instance.getServiceListener().getKeyMapping(new QueueLoadCallback(this));
		}
	}
	
	@Override
	public void onStartLoad() {
		backButton.setOnClickListener(new BackClickListener2(this));
	}

	@Override
	public void onLoaded() {
		
	}

	/**
	 * Once a header is added, ListView wraps the adapter in HeaderViewListAdapter, so the wrapped
	 * adapter is returned. Returns null before onContentReady has found listView or before an
	 * adapter is set.
	 */
	public SearchResultAdapter2 getTrackAdapter() {
		if (listView == null)
			return null;
		
		if (listView.getAdapter() instanceof HeaderViewListAdapter) {
			HeaderViewListAdapter wrapper = (HeaderViewListAdapter) listView
					.getAdapter();
			return (SearchResultAdapter2) wrapper.getWrappedAdapter();
		}
		else
			return (SearchResultAdapter2) listView.getAdapter();
	}

	/**
	 * Shows the device's status icon when its current track is in the list, otherwise the STOPPED
	 * icon, then redraws the rows. With no selected device it returns before notifyDataSetChanged;
	 * with an empty list only the redraw runs.
	 */
	public void buildOptionItems() {
		SearchResultAdapter2 slideAdapter = getTrackAdapter();
		if ( slideAdapter!=null ){
			List<AlbumInfo> list = slideAdapter.getItems();
			if ( list!=null && list.size()>0 ){
				DeviceItem deviceItem = WAApplication.instance.selectedDevice;
				if (deviceItem == null)
					return;
				DeviceState _ds = deviceItem.playerStatus ;

				if (showSongInPlaylist()){
					updatePlayIcon(_ds.getPlayStatus());
				} else {
					updatePlayIcon("STOPPED");
				}
			}
			
			slideAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs after onCreateView, so listView is already found and carries the header when the
	 * adapter is set. The loader size is the screen width by the ttpod_header_height dimension.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		imageLoader = new ImageLoader(this.getActivity());
		imageLoader.setImageSize(WAApplication.instance.screenWidth, getResources().getDimensionPixelSize(R.dimen.ttpod_header_height));
		listView.setAdapter( playArtistSongs() );

		imageLoader.displaySong(selectedTrack, favoriteBgView, R.drawable.icon_no_favorite_hearerbg, new HeaderImageCallback(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if ( rootView2 == null )
			rootView2 = inflater.inflate(R.layout.frag_content_base, null);
		else {
			// A view can have only one parent, so the reused root is removed from its earlier
			// container before being returned.
			ViewGroup p = (ViewGroup) rootView2.getParent();
			if (p != null)
				p.removeView(rootView2);
		}
		// onContentReady finds the views and adds the header, and only then can onStartLoad set
		// the back handler on the button it found.
		onContentReady();
		onStartLoad();
		onLoaded();
		return rootView2;
	}

	@Override
	public void onPause() {
		super.onPause();
		imageLoader.clearCache();
	}

	/**
	 * Receives events from the observables registered in ListBaseFragment.onCreate; only a
	 * TYPE_FRAGMENT_HIDE MenuEvent posts RefreshRunnable2.
	 */
	@Override
	public void update(Observable observable, Object data) {
		if (data instanceof MenuEvent) {
			MenuEvent event = (MenuEvent) data;
			if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
				handler8.post(new RefreshRunnable2(this));
			}
		}
	}
}
