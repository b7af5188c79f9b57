/*
 * Forwards a tap on a row's check image to the adapter's CheckListener with the row position and
 * that image. The listener is read at click time, so when none is set the tap does nothing.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;

class CheckClickListener implements View.OnClickListener {
	
	final int position;
	final ImageView checkImage;
	final RecentlyMgtAdapter adapter;
	
	CheckClickListener(RecentlyMgtAdapter adapter, int position,ImageView checkImage)
	{
		this.adapter = adapter;
		this.position = position;
		this.checkImage = checkImage;
	}
	
	@Override
	public void onClick(View v) {
		if(adapter.checkListener != null)
		{
			adapter.checkListener.onCheckClick(position,checkImage);
		}		
	}
}
