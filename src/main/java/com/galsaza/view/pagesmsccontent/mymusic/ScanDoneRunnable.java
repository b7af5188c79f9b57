/*
 * Last step of a rescan, run on the fragment's handler 2000 ms after loading finishes: it
 * dismisses the wait dialog and shows a message from the my_music_local_research format filled
 * with AlbumCache's version number.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.AlbumCache;

class ScanDoneRunnable implements Runnable {
    final ScanResultCallback callback;

    ScanDoneRunnable(ScanResultCallback scrcb) {
        super();
        callback = scrcb;
    }

    @Override
    public void run() {
        callback.runnable.callback.dialog.dismiss();
        int cnt = AlbumCache.getInstance().getVersion();
        String format = callback.runnable.callback.clickListener.fragment.getResources().getString(
                R.string.my_music_local_research);

        WAApplication.instance.showMessage(callback.runnable.callback.clickListener.fragment.getActivity(), true,
                String.format(format, cnt));

    }

}
