/*
 * Holds a folder row's cover image and title view.
 */
package com.galsaza.ximalaya2;

import android.widget.ImageView;
import android.widget.TextView;

class FolderViewHolder {
    ImageView icon = null;
    TextView title = null;
}
