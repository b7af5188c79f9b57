/*
 * Shows the content of one UPnP device. The caller sets the device with setDevice before the view
 * exists; onCreateView then inflates the layout once and runs onContentReady, onStartLoad and
 * onLoaded in order. onContentReady finds the views, installs a fresh SongListAdapter and, when a
 * device is set and the application's upnpService is available, starts a browse of the device's
 * ContentDirectory service whose results go to RootBrowseCallback. The title survives recreation
 * through the saved-state bundle, and the package-visible fields at the end are open to the
 * callbacks and listeners built here.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.SongListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DidlNode;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import java.util.LinkedHashMap;
import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

public class UpnpContentFragment extends SongOptionsFragment {

    /**
     * Upper-cased into titleView by updateTitle; saved and restored under the key "detailTitle".
     */
    String title = "UNKNOWN";

    SongListAdapter deviceAdapter;
    ListView listView;

    Button refreshButton;

    /**
     * Inflated on the first onCreateView and kept; later calls detach and return this same view.
     */
    private View rootView12;

    private void updateTitle(boolean isLoading) {
        titleView.setText(title.toUpperCase());
    }

    private ImageView selectLine = null;
    TextView titleView = null;

    @Override
    public void onContentReady() {
        // These lookups must come first, since onStartLoad and onLoaded use listView, titleView
        // and rootView12 without null checks.
        selectLine = (ImageView) rootView12
                .findViewById(R.id.tv_select_line);
        listView = (ListView) rootView12
                .findViewById(R.id.vlist);
        titleView = (TextView) rootView12
                .findViewById(R.id.vtitle);
        refreshButton = (Button) rootView12
                .findViewById(R.id.vmore);

        refreshButton
                .setBackgroundResource(R.drawable.select_icon_refresh_dev);

        refreshButton.setVisibility(View.VISIBLE);
        selectLine.setVisibility(View.VISIBLE);

        deviceAdapter = new SongListAdapter(getActivity(),
                android.R.layout.simple_list_item_1);
        listView.setAdapter(deviceAdapter);

        // Runs on every view build, so the device's root is browsed again after each onCreateView,
        // into the adapter made just above.
        addToFavorites();
    }

    /**
     * True when no device has been set; addToFavorites then starts nothing.
     */
    private boolean buildOptionItems() {
        return device == null;
    }

    /**
     * Call before the view is built, since onContentReady reads device to start the browse.
     */
    public void setDevice(Device dev) {
        device = dev;
    }

    // Browses the root container of the device's content directory.
    private void addToFavorites() {
        // With no device, or with upnpService still null, no browse starts and the new adapter
        // gets no rows from this path.
        if (!buildOptionItems()) {
            Service service = device
                    .b(new org.teleal.cling.model.types.UDAServiceType(
                            "ContentDirectory"));
            AndroidUpnpService upnpService = WAApplication.instance.upnpService;
            if (upnpService != null) {
                Container rootContainer = createRootContainer(service);

                // Results come back through RootBrowseCallback, which receives this fragment, the
                // service and the root container, each of the last two passed twice.
                upnpService
                        .b()
                        .a(
                                new RootBrowseCallback(
                                        this, service,
                                        rootContainer,
                                        rootContainer, service));

            }
        }
    }

    /**
     * Builds the start point of the browse: a new Container given "0" and a label of fixed text
     * plus a value read from the service. Protected, so a subclass can supply a different start.
     */
    protected Container createRootContainer(Service service) {
        Container c = new Container();
        c.a("0");
        c.c("Content Directory on "
                + service.k().p());
        return c;
    }

    @Override
    public void onStartLoad() {
        listView.setLongClickable(false);
        setScrollListener(listView);

        View backButton = rootView12
                .findViewById(R.id.vback);
        backButton.setOnClickListener(new UpnpBackListener(this));

        // A single MusicItemClickListener, made with the fragment, serves every rebuilt list.
        listView.setOnItemClickListener(itemClickListener);
    }

    private boolean needsRefresh = false;

    @Override
    public void onLoaded() {
        ViewUtils.initViewTree((ViewGroup) rootView12);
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
        if (savedInstanceState != null) {
            title = savedInstanceState.getString("detailTitle");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
        // A view can have only one parent, so a kept root is removed from its old container before
        // being returned again.
        if (rootView12 == null) {
            rootView12 = inflater.inflate(R.layout.frag_music_folder_playing_details, null);
        } else if (rootView12.getParent() != null) {
            ((ViewGroup) rootView12.getParent()).removeView(rootView12);
        }
        onContentReady();
        onStartLoad();
        onLoaded();
        return rootView12;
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

    Handler handler24 = new Handler();

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("detailTitle", title);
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

    /**
     * Insertion-ordered map from a string key to lists of DidlNode; package-visible so other
     * classes here can share it.
     */
    LinkedHashMap<String, List<DidlNode>> childrenCache = new LinkedHashMap<String, List<DidlNode>>();

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructed it.
     */
    Handler uiHandler = new Handler();

    AdapterView.OnItemClickListener itemClickListener = new MusicItemClickListener(
            this);

    /**
     * Null until setDevice; buildOptionItems tests it before any browse.
     */
    Device device;
}
