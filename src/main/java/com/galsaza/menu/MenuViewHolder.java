/*
 * Caches one menu row's icon, title and optional text views, and keeps the adapter that built it.
 */
package com.galsaza.menu;

import android.widget.ImageView;
import android.widget.TextView;

class MenuViewHolder {
    final MenuAdapter adapter;
    public ImageView icon;
    public TextView title;
    public TextView text;

    MenuViewHolder(MenuAdapter adapter) {
        this.adapter = adapter;
    }
}
