package com.galsaza.firmware;

/**
 * Stages of a ROM update driven by RomUpdater: the start request, each status code that
 * getMvRemoteUpdateStatus reports (10 checking, 20 no new version, 22 download failed, 25
 * downloading, 31 firmware error, 32 update starting, 40 download done), the status timeout, and
 * the burn percent polling that follows 32.
 */
public interface RomUpdateListener {
	void onStart();

	void onStartFailed();

	void onStatus10();

	void onStatus20();

	void onStatus22();

	void onStatus25();

	void onStatus31();

	void onStatus32();

	void onStatus40();

	void onStatusTimeout();

	void onPercentStart();

	void onPercent(int percent);

	void onPercentFailed();

	void onPercentCancelled();
}
