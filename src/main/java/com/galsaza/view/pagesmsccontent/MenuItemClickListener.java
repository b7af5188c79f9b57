/*
 * Forwards a list click to LeftMenuFragment.onMenuItemSelected, passing the item at the clicked
 * position in the owner's menuItems list.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;

class MenuItemClickListener implements AdapterView.OnItemClickListener {

    final LeftMenuFragment owner;

    MenuItemClickListener(LeftMenuFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {


        // position indexes menuItems directly, so the list must match the adapter's rows one for
        // one.
        owner.onMenuItemSelected(position, owner.menuListView, owner.menuItems.get(position));
    }

}
