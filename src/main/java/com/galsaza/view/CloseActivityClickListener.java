/*
 * On click, finishes the TurtorsViewActivity through the shared activity stack, then sets a
 * push-left animation pair for the transition.
 */
package com.galsaza.view;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;

class CloseActivityClickListener implements View.OnClickListener {

	final TurtorsViewActivity activity;

	CloseActivityClickListener(TurtorsViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActivityStack.getInstance().finishActivity(TurtorsViewActivity.class);
		// Called after finishActivity so this pair replaces the default exit animation.
		activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
