/*
 * Handles taps on the showbox main list by looking up the tapped PlugSetting in the activity's
 * items by position. An on/off row flips the selected device's play status, reports it through
 * sendStatusToMcu and rewrites the row title. Position 2 starts playback and opens the music
 * pages. Other rows open the details screen, except positions 1 and 4, which first need
 * handleMenuAction to return true.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.showbox.ControlType;
import com.galsaza.showbox.PlayStatus;
import com.galsaza.showbox.PlugSetting;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.showboxgubang.details.GBDetailsFragmentActivity;

class ShowboxMainItemClickListener implements AdapterView.OnItemClickListener {
    final GBShowboxMainActiivty activity;

    ShowboxMainItemClickListener(GBShowboxMainActiivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        PlugSetting plugSetting = this.activity.items.get(position);
        DeviceItem currentDevice;
        PlayStatus playerStatus;
        ShowboxController controller;
        // The on/off row is matched by control type, not by position, and always returns, so it
        // never reaches the position checks below; with no selected device the tap does nothing.
        if (plugSetting.getType() == ControlType.GB_ON_OFF) {
            currentDevice = WAApplication.instance.selectedDevice;
            if (currentDevice != null) {
                controller = currentDevice.helper;
                playerStatus = controller.getPlayStatus();
                if (playerStatus.isPlaying()) {
                    // sendStatusToMcu gets the controller before the status flips; on stop the
                    // timer is paused, its text and duration are cleared and listeners get an
                    // empty time string.
                    this.activity.sendStatusToMcu(controller);
                    plugSetting.title = this.activity.getString(R.string.gbsb_title_off);
                    playerStatus.stop();
                    controller.getTimer().pause();
                    controller.getTimer().setTimeText("");
                    controller.getTimer().setDuration(0L);
                    MenuManager.getInstance().notifyGbShowboxTimeChanged("");
                } else {
                    this.activity.sendStatusToMcu(controller);
                    plugSetting.title = this.activity.getString(R.string.gbsb_title_on);
                    playerStatus.play();
                }
                // Redraws the list so the new title shows.
                this.activity.adapter.notifyDataSetChanged();
                return;
            }
            return;
        }
        if (position == 2) {
            currentDevice = WAApplication.instance.selectedDevice;
            if (currentDevice != null) {
                PlayStatus ps = currentDevice.helper.getPlayStatus();
                ps.play();
            }
            // CLEAR_TOP reuses a running music pages activity and closes those above it; the extra
            // marks that the main screen started it.
            Intent chIntent = new Intent(this.activity, MusicContentPagersActivity.class);
            chIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            chIntent.putExtra("FROM_GBMAIN_MUSIC", "FROM_GBMAIN_MUSIC");
            this.activity.startActivity(chIntent);
        } else if ((position != 1 && position != 4) || this.activity.handleMenuAction(position)) {
            Intent intent = new Intent(this.activity.getBaseContext(), GBDetailsFragmentActivity.class);
            intent.putExtra("GBSlideItem", plugSetting);
            this.activity.startActivity(intent);
            this.activity.overridePendingTransition(0, 0);
        } else {
            WAApplication app = WAApplication.instance;
            GBShowboxMainActiivty mainActivity = this.activity;
            app.showMessage(mainActivity, true, mainActivity.getString(R.string.gbsb_open_mode));
        }
    }
}
