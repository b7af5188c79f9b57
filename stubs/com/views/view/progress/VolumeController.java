/*
 * Stand-in for a progress/volume widget library: a volume bar for an activity. It shows, at the
 * top of the activity's content, an icon beside the app's own layout, whose view with the given
 * id (a SeekBar, or any ProgressBar) shows the volume, 0 to 100. The volume keys step the volume
 * by 5 and a drag on the SeekBar sets it; both tell the listener (lowered: onDragStarted, raised:
 * onDragEnded). The bar hides itself 3 s after the last change.
 */
package com.views.view.progress;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;

public class VolumeController implements SeekBar.OnSeekBarChangeListener, Runnable {
	private static final int MAX = 100;
	private static final int STEP = 5;
	private static final long SHOW_MS = 3000;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final LinearLayout bar;
	private final ImageView iconView;
	private ProgressBar volumeView;
	private ProgressListener listener;
	private int volume;
	private int dragStartVolume;

	public VolumeController(Activity activity) {
		this.activity = activity;
		bar = new LinearLayout(activity);
		bar.setOrientation(LinearLayout.HORIZONTAL);
		bar.setGravity(Gravity.CENTER_VERTICAL);
		bar.setBackgroundColor(0xCC000000);
		int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
		bar.setPadding(padding, padding, padding, padding);
		bar.setVisibility(View.GONE);
		iconView = new ImageView(activity);
		bar.addView(iconView);
	}

	/** Puts the app's layout into the bar; its view with the given id shows the volume. */
	public void setLayout(int layout, int id) {
		if (bar.getChildCount() > 1) {
			bar.removeViews(1, bar.getChildCount() - 1);
		}
		View content = LayoutInflater.from(activity).inflate(layout, bar, false);
		bar.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
		View view = content.findViewById(id);
		volumeView = view instanceof ProgressBar ? (ProgressBar) view : null;
		if (volumeView != null) {
			volumeView.setMax(MAX);
			volumeView.setProgress(volume);
		}
		if (view instanceof SeekBar) {
			((SeekBar) view).setOnSeekBarChangeListener(this);
		}
	}

	public ImageView getIconView() {
		return iconView;
	}

	public void setOnVolumeChangeListener(ProgressListener listener) {
		this.listener = listener;
	}

	/** Sets the volume shown, without telling the listener. */
	public void setVolume(int volume) {
		this.volume = Math.max(0, Math.min(MAX, volume));
		if (volumeView != null) {
			volumeView.setProgress(this.volume);
		}
	}

	/** Takes the volume keys: steps the volume, shows the bar and tells the listener. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		int direction;
		if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
			direction = 1;
		} else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
			direction = -1;
		} else {
			return false;
		}
		setVolume(volume + direction * STEP);
		show();
		if (listener == null) {
			return true;
		}
		return direction < 0 ? listener.onDragStarted(volume, MAX) : listener.onDragEnded(volume, MAX);
	}

	private void show() {
		if (bar.getParent() == null) {
			ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
			root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
		bar.setVisibility(View.VISIBLE);
		bar.bringToFront();
		handler.removeCallbacks(this);
		handler.postDelayed(this, SHOW_MS);
	}

	/** Hides the bar. */
	@Override
	public void run() {
		bar.setVisibility(View.GONE);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (fromUser) {
			volume = progress;
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		dragStartVolume = volume;
		handler.removeCallbacks(this);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		volume = seekBar.getProgress();
		handler.postDelayed(this, SHOW_MS);
		if (listener == null || volume == dragStartVolume) {
			return;
		}
		if (volume < dragStartVolume) {
			listener.onDragStarted(volume, MAX);
		} else {
			listener.onDragEnded(volume, MAX);
		}
	}
}
