/*
 * Lists the top-level categories. onContentReady finds the views and sets a FolderAdapter,
 * onStartLoad wires the back button and row taps, and onActivityCreated sends the category
 * request. MainDataCallback fills the adapter with the response. A LoadTimeoutTask dismisses the
 * wait message after 15 s and ends any running pull refresh. MainItemClickListener opens an
 * XmlyClassifyFragment for the tapped category.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRListView;
import com.galsaza.ximalaya2.FolderAdapter;
import com.galsaza.ximalaya.CatalogListener;
import com.galsaza.ximalaya.XimalayaApi;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;
import com.galsaza.utils.OneShotTimer;

public class XmlyMainFragment extends ListBaseFragment {

    PTRListView listView = null;
    private TextView titleView = null;
    private Button backButton = null;
    private Button moreButton = null;
    /**
     * Shared with MainDataCallback, which replaces its items, and MainItemClickListener, which
     * reads them; it is created in onContentReady.
     */
    FolderAdapter adapter = null;
    /**
     * Lets LoadTimeoutTask run list-view work on the thread whose Looper this Handler was created
     * on rather than on the timer's thread.
     */
    Handler uiHandler = new Handler();

    CatalogListener dataCallback = new MainDataCallback(this);

    private void loadData() {
        // Without a service listener no request is sent and only the empty view is shown.
        if (WAApplication.instance.getServiceListener() == null) {
            this.setEmptyVisible(true);
            return;
        }
        WAApplication.instance.showMessageOnUiThread(getActivity(), true, this.getString(R.string.pleasewait));
        // Armed before the request is sent; after 15 s LoadTimeoutTask dismisses the wait message
        // and ends any running pull refresh.
        OneShotTimer.schedule(new LoadTimeoutTask(this), (long) 15000);
        XimalayaApi.getCategories(dataCallback);
    }

    @Override
    public void onContentReady() {
        listView = (PTRListView) contentView.findViewById(R.id.vlist);
        titleView = (TextView) contentView.findViewById(R.id.vtitle);
        backButton = (Button) contentView.findViewById(R.id.vback);
        moreButton = (Button) contentView.findViewById(R.id.vmore);
        moreButton.setVisibility(View.GONE);

        titleView.setText(WAApplication.instance.getResources().getString(R.string.title_ximalaya).toUpperCase());
        listView.setMode(com.pulltorefresh.library.view.Mode.BOTH);
        listView.setJustScrolling(true);
        setEmptyText(contentView, WAApplication.instance.getResources().getString(R.string.txt_label_nothing));
        setEmptyVisible(false);

        // The adapter is set here, before onActivityCreated calls loadData, so MainDataCallback
        // finds it when the response arrives.
        adapter = new FolderAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.frag_menu_xmly_main;
    }

    @Override
    public void onStartLoad() {

        setBackClickListener(backButton);
        listView.setOnItemClickListener(new MainItemClickListener(this));
    }

    @Override
    public void onLoaded() {
        // The content area is shown here, whether or not the category response has arrived yet.
        setContentShown(true);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is the only call to loadData here, so the categories load once for each
        // onActivityCreated.
        loadData();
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
}
