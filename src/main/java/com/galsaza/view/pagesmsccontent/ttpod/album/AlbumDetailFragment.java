/*
 * Shows one ranked song list identified by queueId: a header image with play and preset buttons
 * above a pull-to-refresh list. Setters supply queueId, title, imageUrl and createQueue. onCreate
 * creates the Handler and ImageLoader, onContentReady builds the views, onStartLoad wires the
 * buttons and onActivityCreated does the first load. Replies come back through
 * SearchResultListener into updateList, which posts a ListRefresher on the handler. The loading
 * flag and the handler's queue are shared with the helper classes, which reset them as replies
 * arrive.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.metadata.MusicApi;
import com.galsaza.metadata.PagedSongsListener;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.device.PlaylistInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

public class AlbumDetailFragment extends SongOptionsFragment {
   /**
    * Running total of playlists received across replies, compared with currentPage in
    * playArtistSongs.
    */
   int loadedCount;
   /**
    * Adapter rows saved in onPause and onStop and put back in onActivityCreated when the view is
    * rebuilt without a new onCreate.
    */
   List<AlbumInfo> cachedItems;
   int currentPage;
   TextView titleView;
   String imageUrl;
   Handler handler;
   /**
    * When true, playing from this page (play button or row tap) first sends the list to
    * PlaybackHelper.playSegment; when false the pager is only closed.
    */
   boolean createQueue = false;
   /**
    * Set in each onCreate and cleared by the first onActivityCreated, so the load and the header
    * image request run once per fragment instance.
    */
   private boolean firstLoad;
   ImageLoader imageLoader;
   private final int pageSize;
   PTRListView listView;
   Button backButton;
   /**
    * Blocks playArtistSongs from sending a second request while one is pending; cleared by
    * SearchResultListener, NoMoreResultsTask and several lifecycle methods.
    */
   boolean loading;
   LoadingDialog queueDialog;
   PagedSongsListener loadCallback;
   String title;
   Button presetButton;
   SearchResultAdapter2 adapter;
   ImageView headerImage;
   View header;
   /**
    * Rank list id passed to MusicApi.loadRankSongs and kept across instance state saves.
    */
   long queueId;
   TextView emptyLabel;
   int searchPage;
   Button playButton;
   int totalCount;

   public AlbumDetailFragment() {
      this.emptyLabel = null;
      this.cachedItems = null;
      this.createQueue = false;
      this.queueId = 0L;
      this.imageUrl = "";
      this.title = "";
      this.pageSize = 50;
      this.searchPage = 1;
      this.loading = false;
      this.firstLoad = false;
      this.currentPage = 0;
      this.loadedCount = 0;
      this.totalCount = 0;
      this.loadCallback = new SearchResultListener(this);
   }

   /**
    * Returns null when the playlist has no songs, so updateList can drop it. Otherwise the fields
    * are filled from the playlist, except discNumber, duration and playUri, which come from its
    * last song; for a playlist of 3 songs those come from songs.get(2).
    */
   private AlbumInfo toSongItem(PlaylistInfo playlist) {
      AlbumInfo song = null;
      if(playlist.songs != null) {
         if(playlist.songs.size() > 0) {
            song = new AlbumInfo();
            song.songId = playlist.updateTime;
            song.title = playlist.author;
            song.creator = playlist.name;
            song.artist = playlist.name;
            song.singerId = playlist.duration;
            song.album = playlist.cover;
            song.albumId = playlist.lastPlayed;
            song.sourceType = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
            song.trackNumber = playlist.count;
            song.discNumber = playlist.songs.get(playlist.songs.size() - 1).trackNumber;
            song.duration = playlist.songs.get(playlist.songs.size() - 1).id;
            song.playUri = playlist.songs.get(playlist.songs.size() - 1).artist;
         }
      }

      return song;
   }

   /**
    * Posts to the handler created in onCreate on the main thread, so SetHeaderImageTask changes
    * the ImageView on that thread.
    */
   void showHeaderBitmap(ImageView view, Bitmap bitmap) {
      this.handler.post(new SetHeaderImageTask(this, bitmap, view));
   }

   /**
    * Converts each playlist to a song row, skipping ones without songs. A null list yields an
    * empty row list.
    */
   void updateList(List<PlaylistInfo> playlists) {
      ArrayList songs = new ArrayList();
      int i;
      AlbumInfo song;
      if(playlists != null) {
         for(i = 0; i < playlists.size(); ++i) {
            song = this.toSongItem(playlists.get(i));
            if(song != null) {
               songs.add(song);
            }
         }
      }

      if(this.handler != null) {
         // Clears every pending task on the handler first, including any queued header image or
         // play-icon update, so only this refresh remains; without a handler nothing is shown.
         this.handler.removeCallbacksAndMessages(null);
         this.handler.post(new ListRefresher(this, songs));
      }

   }

   private void postPlayState(String state) {
      this.handler.post(new PlayIconTask(this, state));
   }

   /**
    * Creates the preset dialog without showing it: addToFavorites requests the key mapping, and
    * ShowQueueTask shows the dialog once QueueLoadCallback has read the reply.
    */
   void showQueueDialog(String text) {
      this.queueDialog = new LoadingDialog(this.getActivity());
      this.queueDialog.setTitle(this.title);
      this.queueDialog.setOnPresetClickListener(new PresetAdder(this));
      this.addToFavorites();
   }

   /**
    * True when the selected device's current album matches a listed song on title, album and
    * artist together; false with no device or no match. currentAlbum and those three fields must
    * be non-null.
    */
   private boolean showSongInPlaylist() {
      boolean found = false;
      DeviceItem device = WAApplication.instance.selectedDevice;
      boolean result = found;
      if(device != null) {
         DeviceState status = device.playerStatus;
         List items = this.adapter.getItems();

         for(int i = 0; i < items.size(); ++i) {
            AlbumInfo song = (AlbumInfo)items.get(i);
            if(status.currentAlbum.title.equals(song.title) && status.currentAlbum.album.equals(song.album) && status.currentAlbum.artist.equals(song.artist)) {
               return true;
            }
         }

         result = found;
      }

      return result;
   }

   /**
    * Play button action. If the device's current song is in this list, the button toggles
    * playback: STOPPED and PAUSED_PLAYBACK call play, and PLAYING calls pause. The new state is
    * stored and drawn at once, without waiting for the device. Otherwise the list starts from its
    * first song when createQueue is set, and the music pager closes.
    */
   final void appendToNowPlaying() {
      DeviceItem device = WAApplication.instance.selectedDevice;
      if(device != null) {
         DeviceState status = device.playerStatus;
         if(this.showSongInPlaylist()) {
            String state = status.getPlayStatus();
            if(state.equals("STOPPED")) {
               WAApplication.instance.getServiceListener().play();
               state = "PLAYING";
            } else if(state.equals("PLAYING")) {
               WAApplication.instance.getServiceListener().pause();
               state = "PAUSED_PLAYBACK";
            } else if(state.equals("PAUSED_PLAYBACK")) {
               WAApplication.instance.getServiceListener().play();
               state = "PLAYING";
            }

            // Any other state is written back and drawn unchanged.
            status.setPlayStatus(state);
            this.postPlayState(state);
         } else {
            if(this.createQueue) {
               PlaybackHelper.playSegment(this.title, org.teleal.cling.support.playlist.source.SourceIds.localSourceName, "", this.adapter.getItems(), 0);
            }

            this.closeMusicPager();
         }
      }

   }

   /**
    * Requests page 1 with 50 songs for queueId unless the counts show nothing more. The loading
    * flag blocks repeat requests until a reply or NoMoreResultsTask clears it.
    */
   private void playArtistSongs() {
      if(WAApplication.instance.getServiceListener() != null && !this.loading) {
         this.loading = true;
         WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, this.getString(R.string.pleasewait));
         // Hides the wait message after 15 seconds, even if no reply has come.
         OneShotTimer.schedule(new ResetLoadingTask(this), 15000L);
         // Everything reported has been received once the counts match
         if(this.currentPage != this.loadedCount || this.currentPage == 0) {
            // At the start currentPage is 0, so this branch runs. After a reply with page 2 and 2
            // playlists in total, both counts are 2 and the no-more-results branch runs instead.
            MusicApi.loadRankSongs(this.queueId, 1, 50, this.loadCallback);
         } else if(this.handler != null) {
            WAApplication.instance.showMessageOnUiThread(this.getActivity(), false, null);
            this.handler.removeCallbacksAndMessages(null);
            this.handler.post(new NoMoreResultsTask(this));
         }
      }

   }

   // Draws the bitmap centred on a canvas of the given size and fills both sides with its processed edge columns
   protected Bitmap stretchHeader(Bitmap source, int width, int height) {
      int sourceHeight = source.getHeight();
      int sourceWidth = source.getWidth();
      int[] leftPixels = new int[sourceHeight];
      int[] rightPixels = new int[sourceHeight];
      // Copies the leftmost and rightmost pixel columns, one pixel wide and the full height, as
      // the source of the side fills.
      source.getPixels(leftPixels, 0, 1, 0, 0, 1, sourceHeight);
      source.getPixels(rightPixels, 0, 1, sourceWidth - 1, 0, 1, sourceHeight);
      Bitmap leftColumn = Bitmap.createBitmap(leftPixels, 0, 1, 1, sourceHeight, Bitmap.Config.ARGB_8888);
      Bitmap rightColumn = Bitmap.createBitmap(rightPixels, 0, 1, 1, sourceHeight, Bitmap.Config.ARGB_8888);
      Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(result);
      (new Paint()).setAntiAlias(true);
      // Half the leftover width, rounded: a 960-wide source on a 1920 canvas gives (1920 - 960) /
      // 2 + 0.5 = 480.5, truncated to 480.
      int sideWidth = (int)((double)(width - sourceWidth) / 2.0D + 0.5D);
      RectF leftRect = new RectF(0.0F, 0.0F, (float)sideWidth, (float)height);
      RectF rightRect = new RectF((float)(width - sideWidth), 0.0F, (float)width, (float)height);
      leftColumn = ImageScaler.scale(leftColumn, 100, false);
      rightColumn = ImageScaler.scale(rightColumn, 100, false);
      // Each one-pixel column is stretched over its side rectangle, 0 to 480 and 1440 to 1920 in
      // that example, before the source is drawn over the middle starting at sideWidth.
      canvas.drawBitmap(leftColumn, null, leftRect, null);
      canvas.drawBitmap(rightColumn, null, rightRect, null);
      canvas.drawBitmap(source, (float)sideWidth, 0.0F, null);
      return result;
   }

   @Override
   public void onContentReady() {
      this.listView = (PTRListView)this.contentView.findViewById(R.id.vlist);
      // The header is inflated and added to the list only once, so it is never doubled. The
      // adapter and the other views are created on every call, which is why cachedItems is needed
      // to refill a new adapter.
      if (this.header == null) {
         this.header = LayoutInflater.from(this.getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, null);
         // The header is screenWidth wide and 2/5 of it high, so 1920 gives 1920×768. onCreate and
         // SetHeaderImageTask use the same size and must stay in step.
         this.header.setLayoutParams(new AbsListView.LayoutParams(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5));
         this.headerImage = (ImageView)this.header.findViewById(R.id.vcontent_header_img);
         this.presetButton = (Button)this.header.findViewById(R.id.vpreset);
         this.playButton = (Button)this.header.findViewById(R.id.vplay);
         this.listView.getRefreshableView().addHeaderView(this.header);
      }
      this.backButton = (Button)this.contentView.findViewById(R.id.vback);
      this.titleView = (TextView)this.contentView.findViewById(R.id.vtitle);
      this.emptyLabel = (TextView)this.contentView.findViewById(R.id.vlabelempty);
      this.titleView.setText(this.getString(R.string.title_ttpod));
      this.adapter = new SearchResultAdapter2(this.getActivity());
      this.listView.setAdapter(this.adapter);
      // Row more-buttons open the song options menu and row taps start playback, through the two
      // listener classes.
      this.adapter.setMoreListener(new PlaylistLoadListener(this));
      this.adapter.setItemListener(new PlaylistItemListener(this));
   }

   public void setQueueId(long queueId) {
      this.queueId = queueId;
   }

   @Override
   protected int getContentLayoutId() {
      return R.layout.frag_menu_content_ttpod;
   }

   public void setImageUrl(String imageUrl) {
      this.imageUrl = imageUrl;
   }

   @Override
   public void onStartLoad() {
      // Needs the header buttons that onContentReady looked up.
      this.backButton.setOnClickListener(new BackClickListener(this));
      this.presetButton.setOnClickListener(new PresetClickListener(this));
      this.playButton.setOnClickListener(new PlayClickListener(this));
   }

   public void setTitle(String title) {
      this.title = title;
   }

   @Override
   public void onLoaded() {
   }

   /**
    * Redraws the play icon from the device state when its current song is in this list, otherwise
    * as STOPPED. With an empty list only the adapter is refreshed; with no selected device it
    * returns without refreshing.
    */
   public void buildOptionItems() {
      if(this.adapter != null) {
         if(this.adapter.getItems().size() > 0) {
            DeviceItem device = WAApplication.instance.selectedDevice;
            if(device == null) {
               return;
            }

            DeviceState status = device.playerStatus;
            if(this.showSongInPlaylist()) {
               this.postPlayState(status.getPlayStatus());
            } else {
               this.postPlayState("STOPPED");
            }
         }

         this.adapter.notifyDataSetChanged();
      }
   }

   public void setCreateQueue(boolean createQueue) {
      this.createQueue = createQueue;
   }

   /**
    * Shows the wait message and asks the device for its key mapping. QueueLoadCallback clears the
    * handler on reply, which cancels the 10-second HideLoadingTask, so that task hides the message
    * only when no reply comes.
    */
   void addToFavorites() {
      WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, this.getResources().getString(R.string.pleasewait));
      this.handler.postDelayed(new HideLoadingTask(this), 10000L);
      if(WAApplication.instance.getServiceListener() != null) {
         WAApplication.instance.getServiceListener().getKeyMapping(new QueueLoadCallback(this));
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Log.v("vfrag", this.getClass().getSimpleName() + ",onActivityCreated  ");
      this.loading = false;
      // firstLoad is true only after a fresh onCreate: then the list is requested, the header
      // image is loaded and the title is shown in upper case. Otherwise the view was rebuilt and
      // the cached rows go into the new adapter.
      if(!this.firstLoad) {
         if(this.cachedItems != null) {
            this.adapter.setItems(this.cachedItems);
            this.adapter.notifyDataSetChanged();
         }
      } else {
         this.setContentShown(true);
         this.playArtistSongs();
         this.imageLoader.displayImage(this.imageUrl, this.headerImage, R.drawable.icon_no_favorite_hearerbg, new ImageLoadCallback(this));
         this.titleView.setText(this.title.toUpperCase());
         this.firstLoad = false;
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Reads the values onSaveInstanceState wrote, under the same keys, so both sides must change
      // together.
      if(savedInstanceState != null) {
         this.createQueue = savedInstanceState.getBoolean("needCreateQueue");
         this.title = savedInstanceState.getString("mTitle");
         this.searchPage = savedInstanceState.getInt("mSearchPage");
         this.queueId = savedInstanceState.getLong("mQueueId");
         this.imageUrl = savedInstanceState.getString("mImageUrl");
         this.loading = false;
      }

      Log.v("vfrag", this.getClass().getSimpleName() + ",onCreate");
      this.firstLoad = true;
      this.handler = new Handler();
      this.imageLoader = new ImageLoader(this.getActivity());
      // Same header size as onContentReady and SetHeaderImageTask: screenWidth by screenWidth * 2
      // / 5.
      this.imageLoader.setImageSize(WAApplication.instance.screenWidth, WAApplication.instance.screenWidth * 2 / 5);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.v("vfrag", this.getClass().getSimpleName() + ",onCreateView");
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();
      Log.v("vfrag", this.getClass().getSimpleName() + ",onDestroy  ");
   }

   @Override
   public void onPause() {
      super.onPause();
      // Keeps the rows before the view may be torn down, and frees loaded images.
      this.cachedItems = this.adapter.getItems();
      this.imageLoader.clearCache();
   }

   @Override
   public void onResume() {
      super.onResume();
      Log.v("vfrag", this.getClass().getSimpleName() + ",onResume  ");
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      outState.putBoolean("needCreateQueue", this.createQueue);
      outState.putString("mTitle", this.title);
      outState.putInt("mSearchPage", this.searchPage);
      outState.putLong("mQueueId", this.queueId);
      outState.putString("mImageUrl", this.imageUrl);
      this.loading = false;
      Log.v("vfrag", this.getClass().getSimpleName() + ",onSaveInstanceState");
   }

   @Override
   public void onStop() {
      super.onStop();
      Log.v("vfrag", this.getClass().getSimpleName() + ",onStop  ");
      this.cachedItems = this.adapter.getItems();
   }

   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      // When the menu reports this fragment hidden, RefreshPlayStateTask reruns buildOptionItems
      // on the handler.
      if(data instanceof MenuEvent && ((MenuEvent)data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
         this.handler.post(new RefreshPlayStateTask(this));
      }

   }
}
