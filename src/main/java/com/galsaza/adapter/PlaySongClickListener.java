/*
 * Switches playback to the device in a list row when the row is tapped. If the adapter does not
 * already report the device as selected, the listener looks it up by uuid. Only when a UPnP
 * controller is registered for that device does it make the device the app's selected one, switch
 * the menu and open the main player screen. It then starts BroadcastRunnable on a new thread to
 * notify the rest of the app.
 */
package com.galsaza.adapter;

import android.content.Intent;
import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.UpnpPlayController;
import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;
import com.galsaza.view.pagesmsccontent.showboxgubang.GBShowboxMainActiivty;

class PlaySongClickListener
  implements View.OnClickListener
{
  final SortDeviceAdapter adapter;
  final DeviceItem song;
  
  PlaySongClickListener(SortDeviceAdapter adapter, DeviceItem song)
  {
    this.adapter = adapter;
    this.song = song;
  }
  
  @Override
  public void onClick(View view)
  {
    if (!SortDeviceAdapter.isDeviceSelected(this.adapter, this.song))
    {
      DeviceItem device = SlaveDeviceRegistry.getInstance().getDevice(this.song.uuid);
      UpnpPlayController controller = DlnaProviderRegistry.getInstance().get(device.uuid);
      // A missing controller ends the tap with nothing changed.
      if (controller != null)
      {
        WAApplication.instance.setServiceListener(controller);
        WAApplication.instance.selectedDevice = device;
        WAApplication.instance.pendingMessage = device.uuid;
        DeviceItem selected = WAApplication.instance.selectedDevice;
        MenuManager.getInstance().switchDevice(device.uuid);
        // The adapter's context must be a MusicContentPagersActivity, or this cast throws
        // ClassCastException.
        MusicContentPagersActivity activity = (MusicContentPagersActivity)this.adapter.context;
        activity.setSlidingEnabled(false);
        activity.startActivity(new Intent(activity, GBShowboxMainActiivty.class));
        // The broadcasts go out from a background thread after the activity start has been
        // requested.
        new Thread(new BroadcastRunnable(this, activity)).start();
      }
    }
  }
}
