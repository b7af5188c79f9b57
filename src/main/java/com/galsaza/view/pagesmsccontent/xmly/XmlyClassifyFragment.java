/*
 * Shows one category, set through setSelectedItem, as a list with two modes: genre tags
 * (currentMode 0) and hot anchors (currentMode 1). The mode is chosen by a radio group in the list
 * header or by a pinned copy shown while scrolling. onContentReady finds the views and adds the
 * header, onStartLoad wires the listeners, and onActivityCreated sets the adapter, seeds the genre
 * list and starts the first load. Loads go to XimalayaApi with the genre or anchor callback. The
 * shared requesting flag allows one request at a time and a 15 s timeout is armed for it. Results
 * are kept per mode and swapped into one FolderModeAdapter.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.ximalaya2.FolderModeAdapter;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.ximalaya.CatalogListener;
import com.galsaza.ximalaya.XimalayaApi;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 分类
 */
public class XmlyClassifyFragment extends ListBaseFragment {

    /**
     * Pull-to-refresh list; it is null until onContentReady runs, and currentAdapter returns null
     * while it is.
     */
    PTRListView listView = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    /**
     * Category this page shows: onContentReady reads its title, and onActivityCreated and both
     * loads read its id, so it must be set before the views are built.
     */
    CatalogItem selectedItem = null;
    /**
     * True from the start of a genre or anchor request until its callback runs. Both modes share
     * it, so a load asked for while either request is pending is dropped; e.g. switching to
     * anchors during the first genre load sends no anchor request.
     */
    boolean requesting = false;

    private View headerView = null;
    /**
     * Radio group inside the list header, with the genre button at child 0 and the anchor button
     * at child 1.
     */
    RadioGroup songRadioGroup = null;
    /**
     * Pinned tab bar holding tabRadioGroup, made visible by ClassifyScrollListener once the list
     * has scrolled.
     */
    LinearLayout tabLayout;
    RadioGroup tabRadioGroup = null;
    RadioButton genreRadio = null;
    RadioButton anchorRadio = null;
    /**
     * Used directly as the child index when one radio group mirrors the other, so the button order
     * in both groups must match these values.
     */
    int currentMode = 0;       // 0: genre, 1: anchor

    /**
     * Cached genre tags, seeded with defaultGenre in onActivityCreated and reused when switching
     * back to genre mode.
     */
    List<CatalogItem> genreItems = new ArrayList<>();
    /**
     * All anchor pages fetched so far, appended in order by appendResults; a non-empty list is
     * reused on a tab switch instead of being loaded again.
     */
    List<CatalogItem> anchorItems = new ArrayList<>();

    private boolean loading = false;
    /**
     * Whether the last anchor response had items; ClassifyRefreshListener advances page only when
     * this is true.
     */
    boolean hasData = false;
    private int unusedPage = 1;
    /**
     * Anchor page number sent to getHotAnchors, starting at 1, with 50 anchors per page.
     */
    int page = 1;
    /**
     * Runs list-view work coming from timer threads, and list redraws, on the thread whose Looper
     * this Handler was created on.
     */
    Handler uiHandler = new Handler();
    /**
     * Timeout timer, created on first use by scheduleTimeout and cancelled in onDestroy.
     */
    private Timer timeoutTimer = null;
    /**
     * Timeout wrapper for the most recent request; it is cancelled when a newer one is scheduled.
     */
    private TimerTask pendingTimeout = null;

    /**
     * The "all" entry placed first in genreItems; it carries the category's own id.
     */
    private CatalogItem defaultGenre = new CatalogItem();
    /**
     * One callback instance per mode, reused for every request of that mode.
     */
    CatalogListener anchorCallback = new AnchorDataCallback(this);
    CatalogListener genreCallback = new GenreDataCallback(this);

