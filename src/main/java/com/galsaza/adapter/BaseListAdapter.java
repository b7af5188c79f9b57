package com.galsaza.adapter;

import android.widget.BaseAdapter;

import com.nie.showbox.R;

/**
 * Base of the list adapters that show a cover: subclasses name the picture shown while a cover
 * loads or when it is missing.
 */
public abstract class BaseListAdapter extends BaseAdapter {

	protected int getPlaceholderIcon() {
		return R.drawable.icon_no_album;
	}
}
