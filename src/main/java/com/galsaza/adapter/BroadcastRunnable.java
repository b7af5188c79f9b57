/*
 * Announces a device switch to the rest of the app. On its own thread it sends four broadcast
 * intents. It then schedules RefreshAdapterRunnable on SortDeviceAdapter's handler 30 ms later to
 * redraw the device list.
 */
package com.galsaza.adapter;

import android.content.Intent;

import com.galsaza.view.pagesmsccontent.MusicContentPagersActivity;

class BroadcastRunnable
  implements Runnable
{
  final PlaySongClickListener clickListener;
  final MusicContentPagersActivity activity;
  
  BroadcastRunnable(PlaySongClickListener clickListener, MusicContentPagersActivity activity)
  {
    this.clickListener = clickListener;
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // Receivers must match these action strings exactly, spacing included.
    this.activity.sendBroadcast(new Intent("all status   update"));
    this.activity.sendBroadcast(new Intent("play status update"));
    this.activity.sendBroadcast(new Intent("album info update "));
    this.activity.sendBroadcast(new Intent("album cover update "));
    // Posting through the handler runs the adapter refresh on that handler's thread instead of
    // this background thread.
    SortDeviceAdapter.handler.postDelayed(new RefreshAdapterRunnable(this), 30L);
  }
}
