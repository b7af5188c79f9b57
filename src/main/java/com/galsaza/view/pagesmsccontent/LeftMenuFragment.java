/*
 * Slide menu that lists menu items and acts on a click by the item's key. Most keys open a content
 * fragment in the vfrag container. douban and pandora start an asynchronous request whose callback
 * picks the page, light_ctrl opens LightCtrlActivity, and plm_ keys switch the selected device's
 * input. The fragment observes MenuManager from onCreate to onDestroy, and it saves the item list
 * and the selected position in instance state so a rebuilt fragment can bind its adapter at once.
 * The handler, created with the fragment, carries observer events and request results to the
 * thread that created it.
 */
package com.galsaza.view.pagesmsccontent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.SlideMenuAdapter;
import com.galsaza.command.DeviceApi;
import com.galsaza.douban.api.DoubanLoginService;
import com.galsaza.pandora.PandoraManager;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.MenuItem;
import com.galsaza.menu2.MenuEvent;
import com.galsaza.menu2.MenuEventType;
import com.galsaza.menu2.MenuManager;
import com.galsaza.view.pagesmsccontent.lightctrl.LightCtrlActivity;
import com.galsaza.view.pagesmsccontent.mymusic.MyMusicFragment2;
import com.galsaza.view.pagesmsccontent.search.SearchFragment;
import com.galsaza.view.pagesmsccontent.ttpod.TabEntranceFragment;
import com.galsaza.view.pagesmsccontent.e.RefreshableListFragment;
import com.galsaza.view.pagesmsccontent.xmly.XmlyMainFragment;

