/*
 * Shows the about page: onCreate sets the layout, wires the back image to a close listener,
 * prepares the window's view tree and media-volume keys, then registers the activity in
 * ActivityStack, which onDestroy undoes.
 */
package com.galsaza.view.pagesdevcenter;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.utils.ViewUtils;
import com.galsaza.utils.VolumeUtils;

public class AboutUsActivity extends Activity {
	ImageView backButton;
	
	public void initViews() {
		backButton = (ImageView) findViewById(R.id.vback);
	}

	public void setListeners() {
		backButton.setOnClickListener(new AboutUsCloseClickListener(this));
	}
	
	public void setupWindow() {
		ViewUtils.initViewTree((ViewGroup) getWindow().getDecorView());

		VolumeUtils.useMediaVolume(this);
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_about_us);

		// initViews must run before setListeners, which dereferences backButton.
		initViews();
		setListeners();
		setupWindow();
		ActivityStack.getInstance().addActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityStack.getInstance().remove(this);
	}
}
