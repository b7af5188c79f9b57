/*
 * Song list screen filled either by one of two network rankings or by a paged search, with a
 * header play button tied to the selected device's playback. onCreate restores saved arguments and
 * marks a first creation. onContentReady builds the views and a new adapter, and onStartLoad wires
 * the listeners. onActivityCreated then either restores saved items or starts the load chosen by
 * playQueueType. Each request hides the content and posts a timeout on handler6, and the callbacks
 * clear handler6 before posting UI work, so that handler is the one queue all timeouts and list
 * updates share.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.adapter.ListType;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.command.MusicApi;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceState;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import org.teleal.cling.support.playlist.source.SourceIds;

/**
 * Song list with three modes, chosen by playQueueType. The two ranking queue names pull both ways
 * and fetch a ranking. SourceIds.ttpodSearchId pages through a search on searchKey.
 */
public class TtpodFragment extends SongOptionsFragment {
   Button searchButton;
   /**
    * Pull-to-refresh list whose inner ListView carries the header view as its first row.
    */
   PTRListView refreshList;
   Button backButton;
   /**
    * Holds the displayed songs; its getItems list is what playback, selection and the play icon
    * check.
    */
   ListAdapterWrapper adapter;
   TextView titleView;
   ImageView headerImage;
   View header;
   /**
    * Snapshot of the adapter's items taken in onPause and onStop, put into the new adapter when
    * onActivityCreated runs again without a new onCreate.
    */
   List<AlbumInfo> savedItems = null;
   /**
    * Null until showPopup builds it; ShowQueuePopupTask checks for that.
    */
   LoadingDialog searchPopup;
   /**
    * Calling removeCallbacksAndMessages(null) on this handler anywhere cancels every timeout and
    * every unrun list update at once.
    */
   Handler handler6 = new Handler();
   /**
    * When false, item clicks and the play button skip playSegment and only call closeMusicPager.
    */
   boolean needCreateQueue = false;
   /**
    * Chooses the mode in onActivityCreated; a value matching none of the three, such as the
    * default empty string, starts no load.
    */
   String playQueueType = "";
   String searchKey = "";
   int searchIconId = 0;
   String title = "";
   /**
    * Next search page to request. It starts at 1, rises only after a non-empty page and is kept
    * across recreation through the saved state.
    */
   int searchPage = 1;
   /**
    * Guard for loadMore so that only one search request runs at a time.
    */
   boolean loading = false;
   /**
    * Set by onCreate and cleared after the first load in onActivityCreated, so a view recreated
    * from the back stack restores items instead of fetching again.
    */
   private boolean firstCreate = false;
   private final int pageSize = 10;
   /**
    * One listener instance is reused for every page request.
    */
   final ListListener loadCallback = new PagedListCallback(this);
   Button playButton;

   void setChannelItems(String channelName, List<AlbumInfo> items) {
      // Pending timeouts and updates are cancelled, so only the newest channel update stays
      // queued.
      if(this.handler6 != null) {
         this.handler6.removeCallbacksAndMessages((Object)null);
         this.handler6.post(new QueueUpdateTask(this, items, channelName));
      }

   }

   // Tags each item as a search result and appends it to the list on the UI thread.
   void markAndAppend(List<AlbumInfo> items) {
      // items must not be null. Each item is changed in place, marked with the search source id
      // even in the ranking modes, then copied into a fresh list.
      ArrayList marked = new ArrayList();

      for(int index = 0; index < items.size(); ++index) {
         AlbumInfo item = items.get(index);
         item.sourceType = SourceIds.ttpodSearchId;
         marked.add(item);
      }

      // Clearing the queue cancels the request timeout. If an earlier append has not run yet, it
      // is dropped, so only the latest posted append is applied.
      if(this.handler6 != null) {
         this.handler6.removeCallbacksAndMessages((Object)null);
         this.handler6.post(new AppendListTask(this, marked));
      }

      // A request hides the content behind the progress view; its end or timeout shows it again.
      this.setContentShown(true);
   }

   /**
    * STOPPED and PAUSED_PLAYBACK both set the pause drawable and PLAYING sets the play drawable;
    * any other status leaves the icon unchanged.
    */
   private void updatePlayIcon(String playStatus) {
      if(playStatus.equals("STOPPED")) {
         this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      } else if(playStatus.equals("PLAYING")) {
         this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
      } else if(playStatus.equals("PAUSED_PLAYBACK")) {
         this.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      }

   }

