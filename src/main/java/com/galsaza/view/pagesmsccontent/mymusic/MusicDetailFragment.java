/*
 * Shows the children of one container in a UPnP device's content directory and lets the user open
 * subfolders or play items. Once content is ready it builds a SongListAdapter and starts a browse
 * with FolderBrowseCallback, which filters the results and posts a FolderListUpdater to uiHandler.
 * Taps go to DetailItemClickListener, which stacks a new instance of this fragment for each
 * container level. The caller sets device, detailItem and title before adding the fragment, and
 * this class saves only the title across instance state.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import com.galsaza.imageloader.ImageLoader;
import com.galsaza.device.DidlNode;
import com.galsaza.utils.ViewUtils;
import com.galsaza.view.pagesmsccontent.SongOptionsFragment;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

public class MusicDetailFragment extends SongOptionsFragment {

    /**
     * Shown upper-cased in titleView, and also passed to PlaybackHelper by
     * DetailItemClickListener.
     */
    String title = "UNKNOWN";
    TextView titleView = null;
    /**
     * Set in onCreate; onLoaded writes the title only when this is true.
     */
    private boolean created = false;

    Device device;
    SongListAdapter adapter;
    private ImageView lineIndicator = null;
    ListView listView;
    Button refreshButton;
    ImageLoader dataHelper;

    /**
     * The no-argument constructor binds the handler to the looper of the thread that constructs
     * the fragment, and the browse callbacks post their adapter updates to it.
     */
    Handler uiHandler = new Handler();

    private DidlNode detailItem = null;

    Handler delayHandler = new Handler();

    /**
     * Created along with the fragment and attached to the list in onStartLoad.
     */
    AdapterView.OnItemClickListener itemClickListener = new DetailItemClickListener(this);


    /**
     * Browses node, or a root container when node is null. It does nothing when no device is set
     * or when the application has no UPnP service.
     */
    private void browseContainer(DidlNode node) {
        if (!buildOptionItems()) {
            Service service = device.b(new org.teleal.cling.model.types.UDAServiceType("ContentDirectory"));
            AndroidUpnpService upnpService = WAApplication.instance.upnpService;

            if (upnpService != null) {
                Container container;
                if (node == null) {
                    container = this.createRootContainer(service);
                } else {
                    container = node.asContainer();
                }

                // Hidden here; it is shown again by FolderListUpdater or by the callback's
                // three-argument override.
                setContentShown(false);

                upnpService.b().a(new FolderBrowseCallback(this, service, container));
            }
        }
    }

    /**
     * refresh is not read, and the title is always upper-cased; for example, "Jazz" becomes
     * "JAZZ".
     */
    private void updateTitle(boolean refresh) {
        this.titleView.setText(title.toUpperCase());
    }

    /**
     * Returns true when there is no device, which stops browseContainer before any service is
     * requested.
     */
    private boolean buildOptionItems() {
        return this.device == null;
    }

    /**
     * Builds the container to browse when no node was given. "0" is passed to a, the same key
     * RootListUpdater caches the root list under, and the text "Content Directory on " plus a
     * value read through the service is passed to c.
     */
    protected Container createRootContainer(Service service) {
        Container container = new Container();
        container.a("0");
        container.c("Content Directory on " + service.k().p());
        return container;
    }


    @Override
    public void onContentReady() {

        this.lineIndicator = (ImageView) this.contentView.findViewById(R.id
                .tv_select_line);
        this.listView = (ListView) this.contentView.findViewById(R.id.vlist);
        this.titleView = (TextView) this.contentView.findViewById(R.id.vtitle);
        this.refreshButton = (Button) this.contentView.findViewById(R.id.vmore);
        this.refreshButton.setBackgroundResource(R.drawable
                .select_icon_refresh_dev);
        this.refreshButton.setVisibility(View.INVISIBLE);
        this.lineIndicator.setVisibility(View.VISIBLE);


        // A new adapter is made each time content is ready and given the image loader created in
        // onCreate; the browse then fills it.
        adapter = new SongListAdapter(getActivity(),  android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        adapter.setImageLoader(this.dataHelper);
        this.browseContainer(this.detailItem);
    }


    public void setDetailItem(DidlNode detailItem) {
        this.detailItem = detailItem;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_music_folder_playing_details;
    }

    public void setDetailTitle(String detailTitle) {
        this.title = detailTitle;
    }

    @Override
    public void onStartLoad() {
        // Long clicks are turned off on the list; taps go to itemClickListener, and the back view
        // pops through DetailBackClickListener.
        listView.setLongClickable(false);
        setScrollListener(listView);
        contentView.findViewById(R.id.vback).setOnClickListener(new DetailBackClickListener(this));
        listView.setOnItemClickListener(itemClickListener);
    }

    @Override
    public void onLoaded() {
        ViewUtils.initViewTree((ViewGroup) contentView);
        // created is true only once onCreate has run, so the title text is written only after
        // that.
        if (created) {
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

        this.created = true;
        // Restores the title saved under "detailTitle"; device and detailItem are not saved by
        // this class, so they are not restored here.
        if (savedInstanceState != null) {
            this.title = savedInstanceState.getString("detailTitle");
        }

        // One ImageLoader per fragment instance; onPause clears its cache.
        dataHelper = new ImageLoader(getActivity());

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.v("vfrag", getClass().getSimpleName() + ",onDestroy");
    }

    @Override
    public void onPause() {
        super.onPause();
        dataHelper.clearCache();

        Log.v("vfrag", getClass().getSimpleName() + ",onPause");
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.v("vfrag", getClass().getSimpleName() + ",onResume ");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Only the title is written, under the same key that onCreate reads back.
        outState.putString("detailTitle", this.title);
        Log.v("vfrag", getClass().getSimpleName() + ",onSaveInstanceState");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("vfrag", getClass().getSimpleName() + ",onStop");
    }

    @Override
    public void onViewCreated(View contentView, Bundle savedInstanceState) {
        super.onViewCreated(contentView, savedInstanceState);

        Log.v("vfrag", getClass().getSimpleName() + ",onViewCreated");

    }

}
