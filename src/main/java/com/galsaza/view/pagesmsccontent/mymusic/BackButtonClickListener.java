/*
 * Routes a click on the back button to the owning my-music fragment's goBack method.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final MyMusicFragment2 fragment;

    BackButtonClickListener(MyMusicFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.goBack();
    }
}
