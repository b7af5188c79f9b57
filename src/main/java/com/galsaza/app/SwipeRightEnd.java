/*
 * A swipe-back activity that can be closed by a swipe from the left edge. It shows the demo layout
 * and calls play on its PlayRotateView. Its lifecycle callbacks call super and then only log.
 */
package com.galsaza.app;

import android.os.Bundle;
import android.util.Log;

import com.nie.showbox.R;
import com.swipebackcontroller.app.SwipeBackActivity;
import com.swipebackcontroller.app.SwipeBackLayout;
import com.galsaza.view.PlayRotateView;

public class SwipeRightEnd extends SwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Edge tracking is turned on before showDemo sets the content view.
		enableEdgeTracking();
		showDemo();
		Log.e("swipeRightEnd", "create swipe");
	}

	private void enableEdgeTracking() {
		getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_LEFT);
	}

	private void showDemo() {
		// a_demo
		setContentView(R.layout.act_a_demo);

		PlayRotateView test = (PlayRotateView) this
				.findViewById(R.id.vplay_demo);
		// play is called from onCreate, before the activity has reached onResume.
		test.play();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.e("swipeRightEnd", "pause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.e("swipeRightEnd", "resume");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("swipeRightEnd", "destroy");
	}

}