   /**
    * Each call builds a new popup in place of the old one. addToFavorites then requests the key
    * mapping, and its reply fills and shows the popup.
    */
   void showPopup(String label) {
      this.searchPopup = new LoadingDialog(this.getActivity());
      this.searchPopup.setTitle(this.title);
      this.searchPopup.setOnPresetClickListener(new PresetSaveCallback(this));
      this.addToFavorites();
   }

   /**
    * The first search page is requested only when a service listener exists; otherwise nothing
    * loads.
    */
   private void reloadIfConnected(String key) {
      if(WAApplication.instance.getServiceListener() != null) {
         this.loadMore();
      }

   }

   /**
    * Compares the device's current playUri with each listed item's playUri and stops at the first
    * match. It returns false when no device is selected or the list is empty.
    */
   private boolean showSongInPlaylist() {
      boolean found = false;
      DeviceItem device = WAApplication.instance.selectedDevice;
      if(device != null) {
         DeviceState state = device.playerStatus;

         for(int index = 0; index < this.adapter.getItems().size(); ++index) {
            if(state.currentAlbum.playUri.equals(this.adapter.getItems().get(index).playUri)) {
               found = true;
               break;
            }
         }
      }

      return found;
   }

   final void appendToNowPlaying() {
      DeviceItem device = WAApplication.instance.selectedDevice;
      if(device != null) {
         DeviceState state = device.playerStatus;
         // If the device is already playing a song from this list, the button toggles it: STOPPED
         // or PAUSED_PLAYBACK go to play, and PLAYING goes to pause.
         if(this.showSongInPlaylist()) {
            String playStatus = state.getPlayStatus();
            if(playStatus.equals("STOPPED")) {
               WAApplication.instance.getServiceListener().play();
               playStatus = "PLAYING";
            } else if(playStatus.equals("PLAYING")) {
               WAApplication.instance.getServiceListener().pause();
               playStatus = "PAUSED_PLAYBACK";
            } else if(playStatus.equals("PAUSED_PLAYBACK")) {
               WAApplication.instance.getServiceListener().play();
               playStatus = "PLAYING";
            }

            // The new status is written into the local device state before the icon update, so the
            // icon changes without waiting for the device to report back.
            state.setPlayStatus(playStatus);
            this.updatePlayIcon(playStatus);
         } else {
            if(this.needCreateQueue) {
               // The song is not from this list, so the list is started from its first item when
               // needCreateQueue allows it.
               PlaybackHelper.playSegment(this.searchKey, SourceIds.localSourceName, "", this.adapter.getItems(), 0);
            }

            this.closeMusicPager();
         }
      }

   }

