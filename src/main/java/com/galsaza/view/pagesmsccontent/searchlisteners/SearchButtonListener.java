/*
 * Click listener that opens the owning fragment's preset dialog with the text currently shown in
 * its title view.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

class SearchButtonListener implements View.OnClickListener{
    final TtpodSingerFragment owner;

    SearchButtonListener(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onClick(View view) {
        // search
        owner.showPresetDialog(owner.titleView.getText().toString());
    }
}
