package org.taldarel.server;

import android.os.Build;

/**
 * Names this phone in the source ids it gives its queues (SourceIds.platformPrefix), so a speaker
 * can tell the local queues of different phones apart.
 */
public class PlatformInfo {

	/**
	 * The phone's model name, with spaces replaced by underscores.
	 */
	public static String getPlatformName() {
		String model = Build.MODEL == null ? "" : Build.MODEL.trim();
		return model.replace(' ', '_');
	}
}
