/*
 * Second splash screen. onCreate shows the app version and shows a toast when Wi-Fi is not
 * connected. It asks the application to load audio images when the album cache is empty, records
 * the screen metrics on WAApplication, and then posts SplashDelayRunnable. After 500 ms, that
 * runnable calls launchHome, which starts the music pager activity, then the device-add activity,
 * and finishes the splash.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.menucontroller.drawermenu.library.ScreenMetrics;
import com.nie.showbox.R;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.easylink.LinkDeviceAddActivity;

public class Splash2Activity extends Activity {

    Handler handler = new Handler();
    ImageView splashImage;
    TextView versionText;
    private Button searchButton = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_splash);

        splashImage = (ImageView) this.findViewById(R.id.vsplash);
        versionText = (TextView) this.findViewById(R.id.vapp_version);
        searchButton = (Button) this.findViewById(R.id.vsplash_search);

        versionText.setText(WAApplication.instance.getVersionName());
        VolumeUtils.useMediaVolume(this);

        ConnectivityManager connectivityManager = (ConnectivityManager) this
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);// 获取Wifi网络状态

        NetworkInfo.State state = wifiNetworkInfo.getState();
        if (state != NetworkInfo.State.CONNECTED) {
            WAApplication.instance.showMessage(this, true,
                    getString(R.string.dev_make_wifi_connected));
        }
        // This runs whether or not Wi-Fi is connected; the warning above does not stop startup.
        WAApplication.instance.requestAudioImages();

        searchButton.setVisibility(View.GONE);

        // Screen width, height and density are stored on the application singleton, not in this
        // activity.
        WAApplication.instance.screenWidth = ScreenMetrics.getWidth(this);
        WAApplication.instance.screenHeight = ScreenMetrics.getHeight(this);
        WAApplication.instance.screenDensity = ScreenMetrics.getDensity(this);

        handler.postDelayed(new SplashDelayRunnable(this), 500);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens the home screen instead of finishing the activity. Returning false without
        // calling super skips the default back handling, so the splash and its pending delayed
        // launch stay alive.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            final Intent intent2 = new Intent(Intent.ACTION_MAIN);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent2);
            return false;
        } else
            return super.onKeyDown(keyCode, event);
    }

    final void launchHome() {
        startActivity(new Intent(getApplicationContext(),
                MusicContentPagersActivity.class));

        // The device-add activity is started after the pager activity and carries the LinkLoader
        // extra with the value shown.
        Intent it = new Intent(this, LinkDeviceAddActivity.class);
        it.putExtra("LinkLoader", "home oncreated");
        startActivity(it);
        // finish removes the splash, so pressing back on the next screens does not return here.
        finish();
    }

}
