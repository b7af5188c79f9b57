/*
 * Runs once, just before a device row is next drawn. It unregisters itself, hides the row's
 * loading view and has the adapter bind the row's drag state, then cancels that drawing pass.
 */
package com.galsaza.adapter;

import android.view.View;
import android.view.ViewTreeObserver;

import com.galsaza.device.DeviceItem;

class PreDrawRefreshListener
  implements ViewTreeObserver.OnPreDrawListener
{
  final SortDeviceAdapter adapter;
  final View view;
  final SongItemHolder holder;
  final DeviceItem song;
  final int position;
  
  PreDrawRefreshListener(SortDeviceAdapter adapter, View view, SongItemHolder holder, DeviceItem song, int position)
  {
    this.adapter = adapter;
    this.view = view;
    this.holder = holder;
    this.song = song;
    this.position = position;
  }
  
  @Override
  public boolean onPreDraw()
  {
    // Removing the listener first makes it fire only once.
    this.view.getViewTreeObserver().removeOnPreDrawListener(this);
    this.holder.loadingView.setVisibility(View.GONE);
    this.adapter.bindDragState(this.holder, this.song, this.position);
    // Returning false cancels this frame, so the row is drawn with its new state on the next pass.
    return false;
  }
}
