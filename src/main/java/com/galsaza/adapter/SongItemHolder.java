/*
 * Holds the views of one device row in SortDeviceAdapter: the swipe layout, the content and action
 * areas, icons, seek bar, cover, loading view and labels, plus a title string. The adapter fills
 * these fields. PreDrawRefreshListener later hides its loading view and passes it back to
 * bindDragState.
 */
package com.galsaza.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.views.view.images.roundimage.RoundImageView;
import com.views.view.swipelayout.SwipeLayout;

public final class SongItemHolder
{
  public String title;
  public RelativeLayout contentLayout;
  public RelativeLayout actionLayout;
  public ImageView icon;
  public TextView nameText;
  public TextView artistText;
  public TextView durationText;
  public ImageView statusIcon;
  public ImageView playIcon;
  public SeekBar progressBar;
  public SwipeLayout swipeLayout;
  public TextView deleteText;
  public TextView editText;
  public ImageView arrowIcon;
  public RoundImageView coverImage;
  public View loadingView;
  public ImageView checkIcon;
  public ImageView moreIcon;
  public TextView countText;
  final SortDeviceAdapter adapter;
  
  public SongItemHolder(SortDeviceAdapter adapter)
  {
    this.adapter = adapter;
  }
}
