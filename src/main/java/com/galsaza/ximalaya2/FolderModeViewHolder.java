/*
 * Holds one folder row's root view, cover image and title view.
 */
package com.galsaza.ximalaya2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class FolderModeViewHolder {
    View root = null;
    ImageView icon = null;
    TextView title = null;
}
