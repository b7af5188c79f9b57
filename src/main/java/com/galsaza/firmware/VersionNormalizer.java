package com.galsaza.firmware;

/**
 * Normalizes a firmware version string reported by the device, for example "WiiMu-1.2" becomes
 * "1.2".
 */
public class VersionNormalizer {

	// Lower-cases the version, drops the INVALID_WORD tag and one leading
	// separator; null yields VERSION_INVALID.
	public static String normalizeVersion(String version) {
		if (version == null) {
			version = VERSION_INVALID;
		} else {
			version = version.toLowerCase();
			if (version.contains(INVALID_WORD)) {
				String suffix = INVALID_WORD;
				version = version.replace(suffix, "");
			}
			// A string of one character keeps its leading "." or "-".
			if (version.length() > 1) {
				if (version.startsWith(".") || version.startsWith("-")) {
					version = version.substring(1);
				}
			}
		}
		return version;
	}

	private static final String INVALID_WORD = "wiimu";
	private static final String VERSION_INVALID = "10.10.10";
}
