/*
 * Holds one selectable anchor row's root view, cover image and three text views, set once when the
 * row is inflated.
 */
package com.galsaza.ximalaya2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SelectableAnchorViewHolder {
    public View root = null;
    public ImageView icon = null;
    public TextView title = null;
    public TextView playCount = null;
    public TextView updateTime = null;
}
