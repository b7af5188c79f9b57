/*
 * Runnable that sets a PlugSetting's title to the on or off string according to the flag given at
 * construction, then refreshes the main list.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.showbox.PlugSetting;

class ShowboxMainStatusRunnable implements Runnable {
    final boolean checked;
    final GBShowboxMainActiivty activity;
    final PlugSetting item;

    ShowboxMainStatusRunnable(GBShowboxMainActiivty activity, boolean checked, PlugSetting item) {
        this.activity = activity;
        this.checked = checked;
        this.item = item;
    }

    @Override
    public void run() {
        // true gives gbsb_title_on and false gives gbsb_title_off, both read through the
        // application instance.
        if (this.checked) {
            this.item.title = WAApplication.instance.getString(R.string.gbsb_title_on);
        } else {
            this.item.title = WAApplication.instance.getString(R.string.gbsb_title_off);
        }
        this.activity.adapter.notifyDataSetChanged();
    }
}
