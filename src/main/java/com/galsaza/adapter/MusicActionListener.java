/*
 * Callback for delete and edit taps on EditMusicAdapter rows, given the row position and the
 * adapter's full list.
 */
package com.galsaza.adapter;

import com.galsaza.device.ListItem;

import java.util.List;

public abstract interface MusicActionListener
{
  public abstract void onDelete(int position, List<ListItem> items);
  
  public abstract void onEdit(int position, List<ListItem> items);
}
