/*
 * Holds one album row's position and, on click, passes it with the adapter's current items to the
 * adapter's listener, if one is set.
 */
package com.galsaza.ximalaya2;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
    final AlbumAdapter owner;
    final int position;

    AlbumClickListener(AlbumAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onItemClick(position, owner.getItems());
    }
}
