package com.galsaza.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.device.AlbumInfo;

/**
 * TTPod search results of a singer or channel page, as songs (type 0) or as albums (type 1). A row
 * tap goes to the item listener, the more button to the more listener.
 */
public class SearchResultAdapter extends SearchResultAdapter2 {
  static final int TYPE_SONGS = 0;
  static final int TYPE_ALBUMS = 1;

  int type = TYPE_SONGS;

  public SearchResultAdapter(Context context)
  {
    super(context);
  }

  public void setType(int type)
  {
    this.type = type;
  }

  /**
   * Album rows show the album's name over its singer, with neither duration nor HQ mark.
   */
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    View view = super.getView(position, convertView, parent);
    if (this.type == TYPE_ALBUMS)
    {
      SearchResultHolder holder = (SearchResultHolder)view.getTag();
      AlbumInfo album = getItems().get(position);
      holder.title.setText(album.album);
      holder.title.setCompoundDrawables(null, null, null, null);
      holder.artist.setText(album.artist);
      if (holder.duration != null) {
        holder.duration.setText("");
      }
    }
    return view;
  }
}
