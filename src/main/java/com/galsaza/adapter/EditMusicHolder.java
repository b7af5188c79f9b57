/*
 * Caches one EditMusicAdapter row's views (delete icon, title, song count and edit icon) in the
 * row's tag.
 */
package com.galsaza.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class EditMusicHolder
{
  public ImageView deleteIcon;
  public TextView title;
  public TextView songCount;
  public ImageView editIcon;
  final EditMusicAdapter adapter;
  
  EditMusicHolder(EditMusicAdapter adapter)
  {
    this.adapter = adapter;
  }
}