    /**
     * Shows a mode's cached list in the shared adapter, with the empty view following whether the
     * list has entries; without an adapter only the empty view is shown.
     */
    void updateAdapter(int mode, List<CatalogItem> items) {
        FolderModeAdapter nadapter = currentAdapter();
        if (nadapter == null) {
            this.setEmptyVisible(true);
            return;
        }

        if (items == null || (items != null && items.size() <= 0)) {
            this.setEmptyVisible(true);
        } else {
            this.setEmptyVisible(false);
        }

        nadapter.setMode(mode);
        nadapter.setItems(items);
        nadapter.notifyDataSetChanged();
    }

    /**
     * Records whether an anchor page came back non-empty, adds its items to anchorItems and
     * redraws on uiHandler. E.g. page 1 with 50 items sets hasData true and the next pull asks for
     * page 2; a null or empty page sets it false and leaves anchorItems as it was.
     */
    void appendResults(List<CatalogItem> items) {
        if (items != null && items.size() != 0) {
            hasData = true;
        } else {
            hasData = false;
        }

        if (items != null && items.size() > 0) {
            anchorItems.addAll(items);
        }

        if (uiHandler != null) {
            // Drops every runnable still queued on uiHandler, including earlier list updates, so
            // only one redraw stays pending.
            uiHandler.removeCallbacksAndMessages(null);
            uiHandler.post(new ListUpdateRunnable(this));
        }
    }

    /**
     * 加载流派
     */
    final void loadGenreList() {
        // Without a service listener no request is sent and only the empty view is shown.
        if (WAApplication.instance.getServiceListener() == null) {
            this.setEmptyVisible(true);
            return;
        }
        // A call while any request is pending is dropped, not queued.
        if (!requesting) {
            requesting = true;
            WAApplication.instance.showMessageOnUiThread(getActivity(), true, this.getString(R.string.pleasewait));
            // The timeout is armed before the request, so a response that never arrives still has
            // its wait message dismissed after 15 s.
            scheduleTimeout(new GenreTimeoutTask(this));
            // Asks for the tags of this page's category; the result arrives in genreCallback.
            XimalayaApi.getCategoryTags(selectedItem.id, genreCallback);
        }
    }

    final void loadAnchorList() {
        if (WAApplication.instance.getServiceListener() == null) {
            this.setEmptyVisible(true);
            return;
        }

        // The empty view is cleared even when the requesting check below then drops this load.
        setEmptyVisible(false);
        if (!requesting) {
            requesting = true;
            WAApplication.instance.showMessageOnUiThread(getActivity(), true, this.getString(R.string.pleasewait));
            scheduleTimeout(new AnchorTimeoutTask(this));
            // Asks for the current page of 50 anchors; anchorCallback hands the result to
            // appendResults.
            XimalayaApi.getHotAnchors(selectedItem.id, page, 50, anchorCallback);
        }
    }

    /**
     * Runs the timeout task after 15 s on one shared timer, only if a request is still pending.
     */
    private void scheduleTimeout(final TimerTask task) {
        // Cancelling the previous wrapper leaves at most one timeout armed.
        if (pendingTimeout != null) pendingTimeout.cancel();
        // Created lazily as a daemon timer, and created again after onDestroy has cancelled and
        // nulled it, since a cancelled Timer accepts no new tasks.
        if (timeoutTimer == null) timeoutTimer = new Timer(true);
        pendingTimeout = new TimerTask() {
            @Override
            public void run() {
                // requesting is checked when the timer fires, not when it is scheduled: if a
                // callback has already cleared it, the timeout does nothing.
                if (requesting) task.run();
            }
        };
        timeoutTimer.schedule(pendingTimeout, (long) 15000);
    }

    /**
     * Builds the one adapter used by both modes; row taps go to TabItemClickListener, which reads
     * currentMode to decide which page to open.
     */
    private FolderModeAdapter createAdapter() {
        FolderModeAdapter nadapter = new FolderModeAdapter(getActivity());
        nadapter.setListener(new TabItemClickListener(this));
        return nadapter;
    }

