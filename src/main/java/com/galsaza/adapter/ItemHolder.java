/*
 * Caches the title, subtitle and cover views of one list row, along with a reference to the
 * PlaylistAdapter that created it.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ItemHolder {
	final PlaylistAdapter owner;
    public TextView title;
    public TextView subtitle;
    public ImageView cover;

    ItemHolder(PlaylistAdapter group) {
        this.owner = group;
    }
}
