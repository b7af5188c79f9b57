/*
 * Lists the devices held by DeviceListManager's master adapter and opens one when its row is
 * tapped. onCreateView inflates the layout once, then runs onContentReady, onStartLoad and
 * onLoaded in that order: the first finds the views and copies the devices into a fresh
 * DeviceListAdapter, the second wires the back button and row taps, and the third writes the
 * title. The title is kept in detailTitle, which setDetailTitle sets and the saved-state bundle
 * carries across recreation. FolderItemClickListener reads folderAdapter directly, so that field
 * must match the list view's rows.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.device.DeviceListManager;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import java.util.ArrayList;
import java.util.List;

public class FolderDetailsFragment extends SongOptionsFragment {

    /**
     * Upper-cased into titleView by updateTitle; saved and restored under the key "detailTitle".
     */
    String detailTitle = "UNKNOWN";

    DeviceListAdapter folderAdapter;
    ListView listView;

    Button refreshButton;

    /**
     * Inflated on the first onCreateView and kept; later calls detach and return this same view,
     * so its child views carry over between rebuilds.
     */
    private View rootView11;

    private void updateTitle(boolean isLoading) {

        titleView.setText(detailTitle.toUpperCase());
    }

    private ImageView selectLine = null;
    TextView titleView = null;

    @Override
    public void onContentReady() {
        // These lookups must come before onStartLoad and onLoaded, which use listView, titleView
        // and rootView11 without null checks.
        selectLine = (ImageView) rootView11.findViewById(R.id.tv_select_line);
        listView = (ListView) rootView11.findViewById(R.id.vlist);
        titleView = (TextView) rootView11.findViewById(R.id.vtitle);
        refreshButton = (Button) rootView11.findViewById(R.id.vmore);

        refreshButton.setBackgroundResource(R.drawable.select_icon_refresh_dev);

        // The button is INVISIBLE rather than GONE, so it is hidden but still takes its layout
        // space.
        refreshButton.setVisibility(View.INVISIBLE);
        selectLine.setVisibility(View.VISIBLE);

        // A new adapter on every view build replaces the list view's old one, so rows reflect the
        // master adapter as of this call.
        folderAdapter = new DeviceListAdapter(getActivity());
        listView.setAdapter(folderAdapter);

        // The media servers are copied once per view creation. Later changes to the shared adapter
        // show only after the view is rebuilt.
        ArrayAdapter adapter = DeviceListManager.getInstance().getMasterAdapter();

        // Example: a master adapter with 3 devices gives a list of 3 whose indexes 0 to 2 are the
        // row positions FolderItemClickListener looks up.
        List folders = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            folders.add(adapter.getItem(i));
        }
        folderAdapter.setDevices(folders);

    }

    /**
     * Read only when onLoaded runs inside onCreateView, so a title set after the view is built
     * shows on the next rebuild.
     */
    public void setDetailTitle(String title) {
        detailTitle = title;
    }

    @Override
    public void onStartLoad() {
        listView.setLongClickable(false);
        setScrollListener(listView);

        View backButton = rootView11.findViewById(R.id.vback);
        backButton.setOnClickListener(new FolderBackListener(this));

        listView.setOnItemClickListener(new FolderItemClickListener(this));
    }

    private boolean needsRefresh = false;

    @Override
    public void onLoaded() {
        ViewUtils.initViewTree((ViewGroup) rootView11);
        // onCreate sets needsRefresh, so every view build after creation writes the title.
        if (needsRefresh) {
            updateTitle(true);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onCreate ,savedInstanceState=" + savedInstanceState);

        needsRefresh = true;
        // Only a recreated fragment gets a bundle; the title then comes from the key written in
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            detailTitle = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
        // A view can have only one parent, so a kept root is removed from its old container before
        // being returned again.
        if (rootView11 == null) {
            rootView11 = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else if (rootView11.getParent() != null) {
            ((ViewGroup) rootView11.getParent()).removeView(rootView11);
        }
        onContentReady();
        onStartLoad();
        onLoaded();
        return rootView11;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("vfrag", getClass().getSimpleName() + ",onDestroy");

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.v("vfrag", getClass().getSimpleName() + ",onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("vfrag", getClass().getSimpleName() + ",onResume ");
    }

    Handler handler23 = new Handler();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", detailTitle);
        Log.v("vfrag", getClass().getSimpleName() + ",onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("vfrag", getClass().getSimpleName() + ",onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onViewCreated");
    }

}
