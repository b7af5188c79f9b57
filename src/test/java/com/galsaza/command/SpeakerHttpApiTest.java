/*
 * Sends the app's HTTP commands (DeviceApi, MultiroomApi, WifiConnector, the firmware starters,
 * FirmwareUploader, HttpClientHelper) to the speakers that TestWAApplication keeps running, then
 * checks both the Speaker objects' fields and what the app's listeners received. Each command
 * returns at once and its reply is handled on the main looper, so every check goes through await,
 * which runs the looper through runUntil until a condition holds or 20 s pass. The listener
 * classes at the end append what they hear to lists, and awaitSize and awaitEvent poll those
 * lists. A failure either fails an assertion or surfaces as await's timeout message.
 */
package com.galsaza.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.galsaza.app.TestWAApplication.awaitSpeakers;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.speaker;

import com.galsaza.app.TestWAApplication;
import com.galsaza.device.ApScanItem;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.firmware.FirmwareUpdateListener;
import com.galsaza.firmware.FirmwareUpdater;
import com.galsaza.firmware.UpdateActions;
import com.galsaza.firmware.UpdateStarter;
import com.galsaza.firmware.UpdateStatus;
import com.galsaza.firmware.upload.FirmwareUploader;
import com.galsaza.firmware.upload.UploadListener;
import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.utils.ByteUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.speaker.Speaker;

