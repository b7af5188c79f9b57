/*
 * Makes the given activity's volume keys adjust STREAM_MUSIC. The setting applies to that activity
 * only.
 */
package com.galsaza.utils;

import android.app.Activity;
import android.media.AudioManager;

public class VolumeUtils {

	/**
	 * 使设备调节音量不影响系统闹钟、通知等，只影响音乐
	 * activity.setVolumeControlStream 控制手机上面音量键的调节是调节响铃、通知、媒体、通话等
	 *
	 * @param activity
	 */
	public static void useMediaVolume(Activity activity) {
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
	}
}
