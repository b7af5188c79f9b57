/*
 * Click listener that opens the channel fragment's popup with the text currently shown in its
 * title view.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
    final ClassifyDetailFragment fragment;
    SearchClickListener(ClassifyDetailFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View view) {
        // search
        fragment.openPopup(fragment.titleView.getText().toString());
    }
}
