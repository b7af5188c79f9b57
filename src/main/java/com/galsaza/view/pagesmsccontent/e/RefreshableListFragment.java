package com.galsaza.view.pagesmsccontent.e;

import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.tunein.TuneBrowseParser;
import com.galsaza.tunein.ui.BrowseAdapter;
import com.galsaza.tunein.ui.TuneBrowseHistory;
import com.galsaza.tunein.ui.ViewType;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

/**
 * The TuneIn directory: one OPML folder at a time, from the root. A folder row opens that folder,
 * a station row plays the station, back goes up one folder, and the title bar's right button opens
 * the saved stations.
 */
public class RefreshableListFragment extends ListBaseFragment {
    TextView titleView;
    Button backButton;
    Button moreButton;
    PTRListView refreshView;
    BrowseAdapter adapter;
    Handler handler = new Handler();

    /**
     * Shows the folder at url; the root gets the fixed icons of the main folders.
     */
    final void browse(String url) {
        TuneBrowseHistory.currentUrl = url;
        adapter.setViewType(url.equals(TuneBrowseHistory.browseUrl) ? ViewType.TYPE_MAIN : ViewType.TYPE_LINKS);
        setContentShown(false);
        TuneBrowseParser.browse(url, new TuneInLoadCallback(this));
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_tunein_browse;
    }

    @Override
    public void onContentReady() {
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);
        refreshView = (PTRListView) contentView.findViewById(R.id.vlist);

        titleView.setText(getString(R.string.title_tune).toUpperCase());
        setEmptyText(contentView, getString(R.string.txt_label_nothing));
        adapter = new BrowseAdapter(getActivity());
        adapter.setPlayListener(new TuneInPlayListener(this));
        refreshView.setAdapter(adapter);
    }

    @Override
    public void onStartLoad() {
        backButton.setOnClickListener(new TuneInBackListener(this));
        moreButton.setOnClickListener(new MyStationsClickListener(this));
        refreshView.setOnItemClickListener(new TuneInItemClickListener(this));
        if (adapter.getItems() == null) {
            browse(TuneBrowseHistory.currentUrl.length() > 0 ? TuneBrowseHistory.currentUrl : TuneBrowseHistory.browseUrl);
        }
    }
}