   /**
    * Shows the wait message, arms a five-second task and browses the first ranking queue;
    * ChannelLoadCallback handles the reply.
    */
   private void playArtistSongs() {
      if(WAApplication.instance.getServiceListener() != null) {
         WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, this.getActivity().getString(R.string.pleasewait));
         this.handler6.postDelayed(new CoverRefreshTask(this), 5000L);
         WAApplication.instance.getServiceListener().browseQueueByKey("天天动听最新", new ChannelLoadCallback(this));
      }

   }

   /**
    * Same flow for the second ranking queue. The five-second HideLoadingTask hides the wait
    * message if ChannelReloadCallback never clears it.
    */
   private void playAlbum() {
      if(WAApplication.instance.getServiceListener() != null) {
         WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, this.getActivity().getString(R.string.pleasewait));
         this.handler6.postDelayed(new HideLoadingTask(this), 5000L);
         WAApplication.instance.getServiceListener().browseQueueByKey("天天动听最热", new ChannelReloadCallback(this));
      }

   }

   private void loadLatestList() {
      // The timeout is posted before the request, so a fast reply's clearing of handler6 also
      // removes it.
      this.setContentShown(false);
      this.handler6.postDelayed(new NewestTimeoutTask(this), 5000L);
      MusicApi.fetchNewRank(new NewestListCallback(this));
   }

   private void loadHotList() {
      this.setContentShown(false);
      this.handler6.postDelayed(new HotTimeoutTask(this), 5000L);
      MusicApi.fetchHotRank(new HotListCallback(this));
   }

   /**
    * Ends a load on any outcome: cancels all pending handler6 work, including the timeout, and
    * reveals the content.
    */
   final void stopLoading() {
      if(this.handler6 != null) {
         this.handler6.removeCallbacksAndMessages((Object)null);
      }

      this.setContentShown(true);
   }

   final void loadMore() {
      // loading is set before the request and cleared only by PagedListCallback, onActivityCreated
      // or onSaveInstanceState. For example, with searchPage 3, a page of 10 results is asked for
      // under searchKey.
      if(!this.loading) {
         this.setContentShown(false);
         this.handler6.postDelayed(new MoreTimeoutTask(this), 5000L);
         this.loading = true;
         MusicApi.searchSongs(this.searchKey, this.searchPage, 10, this.loadCallback);
      }

   }

   @Override
   public void onContentReady() {
      this.refreshList = (PTRListView)this.contentView.findViewById(R.id.vlist);
      // The header is built once per fragment instance, while refreshList, the buttons and the
      // adapter are looked up or created again on every call.
      if (this.header == null) {
         this.header = LayoutInflater.from(this.getActivity()).inflate(R.layout.frag_menu_content_ttpod_viewheader, (ViewGroup)null);
         this.headerImage = (ImageView)this.header.findViewById(R.id.vcontent_header_img);
         this.searchButton = (Button)this.header.findViewById(R.id.vpreset);
         this.playButton = (Button)this.header.findViewById(R.id.vplay);
         this.refreshList.getRefreshableView().addHeaderView(this.header);
      }
      this.backButton = (Button)this.contentView.findViewById(R.id.vback);
      this.titleView = (TextView)this.contentView.findViewById(R.id.vtitle);
      this.titleView.setText(this.getString(R.string.title_ttpod));
      // A new adapter starts empty, which is why onActivityCreated refills it from savedItems.
      this.adapter = new ListAdapterWrapper(this.getActivity());
      this.adapter.setType(ListType.TYPE_TTPOD);
      this.refreshList.setAdapter(this.adapter);
      this.adapter.setMoreListener(new ItemsCallbackNoop(this));
      this.adapter.setItemListener(new SelectionCallback(this));
   }

   @Override
   protected int getContentLayoutId() {
      return R.layout.frag_menu_content_ttpod;
   }

   @Override
   public void onStartLoad() {
      // Relies on onContentReady having already set these views; before that they are null.
      this.refreshList.setOnRefreshListener(new PullRefreshListener(this));
      this.backButton.setOnClickListener(new HeaderClickListener(this));
      this.searchButton.setOnClickListener(new SearchClickListener(this));
      this.playButton.setOnClickListener(new PlayClickListener(this));
   }

   @Override
   public void onLoaded() {
   }

   public void buildOptionItems() {
      if(this.adapter != null) {
         // The icon shows the device's real status only when its current song is in this list;
         // otherwise it shows the stopped state. With no device selected, the method returns
         // before notifying the adapter.
         if(this.adapter.getItems().size() > 0) {
            DeviceItem device = WAApplication.instance.selectedDevice;
            if(device == null) {
               return;
            }

            DeviceState state = device.playerStatus;
            if(this.showSongInPlaylist()) {
               this.updatePlayIcon(state.getPlayStatus());
            } else {
               this.updatePlayIcon("STOPPED");
            }
         }

         this.adapter.notifyDataSetChanged();
      }

   }

   void addToFavorites() {
      // The wait message and its ten-second hide are set up even when there is no service
      // listener, in which case only the delayed task hides the message.
      WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, this.getResources().getString(R.string.pleasewait));
      this.handler6.postDelayed(new HideLoadingLaterTask(this), 10000L);
      if(WAApplication.instance.getServiceListener() != null) {
         WAApplication.instance.getServiceListener().getKeyMapping(new QueueResponseCallback(this));
      }

   }

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Log.v("vfrag", this.getClass().getSimpleName() + ",onActivityCreated  ");
      // Clearing loading here keeps a request lost before recreation from blocking loadMore
      // forever.
      this.loading = false;
      if(!this.firstCreate) {
         // Recreated view: the saved items go into the new adapter and no request is made.
         if(this.savedItems != null) {
            this.adapter.setItems(this.savedItems);
            this.adapter.notifyDataSetChanged();
         }
      } else {
         Log.v("Douban", "playQueuType=" + this.playQueueType);
         if(this.playQueueType.equals("天天动听最新")) {
            // Ranking modes allow pulling from both ends, and the loading text is drawn
            // transparent.
            this.refreshList.setMode(com.pulltorefresh.library.view.Mode.BOTH);
            this.refreshList.setJustScrolling(true);
            this.loadLatestList();
            // The loading text is hidden in the ranking modes.
            this.refreshList.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.TRANSPARENT));
         } else if(this.playQueueType.equals("天天动听最热")) {
            this.refreshList.setMode(com.pulltorefresh.library.view.Mode.BOTH);
            this.refreshList.setJustScrolling(true);
            this.loadHotList();
            this.refreshList.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.TRANSPARENT));
         } else if(this.playQueueType.equals(SourceIds.ttpodSearchId)) {
            // Search mode pulls only from the end, with visible white loading text, and loads the
            // first page if connected.
            this.reloadIfConnected(this.searchKey);
            this.refreshList.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
            this.refreshList.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
         }

         this.headerImage.setImageResource(this.searchIconId);
         this.titleView.setText(this.title.toUpperCase());
         this.firstCreate = false;
      }

   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Keys must match those written in onSaveInstanceState, including the spelling
      // "playQueuType". Without a saved bundle, these fields keep their current values.
      if(savedInstanceState != null) {
         this.needCreateQueue = savedInstanceState.getBoolean("needCreateQueue");
         this.playQueueType = savedInstanceState.getString("playQueuType");
         this.searchKey = savedInstanceState.getString("searchKey");
         this.searchIconId = savedInstanceState.getInt("searchIconId");
         this.title = savedInstanceState.getString("mTitle");
         this.searchPage = savedInstanceState.getInt("mSearchPage");
         this.loading = false;
      }

      Log.v("vfrag", this.getClass().getSimpleName() + ",onCreate");
      this.firstCreate = true;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Log.v("vfrag", this.getClass().getSimpleName() + ",onCreateView");
      return super.onCreateView(inflater, container, savedInstanceState);
   }

   @Override
   public void onDestroy() {
      // Clearing the queue here keeps any posted timeout or update from running against a
      // destroyed fragment.
      if(this.handler6 != null) {
         this.handler6.removeCallbacksAndMessages((Object)null);
      }

      super.onDestroy();
      Log.v("vfrag", this.getClass().getSimpleName() + ",onDestroy  ");
   }

   @Override
   public void onPause() {
      super.onPause();
      // Keeps the adapter's current list so a recreated view can show it again.
      this.savedItems = this.adapter.getItems();
   }

   @Override
   public void onResume() {
      super.onResume();
      Log.v("vfrag", this.getClass().getSimpleName() + ",onResume  ");
   }

   @Override
   public void onSaveInstanceState(Bundle outState) {
      super.onSaveInstanceState(outState);
      // The first page of results itself is not saved; only the arguments and page number are, so
      // a restored fragment loads again.
      outState.putBoolean("needCreateQueue", this.needCreateQueue);
      outState.putString("playQueuType", this.playQueueType);
      outState.putString("searchKey", this.searchKey);
      outState.putInt("searchIconId", this.searchIconId);
      outState.putString("mTitle", this.title);
      outState.putInt("mSearchPage", this.searchPage);
      // The guard is cleared so that a restored fragment can start a search again.
      this.loading = false;
      Log.v("vfrag", this.getClass().getSimpleName() + ",onSaveInstanceState");
   }

   @Override
   public void onStop() {
      super.onStop();
      Log.v("vfrag", this.getClass().getSimpleName() + ",onStop  ");
      this.savedItems = this.adapter.getItems();
   }

   @Override
   public void update(Observable observable, Object data) {
      super.update(observable, data);
      if(data instanceof MenuEvent) {
         // When this fragment is hidden, the play icon is rebuilt through a posted task on
         // handler6.
         if(((MenuEvent)data).getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
            this.handler6.post(new RefreshViewTask(this));
         }
      }

   }
}
