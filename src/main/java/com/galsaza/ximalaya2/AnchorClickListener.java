/*
 * Holds one anchor detail row's position and, on click, forwards it with the adapter's current
 * list to the adapter's listener, if one is set.
 */
package com.galsaza.ximalaya2;

import android.view.View;

class AnchorClickListener implements View.OnClickListener {
    final AnchorDetailAdapter owner;
    final int position;

    AnchorClickListener(AnchorDetailAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (owner.listener != null)
            owner.listener.onItemClick(position, owner.getItems());
    }
}