/**
 * The speaker's HTTP API (httpapi.asp) as the screens call it through DeviceApi, MultiroomApi,
 * WifiConnector and the firmware starters, against running stand-in speakers: each group checks
 * what the speaker did and what the app read back into DeviceProperty, the AP list, the slave list
 * and the upgrade progress. Last, how HttpCallback hands replies and failures to its subclasses.
 * The devices are the app's own, as its UPnP search found the speakers. A test that reboots a
 * speaker (restore, upgrade) waits until it is back, so the tests share four speakers.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeakerHttpApiTest {
	@BeforeClass
	public static void speakers() {
		// This must run before any application of the class starts, because the first onCreate
		// starts StandIns with speakerCount; device() later waits for all four in
		// SlaveDeviceRegistry.
		TestWAApplication.useSpeakers(4);
	}

	@AfterClass
	public static void stop() {
		// Also puts speakerCount back to 1, so a following class that never calls useSpeakers gets
		// a single speaker.
		TestWAApplication.stopStandIns();
	}

	@Test
	public void statusCommandsChangeTheSpeakerAndGetStatusReadsItBack() throws Exception {
		final Speaker sp = speaker(0);
		// device() first waits through awaitSpeakers(4), so the app holds every speaker before any
		// command is sent.
		DeviceItem item = device(sp);

		// The three commands go out without waiting on one another; the check below holds only
		// once all three effects show on the speaker, so the order of their replies does not
		// matter. The mode "bluetooth" is expected to show as playMedium "BLUETOOTH".
		DeviceApi.setLanguage(item, "de_de");
		DeviceApi.sendKeyShortClick(item, 3);
		DeviceApi.switchMode(item, "bluetooth");
		await(new Check() {
			public boolean done() {
				return sp.language.equals("de_de") && sp.lastKey == 3 && sp.playMedium.equals("BLUETOOTH");
			}
		});

		StatusResult ex = new StatusResult();
		// The parsed DeviceProperty reaches StatusResult.onStatus; await() fails the test with the
		// error's text if onError came first.
		DeviceApi.getStatusEx(item, ex);
		DeviceProperty status = ex.await();
		assertEquals(sp.ssid, status.ssid);
		assertEquals(sp.uuid, status.uuid);
		assertEquals(sp.firmware, status.firmware);
		assertEquals(sp.hardware, status.hardware);
		assertEquals(sp.release, status.release);
		assertEquals(sp.ip, status.apcli0);
		// essid is compared through hexToString, so DeviceProperty holds it hex-encoded, while
		// ssid above is compared as plain text.
		assertEquals("HomeNet", ByteUtils.hexToString(status.essid));
		assertEquals(2, status.netstat);
		assertTrue(status.isInternetOn());
		assertEquals("de_de", status.language);
		assertFalse(status.verified);

		// the blocking form, as the UPnP listener calls it for the GB showbox
		StatusResult plain = new StatusResult();
		// This form also fills deviceName and uartPassPort, and in this test leaves verified true
		// where getStatusEx left it false.
		DeviceApi.getStatus(item, plain);
		status = plain.await();
		assertTrue(status.verified);
		assertEquals(sp.ssid, status.deviceName);
		assertEquals(Integer.valueOf(sp.uartPassPort), status.uartPassPort);

		// A 300 ms reboot keeps the restore well inside await's 20 s; the check waits for both
		// defaults (language en_us, a name starting SoundBox_) and for the speaker to be back
		// online, so later tests can reach it.
		sp.rebootMillis = 300;
		DeviceApi.restoreDefault(item, new HttpCallback());
		await(new Check() {
			public boolean done() {
				return sp.language.equals("en_us") && sp.name.startsWith("SoundBox_") && !sp.isOffline();
			}
		});
	}

	@Test
	public void networkCommandsScanJoinAndSetThePassword() throws Exception {
		final Speaker sp = speaker(1);
		DeviceItem item = device(sp);

		final List<Object> got = new ArrayList<Object>();
		// Both callbacks add to one list, so awaitSize(got, 1) ends on either outcome; if an error
		// came, the cast below throws ClassCastException.
		DeviceApi.getApList(item, new ApListListener() {
			public void onApList(String rawdata, List<ApScanItem> aplist) {
				got.add(aplist);
			}

			public void onError(Throwable throwable) {
				got.add(throwable);
			}
		});
		awaitSize(got, 1);
		@SuppressWarnings("unchecked")
		List<ApScanItem> aps = (List<ApScanItem>) got.get(0);
		// The assertions depend on the order of the list: HomeNet at index 0, Cafe Free at index
		// 1.
		assertEquals(2, aps.size());
		ApScanItem home = aps.get(0);
		ApScanItem cafe = aps.get(1);
		assertEquals("HomeNet", ByteUtils.hexToString(home.ssid));
		assertEquals("WPA2PSK", home.auth);
		assertEquals(6, home.channel);
		assertEquals("Cafe Free", ByteUtils.hexToString(cafe.ssid));
		assertEquals("NONE", cafe.encryption);
		assertEquals(11, cafe.channel);

		// an open network, then a wrong and a right password
		WifiConnector.connectApEx(sp.ip, cafe, "", null);
		// Each join is confirmed on the speaker before the next is sent: the open network with an
		// empty password gives essid Cafe Free on channel 11.
		await(new Check() {
			public boolean done() {
				return sp.essid.equals("Cafe Free") && sp.wifiChannel == 11;
			}
		});
		// A wrong password leaves the speaker's essid empty; the right one, 12345678, then joins
		// HomeNet.
		WifiConnector.connectApEx(sp.ip, home, "wrong", null);
		await(new Check() {
			public boolean done() {
				return sp.essid.length() == 0;
			}
		});
		WifiConnector.connectApEx(sp.ip, home, "12345678", null);
		await(new Check() {
			public boolean done() {
				return sp.essid.equals("HomeNet");
			}
		});

		// Setting a password fills apPsk and makes getStatusEx report securemode "1"; the empty
		// password afterwards returns apPsk to empty before the test ends.
		DeviceApi.setNetwork(item, "secret99");
		await(new Check() {
			public boolean done() {
				return sp.apPsk.equals("secret99");
			}
		});
		StatusResult ex = new StatusResult();
		DeviceApi.getStatusEx(item, ex);
		assertEquals("1", ex.await().securemode);
		DeviceApi.setNetwork(item, "");
		await(new Check() {
			public boolean done() {
				return sp.apPsk.length() == 0;
			}
		});
	}

	@Test
	public void multiroomJoinListsSetsAndReleasesTheSlave() throws Exception {
		// Speaker 1 acts as master, speaker 2 as the slave that moves, and speaker 3 as the master
		// of a second group.
		final Speaker master = speaker(1);
		final Speaker slave = speaker(2);
		final Speaker other = speaker(3);
		final DeviceItem masterItem = device(master);
		DeviceItem slaveItem = device(slave);

		// WPS server mode is switched on and then off, each change awaited on the master before
		// the next command.
		MultiroomApi.enableWpsServerMode(masterItem);
		await(new Check() {
			public boolean done() {
				return master.wpsServerMode;
			}
		});
		MultiroomApi.cancelWps(masterItem);
		await(new Check() {
			public boolean done() {
				return !master.wpsServerMode;
			}
		});

		// a master dropped on another master: the target's network, then ConnectMasterAp
		masterItem.devStatus.ssid = "";
		// devStatus.ssid was emptied first, so the assertion proves network() filled it from
		// getNetwork's reply and not from an earlier value.
		network(masterItem);
		assertEquals(master.ssid, masterItem.devStatus.ssid);
		// Joining is checked by reference: the slave's master field must be the master Speaker
		// object itself.
		WifiConnector.connectMasterAp(slaveItem, masterItem);
		await(new Check() {
			public boolean done() {
				return slave.master == master;
			}
		});

		// The listed slave carries the slave's uuid and ip, pendMask "unmask", pendSlave "slave",
		// the master's uuid as router and the slave's current volume.
		List<DeviceItem> slaves = slaveList(masterItem);
		assertEquals(1, slaves.size());
		DeviceItem listed = slaves.get(0);
		assertEquals(slave.uuid, listed.uuid);
		assertEquals(slave.ip, listed.ipAddress);
		assertEquals("unmask", listed.pendMask);
		assertEquals("slave", listed.pendSlave);
		assertEquals(master.uuid, listed.router);
		assertEquals(slave.volume, listed.playerStatus.getVolume());

		// Five commands are sent back to back and checked together. The ampersand in "Den & Hall"
		// would split a query string if sent unescaped, so the check on master.name shows it
		// arrived whole.
		MultiroomApi.setSlaveVolume(masterItem, listed, 55);
		MultiroomApi.setSlaveChannel(masterItem, listed, 0);
		MultiroomApi.setSlaveDeviceName(masterItem, listed, "Kitchen Left", null);
		MultiroomApi.setDeviceName(masterItem, "Den & Hall");
		MultiroomApi.maskSlave(master.ip, slave.ip, null);
		await(new Check() {
			public boolean done() {
				return slave.volume == 55 && slave.channel == 0 && slave.name.equals("Kitchen Left")
						&& master.name.equals("Den & Hall") && slave.masked;
			}
		});
		// A fresh slave list shows the mask, the new name and channel 0 as the app reads them
		// back.
		listed = slaveList(masterItem).get(0);
		assertEquals("mask", listed.pendMask);
		assertEquals("Kitchen Left", listed.deviceName);
		assertEquals(0, listed.playerStatus.getChannel());
		MultiroomApi.unmaskSlave(master.ip, slave.ip, null);
		await(new Check() {
			public boolean done() {
				return !slave.masked;
			}
		});

		// the joined slave takes the master's play state, as the device list does once it sees it
		TestWAApplication.app().playbackService.addDlnaDevice(listed);
		// Switching the master to line-in is expected to put it in PLAYING; the slave's transport
		// is then driven by syncPlayState, paused and then playing, each awaited.
		DeviceApi.switchMode(masterItem, "line-in");
		await(new Check() {
			public boolean done() {
				return master.transportState.equals("PLAYING");
			}
		});
		MultiroomApi.syncPlayState(masterItem, listed, "PAUSED_PLAYBACK");
		await(new Check() {
			public boolean done() {
				return slave.transport().equals("PAUSED_PLAYBACK");
			}
		});
		MultiroomApi.syncPlayState(masterItem, listed, "PLAYING");
		await(new Check() {
			public boolean done() {
				return slave.transport().equals("PLAYING");
			}
		});

		// a slave dropped on another group: its master forwards ConnectMasterAp to it
		DeviceItem target = device(other);
		// As in the master-to-master case, the target's network is read into its devStatus.ssid
		// before the move; afterwards the slave belongs to speaker 3 and the old master's list is
		// empty.
		network(target);
		WifiConnector.connectMultiroomAp(listed, masterItem, target);
		await(new Check() {
			public boolean done() {
				return slave.master == other;
			}
		});
		assertTrue(slaveList(masterItem).isEmpty());

		// The command goes to speaker 3's ip, the slave's current master, and leaves the slave
		// with no master.
		MultiroomApi.kickoutSlave(other.ip, slave.ip, null);
		await(new Check() {
			public boolean done() {
				return slave.master == null;
			}
		});
	}

	@Test
	public void firmwareUpgradesReportProgressAndTheUploadReachesTheSpeaker() throws Exception {
		final Speaker fresh = speaker(0);
		final Speaker legacy = speaker(3);
		final Speaker box = speaker(2);
		// Short download, write and reboot times keep both upgrades within await's 20 s.
		for (Speaker s : new Speaker[] {fresh, legacy}) {
			s.downloadMillis = 1000;
			s.writeMillis = 1000;
			s.rebootMillis = 300;
		}
		fresh.newVersion = "4.3.1000";
		legacy.newVersion = "4.3.2000";
		// long enough to be still downloading once the app has fallen back to the older protocol
		legacy.downloadMillis = 3000;
		legacy.legacyUpgrade = true;

		// the GB showbox upload runs on its own timer meanwhile
		final List<String> upload = Collections.synchronizedList(new ArrayList<String>());
		// The upload to speaker 2 starts first and runs alongside both upgrades; its events are
		// checked only at the end of the test.
		FirmwareUploader.uploadFirmware(RuntimeEnvironment.getApplication(), "", box.ip, new UploadListener() {
			public void onStart() {
				upload.add("start");
			}

			public void onProgress(long uploadedByteCount, long totalByteCount) {
				upload.add("progress " + uploadedByteCount);
			}

			public void onFinished(String response) {
				upload.add("finished " + response);
			}

			public void onFailure(Throwable error) {
				upload.add("failed " + error);
			}
		});

		UpgradeRecorder newer = new UpgradeRecorder();
		// UpgradeRecorder maps each stage to a label; "complete" comes from onRetryLimit, and the
		// counters show that downloading and writing responses both arrived before it.
		UpdateStarter.start(fresh.ip, newer);
		awaitEvent(newer.events, "complete");
		assertEquals("prepare", newer.events.get(0));
		assertTrue(newer.events.toString(), newer.downloading > 0 && newer.writing > 0);
		assertEquals(100, newer.last.progress);
		assertEquals("4.3.1000", newer.last.newVersion);
		await(new Check() {
			public boolean done() {
				return fresh.firmware.equals("4.3.1000") && !fresh.isOffline();
			}
		});

		UpgradeRecorder older = new UpgradeRecorder();
		// On the legacy speaker the new protocol reports onTimeout ("fallback") with no
		// downloading response, and the older FirmwareUpdater is then started on the same speaker.
		UpdateStarter.start(legacy.ip, older);
		awaitEvent(older.events, "fallback");
		assertEquals(0, older.downloading);
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		FirmwareUpdater.start(legacy.ip, new BurnRecorder(events));
		awaitEvent(events, "percent 100");
		assertEquals("start", events.get(0));
		// Status 25 must appear, and status 32 must come before the burn percent starts.
		assertTrue(events.toString(), events.contains("25") && events.indexOf("32") < events.indexOf("percent start"));
		assertFalse(events.contains("failed"));
		await(new Check() {
			public boolean done() {
				return legacy.firmware.equals("4.3.2000") && !legacy.isOffline();
			}
		});
		// The speakers outlive this test within the class, so the flag is cleared again.
		legacy.legacyUpgrade = false;

		InputStream img = RuntimeEnvironment.getApplication().getAssets().open("update.img");
		final int size = img.available();
		img.close();
		await(new Check() {
			public boolean done() {
				return upload.contains("finished OK");
			}
		});
		// The box's process must have been killed, and the byte count it received must equal the
		// size read from the update.img asset.
		assertTrue(box.processKilled);
		assertEquals(size, box.uploadedBytes);
		// The last entry is "finished OK", so the one before it is the final progress event, which
		// must carry 100.
		assertEquals("progress 100", upload.get(upload.size() - 2));
	}

	@Test
	public void httpCallbackDeliversEachReplyAndFailureOnceUnderEveryName() throws Exception {
		Speaker sp = speaker(1);
		Recorder ok = new Recorder();
		// One reply reaches all three success names; idle(200) then runs the looper further, so a
		// second delivery would show up as extra entries in the string compared below.
		HttpClientHelper.get("http://" + sp.ip + "/httpapi.asp?command=getNetwork", ok);
		awaitSize(ok.calls, 3);
		idle(200);
		String body = "{\"status\":\"1\",\"ssid\":\"" + sp.ssid + "\"}";
		assertEquals("[onSuccess " + body + ", onResponse " + body + ", parseResponse " + body + "]",
				ok.calls.toString());

		// nothing listens on port 9: the failure reaches both failure names, once each
		Recorder refused = new Recorder();
		// Port 9 refuses the connection; the looper again runs 200 ms past the two calls so a
		// third would be caught by the size check.
		HttpClientHelper.getWithTimeout(5, "http://" + sp.ip + ":9/httpapi.asp?command=getStatus", refused);
		awaitSize(refused.calls, 2);
		idle(200);
		assertEquals(2, refused.calls.size());
		assertTrue(refused.calls.get(0).startsWith("onFailure "));
		assertTrue(refused.calls.get(1).startsWith("onError "));

		// the form HttpClientHelper uses for a request it could not even send
		Recorder early = new Recorder();
		// Called directly, with no request made, to show that the four-argument onFailure reaches
		// both one-argument failure names, onFailure first.
		early.onFailure(0, null, null, new IllegalArgumentException("bad url"));
		assertEquals("[onFailure bad url, onError bad url]", early.calls.toString());

		// a DeviceApi listener hears the failure through its own callback
		StatusResult lost = new StatusResult();
		// A DeviceItem built here and not taken from the registry, pointed at the refusing port;
		// its listener receives the Throwable through onError.
		DeviceItem nowhere = new DeviceItem();
		nowhere.ipAddress = sp.ip + ":9";
		DeviceApi.getStatusEx(nowhere, lost);
		awaitSize(lost.got, 1);
		assertTrue(lost.got.get(0) instanceof Throwable);
	}

	// ---- helpers

	abstract static class Check implements Callable<Boolean> {
		/**
		 * Subclasses write a plain boolean check; call() boxes it so a Check can be handed to
		 * runUntil, which takes a Callable<Boolean>.
		 */
		abstract boolean done();

		public Boolean call() {
			return done();
		}
	}

	/** Runs the main looper, where the replies arrive, until the check holds (20 s at most). */
	static void await(Check check) {
		// The failure message names "the speaker's reply" whatever the check was.
		runUntil("the speaker's reply", 20000, check);
	}

	static void idle(long millis) {
		// TestWAApplication.run lets that much real time pass with the looper running, allowing up
		// to a second more before it fails.
		TestWAApplication.run(millis);
	}

	static void awaitSize(final List<?> list, final int n) {
		await(new Check() {
			public boolean done() {
				// At least n entries pass, so extra entries still satisfy the wait.
				return list.size() >= n;
			}
		});
	}

	static void awaitEvent(final List<String> events, final String event) {
		await(new Check() {
			public boolean done() {
				return events.contains(event);
			}
		});
	}

	/** The app's device for the speaker, once its search has found all four. */
	static DeviceItem device(Speaker sp) {
		// Waiting for four devices is not enough on its own, so the lookup by uuid is asserted for
		// this particular speaker.
		awaitSpeakers(4);
		DeviceItem item = TestWAApplication.device(sp);
		assertNotNull(item);
		return item;
	}

	/** As the drag-and-drop screen asks: the network to join, into the device's devStatus.ssid. */
	static void network(DeviceItem item) {
		final List<Object> got = new ArrayList<Object>();
		// On success two entries arrive, the result and then the host, and the host must be "1"; a
		// failure adds only one entry, so it surfaces as await's timeout.
		MultiroomApi.getNetwork(item, new PairCallback() {
			public void onResult(String result, String host) {
				got.add(result);
				got.add(host);
			}

			public void onFailure(Throwable error) {
				got.add(error);
			}
		});
		awaitSize(got, 2);
		assertEquals("1", got.get(1));
		item.devStatus.ssid = (String) got.get(0);
	}

	static List<DeviceItem> slaveList(DeviceItem master) {
		final List<Object> got = new ArrayList<Object>();
		MultiroomApi.getSlaveList(master, new ListCallback() {
			public void onSuccess(List<DeviceItem> result) {
				got.add(result);
			}

			public void onFailure(Throwable error) {
				got.add(error);
			}
		});
		// An error entry would fail the cast below rather than an assertion.
		awaitSize(got, 1);
		@SuppressWarnings("unchecked")
		List<DeviceItem> list = (List<DeviceItem>) got.get(0);
		return list;
	}

	static class StatusResult implements DeviceStatusListener {
		final List<Object> got = new ArrayList<Object>();

		public void onStatus(String rawdata, DeviceProperty status) {
			got.add(status);
		}

		public void onError(Throwable throwable) {
			got.add(throwable);
		}

		/**
		 * Only the first entry counts; a later status or error is ignored.
		 */
		DeviceProperty await() {
			awaitSize(got, 1);
			assertTrue(String.valueOf(got.get(0)), got.get(0) instanceof DeviceProperty);
			return (DeviceProperty) got.get(0);
		}
	}

	/** Every success and failure name of HttpCallback, each recorded once per call. */
	static class Recorder extends HttpCallback {
		/**
		 * Each override calls super before recording, so an entry appears only after
		 * HttpCallback's own handling of that name has returned.
		 */
		final List<String> calls = new ArrayList<String>();

		@Override
		public void onSuccess(String body) {
			super.onSuccess(body);
			calls.add("onSuccess " + body);
		}

		@Override
		public void onResponse(String body) {
			super.onResponse(body);
			calls.add("onResponse " + body);
		}

		@Override
		public void parseResponse(String body) {
			super.parseResponse(body);
			calls.add("parseResponse " + body);
		}

		@Override
		public void onFailure(Throwable error) {
			super.onFailure(error);
			calls.add("onFailure " + error.getMessage());
		}

		@Override
		public void onError(Throwable error) {
			super.onError(error);
			calls.add("onError " + error.getMessage());
		}
	}

	/** The new protocol's stages as the upgrade screen gets them. */
	static class UpgradeRecorder implements UpdateActions {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * last holds the most recent status; the counters count responses with status 1
		 * (downloading) and status 3 (writing).
		 */
		UpdateStatus last;
		int downloading;
		int writing;

		public void retryUpdate() {
			// Each method adds a fixed label that the assertions look for, whatever the method's
			// name says.
			events.add("prepare");
		}

		public void handleResponse(UpdateStatus status, String value) {
			last = status;
			if (status.status == 1) {
				downloading++;
			} else if (status.status == 3) {
				writing++;
			}
		}

		public void handleFailure(UpdateStatus status, String error) {
			events.add("failed");
		}

		public void waitForReboot() {
			events.add("start failed");
		}

		public void onUploadDone() {
			events.add("no files");
		}

		public void onTimeout() {
			events.add("fallback");
		}

		public void onRetryLimit() {
			events.add("complete");
		}
	}

	/** The older protocol's status codes and burn percent. */
	static class BurnRecorder implements FirmwareUpdateListener {
		final List<String> events;

		BurnRecorder(List<String> events) {
			this.events = events;
		}

		public void onStart() {
			// Added once even if onStart is called again, so events.get(0) is "start" and the
			// indexOf checks stay stable.
			if (!events.contains("start")) {
				events.add("start");
			}
		}

		public void onStartFailed() {
			// Every failure callback adds the same label, so a single check that "failed" is
			// absent covers all of them.
			events.add("failed");
		}

		public void onStatus20() {
			events.add("20");
		}

		public void onStatus22() {
			events.add("22");
		}

		public void onStatus25() {
			events.add("25");
		}

		public void onStatus31() {
			events.add("31");
		}

		public void onStatus32() {
			events.add("32");
		}

		public void onStatus40() {
			events.add("40");
		}

		public void onStatusTimeout() {
			events.add("failed");
		}

		public void onPercentStart() {
			events.add("percent start");
		}

		public void onPercent(int percent) {
			events.add("percent " + percent);
		}

		public void onPercentFailed() {
			events.add("failed");
		}

		public void onPercentCancelled() {
			events.add("failed");
		}
	}
}
