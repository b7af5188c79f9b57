/*
 * Abstract base for sliding-menu screens with a bottom player bar. It mirrors
 * FragPlayBottomActivity, using a SlideBottomPlayerReceiver and an ImageLoadCallbackAdapter built
 * in the constructor. updatePlayState maps a status string to the play or pause icon, and
 * refreshNowPlaying hands the selected device's album-art URI to imageLoader once coverArt is laid
 * out. onCreate configures the sliding menu held in slidingMenu.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.menucontroller.slidemenu.library.SlidingMenu;
import com.menucontroller.slidemenu.library.app.SlidingFragmentActivity;
import com.nie.showbox.R;
import com.views.view.CircleRotateImageView;
import com.views.view.CoverImageLoader;
import com.views.view.ImageCallback;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

public abstract class FragPlayBottomSlideActivity extends SlidingFragmentActivity {
  private static Interpolator interpolator = new OutCubicInterpolatorTwo();
  
  Handler handler;
  
  protected CircleRotateImageView coverArt;
  
  CoverImageLoader imageLoader;
  
  protected ImageView playStateIcon;
  
  final ImageCallback playerListener;
  
  boolean pending = false;
  
  BroadcastReceiver receiver;
  
  protected SlidingMenu slidingMenu;
  
  protected TextView titleView;
  
  protected TextView artistView;
  
  /**
   * Runs before onCreate, so the receiver and image callback hold this instance from construction.
   */
  public FragPlayBottomSlideActivity() {
    this.handler = new Handler();
    this.receiver = new SlideBottomPlayerReceiver(this);
    this.playerListener = new ImageLoadCallbackAdapter(this);
  }
  
  /**
   * playStatus must not be null. STOPPED and PAUSED_PLAYBACK share the pause icon, and any other
   * state leaves the icon unchanged.
   */
  void updatePlayState(String playStatus) {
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
    DeviceItem deviceItem = WAApplication.instance.selectedDevice;
    if (deviceItem != null) {
      String str = deviceItem.playerStatus.getAlbumArtUri();
      if (isPlaying()) {
        this.coverArt.enableAnimation(false);
      } else {
        this.coverArt.enableAnimation(false);
      } 
      // No load starts until coverArt has a positive width, that is, until it has been laid out.
      // cancel() runs before each new load.
      if (this.coverArt != null && this.coverArt.getWidth() > 0) {
        this.imageLoader.cancel();
        this.imageLoader.load(str, this.playerListener); 
      } 
    } 
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // slidingMenu is only set here, so code that uses it must run after onCreate.
    this.slidingMenu = getSlidingMenu();
    // The behind offset comes from the menu_margin dimension, and the secondary menu offset is 0.
    this.slidingMenu.setBehindOffsetRes(R.dimen.menu_margin);
    this.slidingMenu.setTouchModeAbove(1);
    this.slidingMenu.setMode(2);
    this.slidingMenu.setSecondaryMenuOffset(0);
    this.slidingMenu.setTouchModeBehind(0);
    // Fading and the shadow are turned off, and the background uses the content_bg color.
    this.slidingMenu.setFadeDegree(0.0F);
    this.slidingMenu.setShadowWidth(0);
    this.slidingMenu.setBackgroundColor(getResources().getColor(R.color.content_bg));
  }
}
