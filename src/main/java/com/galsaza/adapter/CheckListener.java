/*
 * Callback for a tap on a RecentlyMgtAdapter row's check image, given its position.
 */
package com.galsaza.adapter;

import android.widget.ImageView;

public interface CheckListener {
	public void onCheckClick(int Position, ImageView imageView);
}
