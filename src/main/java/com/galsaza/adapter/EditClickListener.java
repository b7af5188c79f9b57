/*
 * Handles the row's edit button: it passes the row position captured at bind time and the
 * adapter's whole item list to onEdit of the adapter's MusicActionListener, and does nothing when
 * none is set.
 */
package com.galsaza.adapter;

import android.view.View;

class EditClickListener
  implements View.OnClickListener
{
  final EditMusicAdapter adapter;
  final int position;
  
  EditClickListener(EditMusicAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.listener != null) {
      this.adapter.listener.onEdit(this.position, this.adapter.items);
    }
  }
}
