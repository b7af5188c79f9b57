/*
 * Shows the recently played songs from DeviceListUtils.loadDevices in a list, with back and more
 * buttons and a LoadingDialog header used for saving to presets. onCreateView reuses one inflated
 * root, then runs onContentReady, onStartLoad and onLoaded in that order, so views and the adapter
 * exist before listeners are attached. A fragment-hide event from MenuManager triggers an adapter
 * refresh. The helper classes in this package use its package-private fields directly.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.menu2.MenuManager;
import com.galsaza.utils.DeviceListUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.PlaylistPopup;
import com.galsaza.view.popup.PopupMenuCallback;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

// 最近播放
public class RecentlyPlayedFragment extends SongOptionsFragment implements Observer {
    /**
     * Created in onCreate, which runs before onCreateView, so onStartLoad and onActivityCreated
     * can use it.
     */
    LoadingDialog headerView;
    View rootView = null;
    ListView listView = null;
    private Button backButton = null;
    private TextView titleView = null;
    private Button moreButton = null;
    private String title = "";
    SearchResultAdapter2 adapter = null;
    /**
     * Replaced by a new popup on each more-button click; PopupMenuListener dismisses whichever
     * popup is current.
     */
    PlaylistPopup popupMenu = null;
    /**
     * Runs the delayed wait-message timeout and the refresh posted from update.
     */
    Handler handler = new Handler();
    PopupMenuCallback popupListener = new PopupMenuListener(this);

    /**
     * Loads the recent list again only to decide on the empty state: an empty list shows the empty
     * view.
     */
    final void showSongInPlaylist() {
        if (DeviceListUtils.loadDevices().size() == 0) {
            setEmptyVisible(this.rootView, true);
        } else {
            setEmptyVisible(this.rootView, false);
        }
    }

    @Override
    public void onContentReady() {
        this.listView = (ListView) this.rootView.findViewById(R.id.vlist);
        this.backButton = (Button) this.rootView.findViewById(R.id.vback);
        this.titleView = (TextView) this.rootView.findViewById(R.id.vtitle);
        this.moreButton = (Button) this.rootView.findViewById(R.id.vmore);
        this.moreButton.setVisibility(View.VISIBLE);
        this.moreButton.setBackgroundResource(R.drawable.select_icon_more);

        setEmptyText(this.rootView, WAApplication.instance.getResources().getString(R.string.msg_recently_empty));
        List<AlbumInfo> items = DeviceListUtils.loadDevices();
        this.adapter = new SearchResultAdapter2(getActivity());
        this.adapter.setItems(items);
        this.listView.setAdapter(this.adapter);
        showSongInPlaylist();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onStartLoad() {
        // Listeners are attached after onContentReady has set listView, adapter and the buttons;
        // running this step first would hit null fields.
        setScrollListener(this.listView);
        this.backButton.setOnClickListener(new BackClickListener(this));
        this.moreButton.setOnClickListener(new MoreClickListener(this));
        this.adapter.setMoreListener(new PlayItemClickListener(this));
        this.adapter.setItemListener(new PlayAllListener(this));
        this.headerView.setOnPresetClickListener(new RecentlyQueueSaveHandler(this));
    }

    @Override
    public void onLoaded() {
    }

    void buildOptionItems() {
        Intent intent = new Intent(getActivity(), TabMusicRecentlyMgtActivity.class);
        // The management screen gets key 0 and a fresh copy of the recent list; the cast fails if
        // the returned list is not Serializable.
        intent.putExtra("recently_key", 0);
        intent.putExtra("recently_list", (Serializable) DeviceListUtils.loadDevices());
        startActivity(intent);
    }

    void addToFavorites() {
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, getResources().getString(R.string.pleasewait));
        // The wait message is cleared after 10000 ms even if no reply arrives; with no service
        // listener, only this timeout clears it.
        this.handler.postDelayed(new HideLoadingRunnable(this), 10000);
        if (WAApplication.instance.getServiceListener() != null) {
            WAApplication.instance.getServiceListener().getKeyMapping(new QueueResponseHandler(this));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Shows whatever setTitle stored before this point, or an empty title if it was never
        // called.
        this.titleView.setText(this.title.toUpperCase());
        this.headerView.setTitle(this.title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.headerView = new LoadingDialog(getActivity());
        // Registers for MenuManager events, which update filters down to fragment-hide events.
        MenuManager.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept when the view is recreated. On reuse it is detached from its
        // old parent first, if it still has one, because a view can have only one parent.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.frag_music_playing_history, null);
        } else if (this.rootView.getParent() != null) {
            ((ViewGroup) this.rootView.getParent()).removeView(this.rootView);
        }
        // These three steps run on every view creation, so the adapter and all listeners are
        // rebuilt each time.
        onContentReady();
        onStartLoad();
        onLoaded();
        return this.rootView;
    }

    @Override
    public void update(Observable observable, Object o) {
        // Only a MenuEvent of type TYPE_FRAGMENT_HIDE triggers a refresh, and the work is posted
        // to handler instead of being run here.
        if (o != null && (o instanceof MenuEvent) && ((MenuEvent) o).getType() == MenuEventType.TYPE_FRAGMENT_HIDE && this.handler != null) {
            this.handler.post(new RefreshAdapterRunnable(this));
        }
    }
}
