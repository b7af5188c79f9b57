/*
 * Caches the row views for SongListAdapter; container rows fill only title, leaving subtitle and
 * cover null.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SongHolder {
	final SongListAdapter owner;
    TextView title;
    TextView subtitle;
    ImageView cover;

    SongHolder(SongListAdapter group) {
        this.owner = group;
    }
}
