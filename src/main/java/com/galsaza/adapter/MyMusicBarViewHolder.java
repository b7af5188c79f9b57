/*
 * Looks up a bar row's icon, title and size views once at construction, and keeps the root view so
 * the adapter can set its background and click listener.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;

class MyMusicBarViewHolder {
	final MyMusicBarAdapter adapter;

	public View rootView;
	
	public ImageView iconView;
	public TextView titleView;
	public TextView sizeView;

	public MyMusicBarViewHolder(MyMusicBarAdapter adapter, View rootView) {
		this.adapter = adapter;
		this.rootView = rootView;
		
		iconView = (ImageView) rootView.findViewById(R.id.vicon);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		sizeView = (TextView) rootView.findViewById(R.id.vsize);
	}
}
