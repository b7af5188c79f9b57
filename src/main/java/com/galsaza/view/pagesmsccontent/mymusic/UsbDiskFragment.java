/*
 * Shows a list of USB disk tracks given through setTrackList, with an options menu for each row
 * and tap-to-play. The root view is inflated once and reused across onCreateView calls, while
 * onContentReady builds a new ListAdapterWrapper each time, which onActivityCreated then fills
 * from trackList. The track list is saved and restored through the instance state, and a hide
 * event from the observable makes the adapter redraw through the handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.ListType;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.device.AlbumInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

public class UsbDiskFragment extends SongOptionsFragment {

    View rootView = null;
    ListView listView;
    ListAdapterWrapper adapter;
    /**
     * Set by setTrackList or restored from the saved state; while it is null the list stays empty.
     */
    List<AlbumInfo> trackList = null;
    Handler handler = new Handler();


    /**
     * After super's handling, the row at the options dialog's position is removed from the list
     * getItems returns, and the view is redrawn.
     */
    @Override
    public void collectSong() {
        super.collectSong();
        adapter.getItems().remove(this.optionsDialog.position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onContentReady() {
        this.listView = (ListView) rootView.findViewById(R.id.vlist);
        this.adapter = new ListAdapterWrapper(this.getActivity());
        this.adapter.setType(ListType.TYPE_INVISIBLE);
        this.listView.setAdapter(this.adapter);
        TextView titleView = (TextView) rootView.findViewById(R.id.vtitle);
        titleView.setText(this.getString(R.string.my_music_udisk).toUpperCase());
    }

    public void setTrackList(List<AlbumInfo> trackList) {
        this.trackList = trackList;
    }

    @Override
    public void onStartLoad() {
        this.rootView.findViewById(R.id.vback).setOnClickListener(new
                UsbBackClickListener(this));

        // The more button opens the options menu through UsbItemSelectListener, and a row tap goes
        // to UsbQueueActionListener.
        this.adapter.setMoreListener(new UsbItemSelectListener(this));
        this.adapter.setItemListener(new UsbQueueActionListener(this));
    }

    @Override
    public void onLoaded() {
        ViewUtils.initViewTree((ViewGroup) this.rootView);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only a non-null trackList is applied; otherwise the new adapter stays empty.
        if (this.trackList != null) {
            this.adapter.setItems(this.trackList);
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            // The unchecked cast matches the value that onSaveInstanceState stores under
            // "trackList".
            this.trackList = (List<AlbumInfo>) savedInstanceState.getSerializable("trackList");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept, so a later call returns the same view instead of inflating a
        // new one.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout
                    .frag_music_folder_playing_details, null);
        } else {
            // A view can have only one parent, and Android throws if a view that still has a
            // parent is added elsewhere, so the kept view is detached from its old container
            // before it is returned again.
            ViewGroup parent = (ViewGroup) this.rootView.getParent();
            if (parent != null) {
                parent.removeView(this.rootView);
            }
        }

        // Setup runs on every call, so the adapter and listeners are recreated even when the view
        // is reused.
        this.onContentReady();
        this.onStartLoad();
        this.onLoaded();
        return this.rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast requires the list given to setTrackList to be Serializable, such as an
        // ArrayList; otherwise it throws ClassCastException here.
        outState.putSerializable("trackList", (Serializable) this.trackList);
    }


    @Override
    public void update(Observable observerable, Object arg) {
        super.update(observerable, arg);
        // Only a MenuEvent of type TYPE_FRAGMENT_HIDE schedules a redraw, and the redraw is posted
        // rather than done during this call.
        if (arg != null && arg instanceof MenuEvent
                && ((MenuEvent) arg).getType().equals(MenuEventType.TYPE_FRAGMENT_HIDE)
                && handler != null) {
            handler.post(new UsbAdapterRefresher(this));
        }
    }
}
