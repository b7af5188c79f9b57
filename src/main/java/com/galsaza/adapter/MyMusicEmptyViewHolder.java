/*
 * Keeps a spacer row's root view so the adapter can set its background.
 */
package com.galsaza.adapter;

import android.view.View;

class MyMusicEmptyViewHolder {
	final MyMusicBarAdapter adapter;

	public View rootView;

	public MyMusicEmptyViewHolder(MyMusicBarAdapter adapter, View rootView) {
		this.adapter = adapter;
		this.rootView = rootView;
	}


}
