/*
 * Abstract base for swipe-back screens with a bottom player bar. The constructor creates the
 * handler, a BottomPlayerReceiver and the cover-load callback, so these exist before onCreate.
 * updatePlayState maps a status string to the play or pause icon. refreshNowPlaying reads the
 * selected device's album-art URI and hands it to imageLoader once coverArt has been laid out.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.swipebackcontroller.app.SwipeBackActivity;
import com.swipebackcontroller.app.SwipeBackLayout;
import com.views.view.CircleRotateImageView;
import com.views.view.CoverImageLoader;
import com.views.view.ImageCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

public abstract class FragPlayBottomActivity extends SwipeBackActivity {
  private static Interpolator interpolator = new OutCubicInterpolator();
  
  Handler handler;
  
  protected CircleRotateImageView coverArt;
  
  CoverImageLoader imageLoader;
  
  protected ImageView playStateIcon;
  
  final ImageCallback playerListener;
  
  boolean pending = false;
  
  BroadcastReceiver receiver;
  
  protected TextView titleView;
  
  protected TextView artistView;
  
  /**
   * Runs before onCreate, which is why the receiver and callback hold this instance from
   * construction.
   */
  public FragPlayBottomActivity() {
    this.handler = new Handler();
    this.receiver = new BottomPlayerReceiver(this);
    this.playerListener = new CoverLoadCallback2(this);
  }
  
  /**
   * playStatus must not be null. STOPPED and PAUSED_PLAYBACK share the pause icon, and any other
   * state leaves the icon unchanged.
   */
  final void updatePlayState(String playStatus) {
    if (playStatus.equals("STOPPED")) {
      this.playStateIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      return;
    } 
    if (playStatus.equals("PLAYING")) {
      this.playStateIcon.setBackgroundResource(R.drawable.select_icon_mymusic_play);
      return;
    } 
    if (playStatus.equals("PAUSED_PLAYBACK"))
      this.playStateIcon.setBackgroundResource(R.drawable.select_icon_mymusic_pause); 
  }
  
  /**
   * Returns false when no device is selected. Otherwise only the exact string PLAYING counts as
   * playing.
   */
  private boolean isPlaying() {
    DeviceItem deviceItem = WAApplication.instance.selectedDevice;
    return (deviceItem != null) ? deviceItem.playerStatus.getPlayStatus().equals("PLAYING") : false;
  }
  
  final void refreshAnimation() {
    if (isPlaying()) {
      this.coverArt.enableAnimation(false);
      return;
    } 
    this.coverArt.enableAnimation(false);
  }
  
  final void refreshNowPlaying() {
    WAApplication.instance.getServiceListener();
    DeviceItem deviceItem = WAApplication.instance.selectedDevice;
    if (deviceItem != null) {
      String str = deviceItem.playerStatus.getAlbumArtUri();
      if (isPlaying()) {
        this.coverArt.enableAnimation(false);
      } else {
        this.coverArt.enableAnimation(false);
      } 
      // A width of 0 means coverArt has not been laid out, and no load starts then. cancel() runs
      // before each load.
      if (this.coverArt != null && this.coverArt.getWidth() > 0) {
        this.imageLoader.cancel();
        this.imageLoader.load(str, this.playerListener); 
      } 
    } 
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Swipe-back is tracked from the bottom edge only.
    getSwipeBackLayout().setEdgeTrackingEnabled(SwipeBackLayout.EDGE_BOTTOM);
  }
}
