package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.View;

class SearchClickListener implements View.OnClickListener{
    final TtpodFragment fragment;
    SearchClickListener(TtpodFragment frag){
        fragment = frag;
    }

    /**
     * Runs a search using the title view's current text as the query.
     */
    @Override
    public void onClick(View view) {
        // search
        fragment.onSearch(fragment.titleView.getText().toString());
    }
}
