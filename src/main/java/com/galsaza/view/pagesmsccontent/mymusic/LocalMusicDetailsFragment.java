/*
 * Shows a caller-supplied list of local songs and lets the user play from a row or open a song's
 * options. setAlbumInfos hands over the list before the view is built; onCreate restores it from
 * saved state and prepares the image loader, and onLoaded pushes it into a ListAdapterWrapper.
 * onContentReady must run before onStartLoad, which attaches the back, play and options callbacks
 * to the views and adapter made there. A hide menu event received through update schedules a
 * redraw of the list on handler22.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.command.AlbumDao;
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.device.AlbumInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;

public class LocalMusicDetailsFragment extends SongOptionsFragment {

    TextView titleView;
    Button backButton;
    Button moreButton;

    ListAdapterWrapper adapter;

    ListView listView = null;
    AlbumDao musicManager = null;
    ImageLoader imageLoader;

    private String itemTitle;

    private List<AlbumInfo> albumInfos;

    @Override
    public void onContentReady() {
        // contentView comes from the base class; these lookups must come before onStartLoad, which
        // uses backButton, listView and adapter without null checks.
        listView = (ListView) contentView.findViewById(R.id.vlist);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);

        titleView.setText(getString(R.string.my_music_phone).toUpperCase());

        setEmptyVisible(false);

        // Adapter.
        adapter = new ListAdapterWrapper(getActivity());
        listView.setAdapter(adapter);
        // onCreate runs before the view hooks, so imageLoader is already built when it is handed
        // to the adapter.
        adapter.setImageLoader(imageLoader);
    }

    /**
     * The list object itself is stored, not copied; onLoaded later passes it to the adapter, so
     * call this before the view is built.
     */
    public void setAlbumInfos(List<AlbumInfo> infos) {
        this.albumInfos = infos;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_mymusic_localdetails;
    }

    @Override
    public void onStartLoad() {

        backButton.setOnClickListener(new LocalDetailsBackListener(this));
        listView.setOnItemClickListener(new LocalDetailsItemClickListener(this));
        adapter.setMoreListener(new LocalDetailsSelectCallback(this));
        adapter.setItemListener(new LocalDetailsItemCallback(this));
    }

    private boolean needsRefresh = false;

    @Override
    public void onLoaded() {
        super.onLoaded();
        // onCreate sets needsRefresh, so each load after creation copies albumInfos into the
        // adapter and shows the content area.
        if (needsRefresh) {
            adapter.setItems(albumInfos);
            adapter.notifyDataSetChanged();
            setContentShown(true);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        musicManager = new AlbumDao();

        tuneDialog = new LoadingDialog(getActivity());
        tuneDialog.setMessage(getString(R.string.title_tune));
        needsRefresh = true;
        if (savedInstanceState != null) {
            itemTitle = savedInstanceState.getString("itemtitle");

            // Unchecked cast of the list written by onSaveInstanceState, so a recreated fragment
            // can refill its adapter without the caller.
            albumInfos = (List<AlbumInfo>) savedInstanceState
                    .getSerializable("albumInfos");
        }

        imageLoader = new ImageLoader(getActivity());
        imageLoader.setImageSize(100, 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loader's cache is cleared on every pause; the loader itself is kept for reuse after
        // onResume.
        imageLoader.clearCache();
    }

    @Override
    public void onResume() {

        super.onResume();
    }

    Handler handler22 = new Handler();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cast throws ClassCastException if the list given to setAlbumInfos is not
        // Serializable; a null list is stored as null.
        outState.putSerializable("albumInfos",
                (Serializable) albumInfos);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void update(Observable observable, Object data) {

        super.update(observable, data);

        // Only hide events act here; the redraw is posted rather than run inline, so it happens
        // later on the thread whose looper handler22 was created with.
        if (data instanceof MenuEvent) {
            MenuEvent evt = (MenuEvent) data;
            if (evt.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
                if (handler22 != null) {
                    handler22.post(new LocalDetailsRefreshRunnable(this));
                }
            }
        }

    }

    LoadingDialog tuneDialog = null;
}
