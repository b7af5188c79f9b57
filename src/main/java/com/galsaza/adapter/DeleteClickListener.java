/*
 * Handles the row's delete button: it passes the row position captured at bind time and the
 * adapter's whole item list to the adapter's MusicActionListener, and does nothing when none is
 * set.
 */
package com.galsaza.adapter;

import android.view.View;

class DeleteClickListener
  implements View.OnClickListener
{
  final EditMusicAdapter adapter;
  final int position;
  
  DeleteClickListener(EditMusicAdapter adapter, int position)
  {
    this.adapter = adapter;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.adapter.listener != null) {
      this.adapter.listener.onDelete(this.position, this.adapter.items);
    }
  }
}