    final FolderModeAdapter currentAdapter() {
        FolderModeAdapter nadapter = null;
        if (listView != null) {
            // A ListView that has header views wraps its adapter in a HeaderViewListAdapter, which
            // happens here because of the header added in onContentReady, so the FolderModeAdapter
            // is unwrapped.
            if (listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter) {
                nadapter = (FolderModeAdapter) ((HeaderViewListAdapter) listView.getRefreshableView().getAdapter()).getWrappedAdapter();
            } else {
                nadapter = (FolderModeAdapter) listView.getRefreshableView().getAdapter();
            }
        }
        return nadapter;
    }

    @Override
    public void onContentReady() {
        // The views found here are used by onStartLoad and onActivityCreated, so both need this to
        // have run first.
        listView = (PTRListView) contentView.findViewById(R.id.vlist);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);

        // Tabhost Layout
        tabLayout = (LinearLayout) contentView.findViewById(R.id.tabhost_layout);
        // The pinned tabs start hidden because the list begins scrolled to the top.
        tabLayout.setVisibility(View.GONE);

        moreButton.setVisibility(View.GONE);
        tabRadioGroup = (RadioGroup) contentView.findViewById(R.id.vradio_group);
        genreRadio = (RadioButton) contentView.findViewById(R.id.radio_song);
        anchorRadio = (RadioButton) contentView.findViewById(R.id.radio_album);
        genreRadio.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre));
        anchorRadio.setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_anchor));

        // Reads selectedItem, so setSelectedItem must have been called before the views are ready.
        titleView.setText(selectedItem.title.toUpperCase());
        // Only pulling from the bottom is enabled, and ClassifyRefreshListener turns that into
        // another anchor request.
        listView.setMode(com.pulltorefresh.library.view.Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.txt_label_nothing));
        setEmptyVisible(false);

        // The header is inflated and added once per fragment instance, so a repeated call keeps
        // the existing header and does not add a second one.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.item_ttpod_tab_singer_songs, null);
            songRadioGroup = (RadioGroup) headerView.findViewById(R.id.songinfo_radiogroup);
            ((RadioButton) songRadioGroup.getChildAt(0)).setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_genre));
            ((RadioButton) songRadioGroup.getChildAt(1)).setText(WAApplication.instance.getResources().getString(R.string.txt_xmly_anchor));
            listView.getRefreshableView().addHeaderView(headerView);
        }
    }

    public void setSelectedItem(CatalogItem selected) {
        this.selectedItem = selected;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_menu_xmly_classify;
    }

    @Override
    public void onStartLoad() {

        // Uses the views found in onContentReady, so that method must have run first.
        backButton.setOnClickListener(new BackClickListener(this));
        listView.setOnRefreshListener(new ClassifyRefreshListener(this));
        // 设置tab相关
        listView.getRefreshableView().setOnScrollListener(new ClassifyScrollListener(this));
        // 监听tab选择
        songRadioGroup.setOnCheckedChangeListener(new SongRadioCheckListener(this));

        // The pinned tab group's listener is the one that loads data; the header group's listener
        // only passes its choice on to this group.
        tabRadioGroup.setOnCheckedChangeListener(new AlbumRadioCheckListener(this));
    }

    @Override
    public void onLoaded() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The header is already in place from onContentReady, so the list wraps this adapter, and
        // the callbacks find it through currentAdapter before any data arrives.
        listView.setAdapter(createAdapter());

        setContentShown(true);

        if (defaultGenre == null) defaultGenre = new CatalogItem();

        // The "all" entry takes the category's own id and starts selected. It is added before
        // loading, so genreItems is never empty and later switches back to genre mode reuse the
        // cache instead of loading again.
        defaultGenre.id = selectedItem.id;
        defaultGenre.title = WAApplication.instance.getResources().getString(R.string.txt_xmly_genre_all);
        defaultGenre.selected = true;

        genreItems.add(defaultGenre);
        // Only the genre list loads at start; anchors load the first time anchor mode is chosen.
        loadGenreList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer thread so no timeout fires after the fragment is gone; both fields are
        // nulled so a later scheduleTimeout starts fresh.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        pendingTimeout = null;
    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable, data);
    }
}
