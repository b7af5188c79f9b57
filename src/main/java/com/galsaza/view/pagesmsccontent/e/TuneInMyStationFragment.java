/*
 * Lists the TuneIn stations saved in a fixed AlbumDao folder and wires up the page's controls.
 * onCreate makes the DAO and the preset dialog, and onContentReady looks up the views.
 * refreshStationList fills the list once those views exist. onStartLoad attaches the back, row-tap
 * and preset-slot listeners. The helper listener classes reach back into its package-private
 * fields, such as stationList, titleDialog and selectedStation.
 */
package com.galsaza.view.pagesmsccontent.e;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.StationAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.AlbumDao;
import com.galsaza.device.AlbumInfo;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

import java.util.List;
import java.util.Observable;

public class TuneInMyStationFragment extends ListBaseFragment {
    TextView titleView;
    Button backButton;
    Button moreButton;
    ListView stationList = null;
    AlbumDao stationManager = null;
    LoadingDialog titleDialog = null;
    AlbumInfo selectedStation = null;
    /**
     * The handler is created along with the fragment, so it posts to the looper of the thread that
     * built the fragment. update uses it to run HideRunnable there.
     */
    Handler handler = new Handler();

    private StationAdapter buildStationAdapter() {
        // The folder key is a fixed string. An empty folder shows the empty-station message
        // instead of a blank list.
        List<AlbumInfo> favStations = stationManager.getAlbumsInFolder("@TuneInStation5_@_2_@_0Default");

        if (favStations.size() == 0) {
            setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station));
            setEmptyVisible(contentView, true);
        } else {
            setEmptyVisible(contentView, false);
        }

        StationAdapter adapter = new StationAdapter(getActivity());
        adapter.setStations(favStations);

        stationList.setAdapter(adapter);
        adapter.setClickListener(new PresetClickListener(this));
        return adapter;
    }

    @Override
    public void onContentReady() {
        stationList = (ListView) contentView.findViewById(R.id.vlist);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);

        titleView.setText(getString(R.string.tunein_my_location).toUpperCase());
        setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.msg_tunein_empty_station));
        // The empty view starts hidden, and buildStationAdapter decides later whether to show it.
        setEmptyVisible(false);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_tunein_mystation;
    }

    @Override
    public void onStartLoad() {
        // This uses views found in onContentReady and the dialog built in onCreate, so both must
        // have run before it.
        backButton.setOnClickListener(new BackClickListener(this));
        stationList.setOnItemClickListener(new StationItemClickListener(this));
        titleDialog.setOnPresetClickListener(new StationLoadListener(this));
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
    }

    public void refreshStationList() {
        // Before onContentReady has found the list view this does nothing, and the list stays
        // unfilled until a later call.
        if (stationList != null) {
            stationList.setAdapter(buildStationAdapter());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refreshStationList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        stationManager = new AlbumDao();

        titleDialog = new LoadingDialog(getActivity());
        titleDialog.setTitle(getString(R.string.title_tune));
    }

    @Override
    public void onResume() {
        super.onResume();
        setContentShown(true);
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
        if (data instanceof MenuEvent) {
            MenuEvent event = (MenuEvent) data;
            // Only the fragment-hide menu event is acted on. The hide work is posted to the
            // handler instead of running inside the observer callback.
            if (event.getType() == MenuEventType.TYPE_FRAGMENT_HIDE) {
                handler.post(new HideRunnable(this));
            }
        }
    }

}
