/*
 * Hosts the add-device wizard in one frame. switchStep builds the fragment for a LinkStep and
 * swaps it in through ReplaceFragmentTask on the UI thread. The activity keeps the chosen SSID and
 * link device for the steps to share. The back key is routed to the current step's onBack. On the
 * search screen, two presses within two seconds shut the app down.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

public class LinkDeviceAddActivity extends FragmentActivity {

    private DeviceItem linkDevice;
    /**
     * These fields are static, so their values are shared across instances and outlive the
     * activity.
     */
    public static String routerSsid = "";
    public static String routerPassword = "";
    private String currentSsid;
    long lastBackPressTime = 0;

    private Fragment createStepFragment(LinkStep step) {
        LinkBaseFragment linkBaseFragment = null;
        switch (step) {
            case LINK_STEP1:
                // Entering step one clears the stored SSID and link device, which also clears the
                // application-wide current device.
                setSsid("");
                setLinkDevice(null);
                linkBaseFragment = new PasswordInputFragment();
                break;
            case LINK_STEP2:
                linkBaseFragment = new LinkWpsFragment();
                break;
            case LINK_STEP3:
                linkBaseFragment = new LinkConfigFragment();
                break;
            case LINK_STEP4:
                // This step has no screen and throws instead of returning a fragment.
                throw new IllegalArgumentException("not implements null");
            case LINK_OK:
                linkBaseFragment = new LinkSuccessFragment();
                break;
            case LINK_OK_THEN_DEVICES_STATUS:
                linkBaseFragment = new LinkCheckSlaveFragment();
                break;
            case LINK_FAILED:
                linkBaseFragment = new LinkFailedFragment();
                break;
            case LINK_RETRY:
                linkBaseFragment = new LinkRetryFragment();
                break;
            case LINK_DEVICES_SEARCH:
                linkBaseFragment = new DeviceSearchFragment();
                break;
            case LINK_DEVICES_SETTING:
                linkBaseFragment = new WifiSettingFragment();
                break;
            case LINK_SET_CONNECT_NETWORK:
                linkBaseFragment = new NetworkListFragment();
                break;
        }
        return linkBaseFragment;
    }

    public void returnToMusicContent() {
        Intent itent = new Intent(LinkDeviceAddActivity.this, MusicContentPagersActivity.class);
        // CLEAR_TOP reuses a running music content activity and removes the activities above it in
        // the task.
        itent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(itent);

        // There is no enter animation, and this activity leaves with the push-right-out animation.
        overridePendingTransition(0, R.anim.push_right_out);
    }

    public void showFragment(Fragment nextFragment, boolean addToBackStack) {
        // runOnUiThread runs the task at once when already on the UI thread and posts it
        // otherwise.
        runOnUiThread(new ReplaceFragmentTask(this, nextFragment, addToBackStack));
    }

    public void setLinkDevice(DeviceItem linkDevice) {
        this.linkDevice = linkDevice;
        // The device is also written to WAApplication.currentDevice, so other screens see the same
        // device.
        WAApplication.instance.currentDevice = linkDevice;
    }

    public void switchStep(LinkStep step) {
        Fragment fragment = createStepFragment(step);
        showFragment(fragment, true);
    }

    public void switchStep(LinkStep step, final boolean addToBackStack) {
        Fragment fragment = createStepFragment(step);
        showFragment(fragment, addToBackStack);
    }

    public void setSsid(String ssid) {
        currentSsid = ssid;
    }

    public String getSsid() {
        return this.currentSsid;
    }

    public DeviceItem getLinkDevice() {
        return this.linkDevice;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VolumeUtils.useMediaVolume(this);
        setContentView(R.layout.act_link_add);
        ActivityStack.getInstance().addActivity(this);

        Intent intent = getIntent();
        if(intent != null && intent.hasExtra("LinkLoader")) {
            // The first screen is not added to the back stack, so the back-stack count is zero
            // while it shows.
            switchStep(LinkStep.LINK_DEVICES_SEARCH, false);
        } else {
            switchStep(LinkStep.LINK_STEP1, false);
        }
    }


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean retValue = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // When a step is on the back stack, any LinkBaseFragment except the search screen
            // handles back itself and the key is consumed.
            if (this.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
                if (currentFragment instanceof LinkBaseFragment && !(currentFragment instanceof DeviceSearchFragment)) {
                    ((LinkBaseFragment) currentFragment).onBack();
                    return true;
                }
            }
            Fragment lastFragment = this.getSupportFragmentManager().findFragmentById(R.id.vlink_add_frame);
            // With an empty back stack, the password screen's onBack runs and false is returned.
            if (lastFragment instanceof PasswordInputFragment) {
                PasswordInputFragment frag = (PasswordInputFragment) (lastFragment);
                frag.onBack();
            } else if (lastFragment instanceof DeviceSearchFragment) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    long currentTime = System.currentTimeMillis();

                    long distTime = currentTime - lastBackPressTime;
                    Log.d("keyback", " ; distTime:" + distTime);
                    // a second back press within two seconds exits the app
                    if (distTime <= 2000) {
                        // The reset makes a third press start a new two-press sequence.
                        lastBackPressTime = 0;
                        WAApplication.instance.shutdown();
                        WAApplication.instance.clearCache();
                        return true;
                    } else {
                        lastBackPressTime = currentTime;
                        WAApplication.instance.showMessage(this, true,
                                getString(R.string.app_exit_twice_clicked));
                        return true;
                    }
                }
            }
            // Back presses not handled above return false without calling super.
            retValue = false;
        } else {
            retValue = super.onKeyDown(keyCode, event);
        }
        return retValue;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
