/*
 * Handles a tap on a preset row: it passes the position fixed at bind time and the adapter's
 * current preset list to the adapter's OnPresetClickListener, if one is set.
 */
package com.galsaza.adapter;

import android.view.View;

class PresetClickListener
  implements View.OnClickListener
{
  final PresetAdapter2 adapter;
  final int position;
  
  PresetClickListener(PresetAdapter2 adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.listener != null) {
      this.adapter.listener.onPresetClick(this.position, this.adapter.getPresets());
    }
  }
}