import java.io.Serializable;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class LeftMenuFragment extends Fragment implements Observer {

    View rootView;

    ListView menuListView;

    Button exitButton;

    TextView internetTextView;

    /**
     * Null on a first start until an item list arrives; restored from saved state otherwise.
     */
    List<MenuItem> menuItems;
    SlideMenuAdapter menuAdapter;

    /**
     * Runs the Pandora query for loadPandoraMenu; created in onCreate.
     */
    PandoraManager menuPresenter;
    Activity hostActivity;

    private DoubanLoginService doubanService = null;

    Handler handler = new Handler();

    /**
     * A ShowPagerRunnable created in onCreate, posted whenever a menu choice should move the
     * pager.
     */
    Runnable showPagerTask = null;


    /**
     * -1 means nothing is selected; saved and restored under selectedItemPosition.
     */
    int selectedPosition = -1;

    /**
     * Keeps the field and the adapter's highlight in step. menuAdapter must already be bound, or
     * this throws.
     */
    private void setSelectedPosition(int pos) {
        selectedPosition = pos;
        menuAdapter.setSelectedIndex(pos);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Page keys set the selection, post showPagerTask, clear the back stack and replace the
     * content fragment. douban and pandora set the selection and hand off to their loaders, and
     * light_ctrl returns early. douban, pandora and any unknown key leave loaded null and reach
     * the device branch, where only plm_ keys act. For example, plm_bluetooth sends switchMode
     * with "bluetooth" and stores BLUETOOTH without changing the selection.
     */
    final void onMenuItemSelected(int position, ListView parent, MenuItem item) {
        Fragment loaded = null;
        String itemKey = item.key;
        if (itemKey.equals("favorite")) {

            loaded = new FavoriteFragment();
        } else if (itemKey.equals("internet_radio")) {

            loaded = new NetRadioMenuFragment();
        } else if (itemKey.equals("music")) {

            loaded = new MyMusicFragment2();
        } else if (itemKey.equals("search")) {

            loaded = new SearchFragment();
        } else if (itemKey.equals("douban")) {

            setSelectedPosition(position);
            loadDoubanMenu();
        } else if (itemKey.equals("pandora")) {

            setSelectedPosition(position);
            loadPandoraMenu();
        } else if (itemKey.equals("TTPod")) {

            loaded = new TabEntranceFragment();
        } else if (itemKey.equals("TuneIn")) {

            loaded = new RefreshableListFragment();
        } else if (itemKey.equals("Ximalaya")) {

            loaded = new XmlyMainFragment();
        } else if (itemKey.equals("light_ctrl")) {

            setSelectedPosition(position);
            startActivity(new Intent(getActivity(), LightCtrlActivity.class));
            getActivity().overridePendingTransition(0, R.anim.push_down_out);
            return;
        }

        if (null != loaded) {
            setSelectedPosition(position);
            // Even with a delay of 0 the task is only queued, so it runs after this method has
            // replaced the fragment.
            handler.postDelayed(showPagerTask, 0);
            clearContentBackStack();
            FragmentUtils.replaceFragment(getHostActivity(), R.id.vfrag, loaded, false);
        } else {

            // With no selected device, plm_ keys do nothing.
            DeviceItem selectedDevice = WAApplication.instance.selectedDevice;

            String switched = null;

            if (selectedDevice != null) {

                // the other "plm_" entries switch the device's input source
                if (itemKey.equals("plm_sperator"))
                    ;
                else if (itemKey.equals("plm_line-in")) {
                    DeviceApi.switchMode(selectedDevice, "line-in");
                    switched = "line-in";
                } else if (itemKey.equals("plm_bluetooth")) {
                    DeviceApi.switchMode(selectedDevice, "bluetooth");
                    switched = "bluetooth";

                } else if (itemKey.equals("plm_udisk")) {
                    DeviceApi.switchMode(selectedDevice, "udisk");
                    switched = "udisk";

                } else if (itemKey.equals("plm_optical")) {
                    DeviceApi.switchMode(selectedDevice, "optical");
                    switched = "optical";
                }

                if (switched != null) {
                    // The medium is stored upper-cased, so "line-in" becomes "LINE-IN", and the
                    // adapter is refreshed so the rows can redraw.
                    selectedDevice.playerStatus.setPlayMediumSilently(switched.toUpperCase());
                    menuAdapter.notifyDataSetChanged();
                }

            }

        }
    }

    /**
     * Casts the host to MusicContentPagersActivity, so it throws ClassCastException under any
     * other activity.
     */
    final synchronized void clearContentBackStack() {
        ((MusicContentPagersActivity) getActivity()).clearBackStack();
    }

    /**
     * Unlike the douban path, the back stack is not cleared here. ResultRunnable or ErrorRunnable
     * clears it when the query answers, and ResultCallback calls showMessageOnUiThread with false
     * to end the wait message.
     */
    private void loadPandoraMenu() {
        handler.postDelayed(showPagerTask, 0);
        String msg = getHostActivity().getString(R.string.pleasewait);
        WAApplication.instance.showMessageOnUiThread(getHostActivity(), true, msg);

        menuPresenter.queryBrowseTotal(new ResultCallback(this));

    }

    /**
     * The back stack is cleared before the request is sent, and PageLoadCallback receives the
     * logout result.
     */
    private void loadDoubanMenu() {
        clearContentBackStack();
        handler.postDelayed(showPagerTask, 0);
        String msg = getHostActivity().getString(R.string.pleasewait);
        WAApplication.instance.showMessageOnUiThread(getHostActivity(), true, msg);

        doubanService.logout(new PageLoadCallback(this));
    }

    /**
     * Returns the activity stored in onAttach; this is null before the fragment is attached.
     */
    public FragmentActivity getHostActivity() {
        return (FragmentActivity) hostActivity;
    }

    /**
     * Runs on every onCreateView, so a reused root view gets the same setup again. The internet
     * notice keeps its layout visibility unless the selected device reports internet on.
     */
    public void findMenuViews() {
        menuListView = ((ListView) rootView.findViewById(R.id.vlist));
        exitButton = (Button) rootView.findViewById(R.id.vexit);

        internetTextView = ((TextView) rootView.findViewById(R.id.vmenu_internet));

        exitButton.setText(getString(R.string.title_devices));
        exitButton.setVisibility(View.INVISIBLE);

        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;

        if (selectedDevice != null && selectedDevice.devStatus.isInternetOn())
            internetTextView.setVisibility(View.GONE);
    }

    public void bindClickListeners() {

        exitButton.setOnClickListener(new ExitClickListener(this));
    }

    public void initMenuState() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v("vfrag", getClass().getSimpleName() + ",onActivityCreated");
        // Without items the adapter is not built here. notifySupportMenu is called, and a list can
        // then arrive through the TYPE_SUPPORT_MENU branch of update. After a restore, the saved
        // list is bound directly and the saved selection is highlighted again.
        if (menuItems == null) {

            MenuManager.getInstance().notifySupportMenu();
        } else {
            menuAdapter = new SlideMenuAdapter(getHostActivity(), menuItems);
            menuListView.setAdapter(menuAdapter);

            menuListView.setOnItemClickListener(new MenuItemClickListener(this));

            if (selectedPosition != -1) {
                menuAdapter.setSelectedIndex(selectedPosition);
                menuAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.hostActivity = activity;
        Log.e("vfrag", getClass().getSimpleName() + ",onAttach" + activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment registers in onCreate so events can arrive before any view exists; it
        // unregisters in onDestroy.
        MenuManager.getInstance().addObserver(this);

        menuPresenter = new PandoraManager();
        doubanService = new DoubanLoginService();
        showPagerTask = new ShowPagerRunnable(this);

        if (savedInstanceState != null) {
            // The cast is unchecked and returns whatever onSaveInstanceState stored, which may be
            // null.
            selectedPosition = savedInstanceState.getInt("selectedItemPosition");

            menuItems = (List<MenuItem>) savedInstanceState.getSerializable("menuItems");
        }
        Log.v("vfrag", getClass().getSimpleName() + ",onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.v("vfrag", getClass().getSimpleName() + ",onCreateView");
        // The view is inflated once and reused. A reused view must first be removed from its old
        // parent, or adding it to the new container throws.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_menu_content_left, null);
        } else {
            if (rootView.getParent() != null) {
                ((ViewGroup) rootView.getParent()).removeView(rootView);
            }
        }

        findMenuViews();

        bindClickListeners();

        initMenuState();

        return rootView;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops MenuManager events from reaching a destroyed fragment, matching addObserver in
        // onCreate.
        MenuManager.getInstance().deleteObserver(this);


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

        Log.v("vfrag", getClass().getSimpleName() + ",onResume");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("selectedItemPosition", selectedPosition);

        // The cast assumes the list's class is Serializable; a null list is stored as null.
        outState.putSerializable("menuItems", (Serializable) menuItems);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.v("vfrag", getClass().getSimpleName() + ",onStop");
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.v("vfrag", getClass().getSimpleName() + ",isVisibleToUser" + isVisibleToUser);
    }

    @Override
    public void update(Observable observable, Object data) {

        Log.v("vfrag", getClass().getSimpleName() + ",update  observable");
        if (data instanceof MenuEvent) {

            MenuEvent evt = (MenuEvent) data;
            if (evt.getType() == MenuEventType.TYPE_SUPPORT_MENU) {
                if (handler != null)
                    handler.post(new BindAdapterRunnable(this, evt));
            } else if (evt.getType() == MenuEventType.TYPE_UUID_CHANGED) {

                if (menuAdapter != null) {
                    // A new device uuid clears the highlight; a selection at position 3 becomes
                    // -1.
                    selectedPosition = -1;
                    menuAdapter.setSelectedIndex(selectedPosition);
                    menuAdapter.notifyDataSetChanged();
                }
            } else if (evt.getType() == MenuEventType.TYPE_INTERNET_CHANGED) {

                // The change comes from the status poll's thread; the notice is a view of the UI
                // thread.
                if (handler != null)
                    handler.post(new InternetNoticeRunnable(this));
            }

        }

    }

}
