/*
 * Full-screen popup that lists the selected device's play queue and lets the user play or delete
 * entries. Showing it posts a refresh, which starts an asynchronous browse; the answer comes back
 * through BrowseResultCallback and UpdateQueueRunnable, which fill the shared queue list and
 * rebuild the adapter. Helper classes in this package read and write the package-private fields
 * queue, listView, emptyView and handler directly. Work arriving from timer or browse callbacks is
 * posted to handler, so views are only touched on the thread that created the window.
 */
package com.galsaza.view.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.OneShotTimer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class CurrentQueueWindow extends PopupWindow {
    View root;
    ListView listView;
    TextView title;
    TextView emptyView = null;
    /**
     * Created together with the window, so it is bound to the looper of the constructing thread;
     * timer and network callbacks post here to reach the views.
     */
    Handler handler = new Handler();
    Activity activity;

    BaseAdapter adapter = null;
    /**
     * Shared by QueueAdapter, UpdateQueueRunnable and the delete path; a row position in listView
     * is an index into this list.
     */
    List<AlbumInfo> queue = new ArrayList<AlbumInfo>();
    SwipeDeleteTouchListener swipeListener = null;
    final Runnable refreshRunnable = new RefreshRunnable(this);
    SwipeCallback swipeCallback = new QueueSwipeCallback(this);

    /**
     * The context must be an Activity, because it is cast and then kept for messages and string
     * lookups.
     */
    public CurrentQueueWindow(Context context) {
        super(context);

        this.activity = (Activity) context;
        root = LayoutInflater.from(context).inflate(R.layout.frag_current_queue_playing, null);
        setContentView(root);

        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.content_bg)));
        setAnimationStyle(R.style.dlg_current_queue_anim_style);
        // initViews has to run before initListeners, which calls setLongClickable on the listView
        // that initViews assigns.
        initViews();
        initListeners();
        setupFonts();
    }

    String getString(int id) {
        return activity.getString(id);
    }

    /**
     * Plays entry id using that entry's own source type; an id at or past the end of the queue
     * does nothing. DismissTask is scheduled with a delay of 3000 and closes the window
     * afterwards.
     */
    final void playItem(int id) {
        if (queue.size() > id) {
            PlaybackHelper.playQueueIndex(queue.get(id).sourceType, id);
            WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
            OneShotTimer.schedule(new DismissTask(this), 3000);
        }
    }

    final Activity getActivity() {
        return this.activity;
    }

    final BaseAdapter createAdapter() {
        adapter = new QueueAdapter(this);
        return adapter;
    }

    /**
     * Returns the first entry whose trimmed playUri equals the trimmed argument. With no match it
     * returns 0, so callers select the first row; a null argument throws.
     */
    public int indexOf(String title) {
        for (int i = 0; i < queue.size(); i++) {
            if (queue.get(i).playUri.trim().equals(title.trim())) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Both branches clear the queue and install a fresh adapter, so old rows disappear before any
     * browse answers.
     */
    public void refresh() {
        DeviceItem deviceItem = WAApplication.instance.selectedDevice;
        // the queue is only browsed while a song list is playing
        if (deviceItem != null && (deviceItem == null || deviceItem.playerStatus.getPlayMedium().equals("SONGLIST-LOCAL") || deviceItem.playerStatus.getPlayMedium().equals("SONGLIST-NETWORK"))) {
            emptyView.setVisibility(View.GONE);
            queue.clear();
            listView.setAdapter(createAdapter());
            WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.pleasewait));
            // If the browse has not answered within 15000 ms, HideProgressTask runs;
            // BrowseResultCallback cancels this timer as soon as an answer arrives.
            Timer timer = new Timer();
            timer.schedule(new HideProgressTask(this), 15000);

            PlaybackHelper.browseQueue(new BrowseResultCallback(this, timer));
        } else {
            // Reached with no selected device or with a medium other than the two song-list
            // values: the list stays empty and the empty view is shown.
            emptyView.setVisibility(View.VISIBLE);
            queue.clear();
            listView.setAdapter(createAdapter());
        }
    }

    public void show(View parent) {
        // Placed with the screen height as y offset. The refresh is posted rather than called, so
        // it runs on a later pass of the handler's loop, after showAtLocation returns.
        super.showAtLocation(parent, Gravity.CENTER, 0, WAApplication.instance.screenHeight);
        handler.post(refreshRunnable);
    }

    public void initViews() {
        title = (TextView) root.findViewById(R.id.vtitle);
        emptyView = (TextView) root.findViewById(R.id.emtpy_textview);

        listView = (ListView) root.findViewById(R.id.vlist);
        listView.setAdapter(createAdapter());

        // Swipe deletes and row clicks go to swipeCallback, which forwards them to the device or
        // to playItem.
        swipeListener = new SwipeDeleteTouchListener(listView, swipeCallback, getActivity());
        listView.setOnTouchListener(swipeListener);

        listView.setDividerHeight(1);
        // Rows are separated by a one-pixel line drawn from a dotted bitmap.
        listView.setDivider(new BitmapDrawable(BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.icon_seperator_dot_line)));

        title.setText(getString(R.string.title_playing).toUpperCase());
    }

    public void initListeners() {
        listView.setLongClickable(false);
        root.findViewById(R.id.vback).setOnClickListener(new DismissClickListener(this));
    }

    public void setupFonts() {
        ViewUtils.initViewTree((ViewGroup) root);
    }
}
