/*
 * Redraws the device list by following the BroadcastRunnable back to its click listener's
 * SortDeviceAdapter and calling notifyDataSetChanged on it.
 */
package com.galsaza.adapter;

class RefreshAdapterRunnable
  implements Runnable
{
  final BroadcastRunnable broadcastRunnable;
  
  RefreshAdapterRunnable(BroadcastRunnable broadcastRunnable)
  {
    this.broadcastRunnable = broadcastRunnable;
  }
  
  @Override
  public void run()
  {
    this.broadcastRunnable.clickListener.adapter.notifyDataSetChanged();
  }
}
