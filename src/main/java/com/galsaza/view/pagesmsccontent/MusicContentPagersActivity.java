/*
 * Builds a MenuViewPager in code and moves it between positions 0, 1 and 2 through the show
 * methods. Sliding is off from the start and is turned on only by showRightMenu. Three fragments
 * (player, menu and device chooser) are either created fresh or taken from saved state under their
 * class names, and are saved back the same way. Key presses go first to the player fragment, then
 * to volume handling, and a back press needs a second press within 2000 ms to shut the app down.
 * The activity registers with ActivityStack in onCreate and leaves it in onDestroy.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;

import com.menucontroller.menuviewpager.MenuViewPager;
import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.utils.OneShotTimer;

public class MusicContentPagersActivity extends DeviceLoserFragmentActivity {

    MenuViewPager viewPager;

    final String leftMenuTag = "left menu";
    final String rightMenuTag = "right menu";
    final String rightDrawerTag = "right drawer";
    final String slidingUpTag = "sliding up";
    final String rightMenuSettingTag = "right menu setting";

    /**
     * Player fragment, saved under its class name and asked first about every key press.
     */
    SlidingPlayerFragment leftFragment = null;

    LeftMenuFragment rightFragment = null;

    DeviceChooserFragment settingFragment = null;

    private void clearPendingState() {

    }

    private boolean isCreated = false;

    /**
     * After the base handling, sliding is locked and the pager moves to position 2.
     */
    @Override
    protected void onSourceChanged() {
        super.onSourceChanged();
        {
            setSlidingEnabled(false);
            showContentPage(true);
        }

    }

    /**
     * If the pager is already at 0, it moves to position 1 through showRightMenu instead. Two
     * calls in a row, starting from 2, therefore go to 0 and then to 1.
     */
    public void showLeftMenu(boolean imediately) {

        if (viewPager.getCurrentItem() != 0)
            viewPager.setCurrentItem(0, imediately);
        else if (viewPager.getCurrentItem() == 0) {
            showRightMenu(true);
        }
    }

    /**
     * Sliding is enabled even when the pager is already at position 1.
     */
    public void showRightMenu(boolean imediately) {
        setSlidingEnabled(true);
        if (viewPager.getCurrentItem() != 1)
            viewPager.setCurrentItem(1, imediately);
    }

    public void showContentPage(boolean imediately) {
        if (viewPager.getCurrentItem() != 2)
            viewPager.setCurrentItem(2, imediately);
    }

    public void setSlidingEnabled(boolean enabled) {
        viewPager.setEnableSlidingPage(enabled);
    }

    /**
     * leftFragment must be set, which onCreate does on both of its paths.
     */
    public void setPlayerPanelExpanded(boolean expanded) {
        leftFragment.setPanelState(this, expanded);
    }

    /**
     * Creates the pager, gives it an id and the content adapter, and makes it the whole content
     * view. An offscreen limit of 2 keeps every one of positions 0 to 2 within reach of the
     * current page.
     */
    public void initVolumeController() {

        viewPager = new MenuViewPager(this);
        // The pager is created in code and so has no id from a layout; this sets one.
        viewPager.setId(4098);
        ContentPagerAdapter adapter = new ContentPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        setContentView(viewPager);
        viewPager.setOffscreenPageLimit(2);
        viewPager.setPageMargin(0);
        viewPager.setBackgroundResource(R.color.content_bg);
        setSlidingEnabled(false);
    }

    Fragment getLeftFragment() {
        return leftFragment;
    }

    Fragment getRightFragment() {
        return rightFragment;
    }

    Fragment getSettingFragment() {
        return settingFragment;
    }

    public void setPageChangeListener() {

        viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));

    }

    public void initExtras() {
    }

    public void cancelPagerLongPress() {
        if (viewPager != null)
            viewPager.cancelLongPress();
    }

    /**
     * The message stays for 3000 ms, until OneShotTimer runs DismissProgressTask.
     */
    public void showPleaseWaitThenHide() {
        setPlayerPanelExpanded(true);
        WAApplication.instance.showMessageOnUiThread(this, true, getString(R.string.pleasewait));
        OneShotTimer.schedule(new DismissProgressTask(this), 3000);
    }

    /**
     * Pops the whole back stack, logging any exception and stopping there. The first loop pops
     * synchronously until the count reaches 0. The second loop only queues pops for entries still
     * left after that.
     */
    public synchronized void clearBackStack() {
        FragmentManager fm = getSupportFragmentManager();
        while (true) {
            try {
                fm.popBackStackImmediate();
            } catch (Exception exc) {
                exc.printStackTrace();
                return;
            }
            // The count is checked after each pop, so one pop is always tried, even on an empty
            // stack. With three entries the loop pops three times and ends at 0.
            if (fm == null || fm.getBackStackEntryCount() <= 0)
                break;
        }
        while (fm != null && fm.getBackStackEntryCount() > 0) {
            try {
                fm.popBackStack();
            } catch (Exception exc) {
                exc.printStackTrace();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        WAApplication.instance.showMessage(this, true, "something changed?");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VolumeUtils.useMediaVolume(this);

        // A fresh start creates the three fragments. A restart takes them back by the class-name
        // keys written in onSaveInstanceState, and a key that was never written gives null.
        if (savedInstanceState == null) {
            leftFragment = new SlidingPlayerFragment();
            rightFragment = new LeftMenuFragment();
            settingFragment = new DeviceChooserFragment();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            leftFragment = (SlidingPlayerFragment) fm.getFragment(savedInstanceState, SlidingPlayerFragment.class.getName());
            rightFragment = (LeftMenuFragment) fm.getFragment(savedInstanceState, LeftMenuFragment.class.getName());
            settingFragment = (DeviceChooserFragment) fm.getFragment(savedInstanceState, DeviceChooserFragment.class.getName());
        }

        // The pager and its adapter must exist before the page listener is set and before
        // setCurrentItem below.
        initVolumeController();

        setPageChangeListener();

        initExtras();

        ActivityStack.getInstance().addActivity(this);


        isCreated = true;

        Log.v("dragdrop", getClass().getSimpleName() + " onCreated,savedInstanceState==>" + savedInstanceState);

        Intent data = getIntent();
        // Arriving with FROM_GBMAIN_MUSIC shows the wait message and leaves the next step to
        // PleaseWaitRunnable after 1000 ms; otherwise the pager opens at position 2.
        if (data != null && data.hasExtra("FROM_GBMAIN_MUSIC")) {

            WAApplication.instance.showMessageOnUiThread(MusicContentPagersActivity.this, true, getString(R.string.pleasewait));
            handler.postDelayed(new PleaseWaitRunnable(this), 1000);
        } else {

            viewPager.setCurrentItem(2);
        }
    }

    /**
     * Initialised when the instance is built, so it already exists when onCreate posts to it. It
     * is bound to the creating thread's looper.
     */
    Handler handler = new Handler();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
        Log.v("dragdrop", getClass().getSimpleName() + " onDestroy");
    }

    /**
     * Time in ms of the last back press that has not yet been confirmed; 0 means none.
     */
    long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isValid = true;
        if (leftFragment != null && leftFragment.isAdded()) {
            if (leftFragment.handleBackKey(keyCode, event)) {
                return true;
            }
        }
        boolean volumeHandled = onVolumeKey(keyCode, event);

        if (volumeHandled) return volumeHandled;

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // a second back press within two seconds exits the app
            long now = System.currentTimeMillis();
            Log.d("keyback", " ; distTime:" + (now - lastBackPressTime));
            // Presses at 10000 and 11500 are 1500 ms apart, so the second one shuts down and
            // resets the time. Presses at 10000 and 12500 are 2500 ms apart, so the second one
            // only starts a new window.
            if ((now - lastBackPressTime) <= 2000) {
                lastBackPressTime = 0;

                WAApplication.instance.shutdown();
                WAApplication.instance.clearCache();

            } else {
                lastBackPressTime = now;
                WAApplication.instance.showMessage(this, true, getString(R.string.app_exit_twice_clicked));
            }


        } else
            isValid = false;

        return isValid;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("dragdrop", getClass().getSimpleName() + " onPause");

        WAApplication.instance.showMessageOnUiThread(MusicContentPagersActivity.this, false, null);

        clearPendingState();
        // wifiReady is false while the activity is paused and true again in onResume. skipNext is
        // set the opposite way in both places.
        WAApplication.instance.wifiReady = false;

        ShowboxController.skipNext = false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v("vfrag", getClass().getSimpleName() + " onResume");

        WAApplication.instance.wifiReady = true;
        // With no device selected, the pager goes to position 2.
        if (WAApplication.instance.selectedDevice == null) {
            showContentPage(true);
        }

        // Asks for fresh album info, cover and play status each time the activity resumes.
        // Receivers must match these action strings exactly, trailing spaces included.
        sendBroadcast(new Intent("album info update "));
        sendBroadcast(new Intent("album cover update "));
        sendBroadcast(new Intent("play status update"));

        ShowboxController.skipNext = true;

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A failure, such as putFragment on a fragment the manager does not hold, is logged, and
        // the base state is still saved below.
        try {
            FragmentManager fm = getSupportFragmentManager();
            fm.putFragment(outState, SlidingPlayerFragment.class.getName(), getLeftFragment());
            fm.putFragment(outState, LeftMenuFragment.class.getName(), getRightFragment());
            fm.putFragment(outState, DeviceChooserFragment.class.getName(), getSettingFragment());
        } catch (Exception exc) {
            exc.printStackTrace();
        } catch (Error err) {
            err.printStackTrace();
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.v("dragdrop", getClass().getSimpleName() + " onStop");
    }


}
