/*
 * Looks up a plug row's foreground and background image views once, when it is built, so reused
 * rows skip findViewById.
 */
package com.galsaza.menu;

import android.view.View;
import android.widget.ImageView;

import com.nie.showbox.R;

final class PlugViewHolder {
    final PlugAdapter adapter;

    public ImageView plugIcon;
    public ImageView plugBackground;

    public PlugViewHolder(PlugAdapter adapter, View view) {
        this.adapter = adapter;

        plugIcon = (ImageView) view.findViewById(R.id.vgbsb_plug_item);
        plugBackground = (ImageView) view.findViewById(R.id.vgbsb_plug_itembg);
    }

}
