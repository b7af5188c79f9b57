/*
 * Caches the check image, song name and singer views of one RecentlyMgtAdapter row.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class RecentlyHolder {
	final RecentlyMgtAdapter adapter;
	public ImageView checkedImage;
	public TextView songNameText;
	public TextView singerText;
	
	RecentlyHolder(RecentlyMgtAdapter adapter)
	{
		this.adapter = adapter;
	}
}
