/*
 * First launch screen. It makes the volume keys control media volume, logs the screen width and
 * height, starts Splash2Activity and finishes itself straight away, so it does not stay in the
 * back stack.
 */
package com.galsaza.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.galsaza.utils.VolumeUtils;
import com.galsaza.utils.DensityUtils;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VolumeUtils.useMediaVolume(this);
		Log.e("splash",
				"w:" + DensityUtils.getScreenWidth(this) + ",h:"
						+ DensityUtils.getScreenHeight(this));
		startActivity(new Intent(getApplicationContext(), Splash2Activity.class));
		this.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back opens the home screen, as in Splash2Activity, and skips the default back handling
		// by not calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent homeIntent = new Intent(Intent.ACTION_MAIN);
			homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			homeIntent.addCategory(Intent.CATEGORY_HOME);
			startActivity(homeIntent);
			return false;
		} else
			return super.onKeyDown(keyCode, event);
	}
}
