/*
 * Receives a search result row tap with its position and the full list.
 */
package com.galsaza.adapter;

import com.galsaza.device.AlbumInfo;

import java.util.List;

public abstract interface OnItemClickListener
{
  public abstract void onItemClick(int position, List<AlbumInfo> items);
}
