/*
 * Holds one folder row's position and, on click, passes it with the adapter's current list to the
 * adapter's listener, if one is set.
 */
package com.galsaza.ximalaya2;

import android.view.View;

class FolderModeClickListener implements View.OnClickListener {
    final FolderModeAdapter owner;
    final int position;

    FolderModeClickListener(FolderModeAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onItemClick(position, owner.getItems());
    }
}
