/*
 * Shows one anchor's albums in a pull-to-refresh list that loads more from its end. loadData asks
 * XimalayaApi for a page of five albums and starts a 15-second timeout. AlbumLoadCallback passes
 * each result to appendAlbums, which posts AlbumUpdateRunnable to the handler to rebind the
 * adapter. Pulling at the end runs AlbumRefreshListener, which may advance page and then calls
 * loadData again. loading, page, hasMore and albums are shared with those helper classes, and
 * setAnchor must be called before the views are built or any load starts.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.pulltorefresh.library.view.Mode;
import com.galsaza.ximalaya2.AnchorDetailAdapter;
import com.galsaza.ximalaya.Album;
import com.galsaza.ximalaya.AlbumListener;
import com.galsaza.ximalaya.CatalogItem;
import com.galsaza.ximalaya.XimalayaApi;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Timer;

public class AlbumListFragment extends ListBaseFragment
{
    /**
     * Created with the fragment and so bound to the looper of the constructing thread; every list
     * update and timeout clean-up is posted through it.
     */
    Handler handler = new Handler();
    /**
     * True from the moment a request is sent until AlbumLoadCallback gets a result or an error;
     * while it is true, loadData sends nothing.
     */
    boolean loading = false;
    PTRListView listView = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    private CatalogItem anchor = null;
    /**
     * Every album loaded so far, in page order; each update hands this same list to the adapter.
     */
    List<Album> albums = new ArrayList();
    /**
     * True when the last returned page held at least one album; the refresh listener advances page
     * only then.
     */
    boolean hasMore = false;
    int page = 1;
    AlbumListener loadCallback = new AlbumLoadCallback(this);
    /**
     * Shared by every load for its 15 second timeout, and cancelled when the fragment is destroyed.
     */
    private Timer timeoutTimer = null;

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.frag_menu_xmly_anchor_detail;
    }

    @Override
    public void onContentReady()
    {
        listView = (PTRListView)contentView.findViewById(R.id.vlist);
        titleView = (TextView)contentView.findViewById(R.id.vtitle);
        backButton = (Button)contentView.findViewById(R.id.vback);
        moreButton = (Button)contentView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);//更多按钮不显示
        titleView.setText(anchor.title.toUpperCase());
        listView.setMode(Mode.PULL_FROM_END);
        listView.getLoadingLayoutProxy().setLoadingTextColor(ColorStateList.valueOf(Color.WHITE));
        setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.txt_label_nothing));
        setEmptyVisible(false);
    }

    /**
     * Sets anchor.
     *
     * @param anchor the anchor's catalog item
     */
    public void setAnchor(CatalogItem anchor)
    {
        this.anchor = anchor;
    }

    @Override
    public void onStartLoad()
    {
        //设置返回按钮
        /**
         * 返回按钮单击监听器，当单击返回按钮时，返回上一级Fragment
         */
        backButton.setOnClickListener(new AlbumBackClickListener(this));
        //设置刷新监听器
        listView.setOnRefreshListener(new AlbumRefreshListener(this));
    }

    void appendAlbums(List<Album> items)
    {
        // Example: a page of 3 albums sets hasMore and appends them, while an empty or null page
        // clears hasMore and leaves albums as they were.
        if ((items != null) && (items.size() != 0))
        {
            hasMore = true;
            if ((items != null) && (items.size() > 0)) {
                albums.addAll(items);
            }
        }
        else {
            hasMore = false;
        }
        if (handler != null)
        {
            // Removes every pending post on this handler, including earlier update runnables and
            // any refresh stop queued by a timeout, so that only one rebind is queued.
            handler.removeCallbacksAndMessages(null);
            handler.post(new AlbumUpdateRunnable(this));
        }
    }

    @Override
    public void onLoaded()
    {
        super.onLoaded();
    }

    final void loadData()
    {
        // Without a service listener no request is sent and the empty label is shown instead.
        if (WAApplication.instance.getServiceListener() == null)
        {
            setEmptyVisible(true);
            return;
        }
        setEmptyVisible(false);
        if (!loading)
        {
            loading = true;
            WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
            if (timeoutTimer == null) {
                timeoutTimer = new Timer();
            }
            // Each request schedules its own timeout on the shared timer. The timeout only hides
            // the wait message and stops the refresh, and it leaves loading as it is.
            timeoutTimer.schedule(new AlbumTimeoutTask(this), 15000L);
            XimalayaApi.getAnchorAlbums(anchor.id, this.page, 5, this.loadCallback);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        listView.setAdapter(createAdapter());
        setContentShown(true);
        loadData();
    }


    private AnchorDetailAdapter createAdapter()
    {
        AnchorDetailAdapter adapter = new AnchorDetailAdapter(getActivity());
        adapter.setListener(new AlbumItemClickListener(this));
        return adapter;
    }

    final AnchorDetailAdapter findAdapter()
    {
        if (listView == null) {
            return null;
        }
        // ListView wraps its adapter in a HeaderViewListAdapter when headers or footers exist, so
        // that wrapper is unwrapped here; otherwise the adapter is cast directly.
        return (
                listView.getRefreshableView().getAdapter() instanceof HeaderViewListAdapter ?
                        (AnchorDetailAdapter)((HeaderViewListAdapter)listView.getRefreshableView().getAdapter()).getWrappedAdapter() :
                        (AnchorDetailAdapter)listView.getRefreshableView().getAdapter());
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onDestroy()
    {
        // Cancelling the timer drops every pending timeout, and setting it to null lets a later
        // loadData create a new one.
        if (timeoutTimer != null)
        {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        super.onDestroy();
    }

    public void update(Observable observable, Object data)
    {
        super.update(observable, data);
    }

}
