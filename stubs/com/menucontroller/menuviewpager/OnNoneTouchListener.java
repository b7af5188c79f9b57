/*
 * Stand-in for a menu view pager library: told when a MenuNoneTouchView is touched.
 */
package com.menucontroller.menuviewpager;

import android.view.View;

public interface OnNoneTouchListener {
	void onNoneTouch(View view);
}
