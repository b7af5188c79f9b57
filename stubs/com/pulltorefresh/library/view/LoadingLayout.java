/*
 * Stand-in for a pull-to-refresh widget library: the loading row shown above or below the
 * content while it is pulled or refreshing. Built in code: a spinner and a label.
 */
package com.pulltorefresh.library.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

class LoadingLayout extends LinearLayout {
	private final ProgressBar spinner;
	private final TextView label;

	LoadingLayout(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
		spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		label = new TextView(context);
		label.setPadding(16, 0, 0, 0);
		addView(spinner);
		addView(label);
		reset();
	}

	void setLoadingTextColor(ColorStateList color) {
		label.setTextColor(color);
	}

	/** While pulled: whether letting go now would refresh. */
	void pulled(boolean pastThreshold) {
		spinner.setVisibility(View.GONE);
		label.setText(pastThreshold ? "Release to refresh" : "Pull to refresh");
	}

	void refreshing() {
		spinner.setVisibility(View.VISIBLE);
		label.setText("Loading...");
	}

	void reset() {
		pulled(false);
	}
}
