package com.galsaza.firmware;

/**
 * Stages of an update driven by FirmwareUpdater: the start request, the status codes that
 * getMvRemoteUpdateStatus reports (20 no new version, 22 download failed, 25 downloading, 31
 * firmware error, 32 update starting, 40 download done), status polling that gave up, and the burn
 * percent polling that follows 32.
 */
public interface FirmwareUpdateListener {
	void onStart();

	void onStartFailed();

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
