/*
 * Receives a tap on a search result's more button with its position and list.
 */
package com.galsaza.adapter;

import com.galsaza.device.AlbumInfo;

import java.util.List;

public abstract interface OnMoreClickListener
{
  public abstract void onMoreClick(int position, List<AlbumInfo> items);
}
