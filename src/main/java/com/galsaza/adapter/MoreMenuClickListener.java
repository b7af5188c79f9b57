/*
 * Opens a new DeviceDragPopup on each click of the more button, built from the adapter's context
 * and anchored to the tapped view.
 */
package com.galsaza.adapter;

import android.view.View;

import com.galsaza.view.popup.DeviceDragPopup;

class MoreMenuClickListener
  implements View.OnClickListener
{
  final SortDeviceAdapter adapter;
  
  MoreMenuClickListener(SortDeviceAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  @Override
  public void onClick(View view)
  {
    new DeviceDragPopup(this.adapter.context).show(view);
  }
}
