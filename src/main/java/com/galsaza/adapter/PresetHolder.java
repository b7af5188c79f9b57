/*
 * Caches the icon and title views of one PresetAdapter row, so a recycled row skips the view
 * lookups.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class PresetHolder {
	final PresetAdapter owner;
    public ImageView icon;
    public TextView title;

    public PresetHolder(PresetAdapter group) {
        this.owner = group;
    }
}
