package com.galsaza.view.pagesdevconfig;

import static com.galsaza.app.TestWAApplication.awaitForeground;
import static com.galsaza.app.TestWAApplication.runUntil;
import static com.galsaza.app.TestWAApplication.speaker;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.awaitDialog;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.awaitFinished;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.latestDialogView;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.open;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.tap;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.tapRow;
import static com.galsaza.view.pagesdevconfig.DeviceScreens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ProgressBar;

import com.galsaza.app.TestWAApplication;
import com.nie.showbox.R;

import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.speaker.Speaker;

/** Firmware upgrades: the speaker's own download (new and old protocol) and the GB showbox upload. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {
    private Speaker sp;

    @Before
    public void newFirmwareOffered() {
        sp = speaker(0);
        sp.firmware = "4.2.8020";
        sp.newVersion = "4.2.9000";
        // Download and write take 1.5 s each and the reboot 1 s, well inside the 20 s waits.
        sp.downloadMillis = 1500;
        sp.writeMillis = 1500;
        sp.rebootMillis = 1000;
    }

    @AfterClass
    public static void stop() {
        TestWAApplication.stopStandIns();
    }

    /** From the about screen's firmware row, as the user starts an offered upgrade. */
    private DeviceNewUpgradeActivity startFromAbout() {
        final AboutDeviceActivity about = open(AboutDeviceActivity.class, sp);
        runUntil("the status rows", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits until adapter item 3 has a value before the firmware row is tapped.
                return about.settingsAdapter.getItems().get(3).value != null;
            }
        });
        tapRow(about.settingsList, about.settingIndexes[3]);
        Dialog offer = awaitDialog("the upgrade offer");
        // The offer shows the "has new version" text, then two spaces, then the new version.
        assertNotNull(withText(offer.getWindow().getDecorView(),
                about.getString(R.string.about_dev_has_newversion) + "  " + sp.newVersion));
        tap(offer.getWindow().getDecorView(), about.getString(R.string.txt_upgrade));
        return awaitForeground(DeviceNewUpgradeActivity.class);
    }

    private static void awaitProgress(final ProgressBar bar, final int value) {
        // The bar must land exactly on the value, polled for up to 20 s.
        runUntil("progress " + value, 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bar.getProgress() == value;
            }
        });
    }

    /** The speaker reboots into the new version, the screen says so and goes back on confirm. */
    private void awaitUpgraded(Activity screen, final String message) {
        // The speaker is awaited first, then the result dialog, then its message text.
        runUntil("the new firmware", 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.firmware.equals("4.2.9000");
            }
        });
        awaitDialog("the upgrade result");
        runUntil(message, 20000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(latestDialogView(), message) != null;
            }
        });
        // Confirming the result dialog is what closes the screen.
        tap(latestDialogView(), screen.getString(android.R.string.ok));
        awaitFinished(screen, 10000);
    }

    @Test
    public void upgradeFollowsTheSpeakersDownloadAndWrite() {
        DeviceNewUpgradeActivity screen = startFromAbout();
        awaitProgress(screen.upgradeProgress, 100);
        // The download bar having moved shows both phases were followed, with the upgrade bar at
        // 100 and the percent text "100%".
        assertTrue(screen.downloadProgress.getProgress() > 0);
        assertEquals("100%", screen.upgradePercentView.getText().toString());
        awaitUpgraded(screen, screen.getString(R.string.dev_update_msg_upgrade_ok));
    }

    @Test
    public void oldFirmwareThatDoesNotKnowTheStatusCommandUpgradesByStatusCodes() {
        sp.legacyUpgrade = true;
        try {
            DeviceNewUpgradeActivity screen = startFromAbout();
            // On this protocol the download bar reaches 100 before the upgrade bar does.
            awaitProgress(screen.downloadProgress, 100);
            awaitProgress(screen.upgradeProgress, 100);
            awaitUpgraded(screen, screen.getString(R.string.dev_update_msg_upgrade_ok));
        } finally {
            sp.legacyUpgrade = false;
        }
    }

    @Test
    public void aSpeakerInRecoveryWithoutInternetIsSentToJoinARouterFirst() {
        // A backup build with no internet makes the firmware row send the user to join a router
        // instead of offering the upgrade.
        sp.build = "backup";
        sp.internet = false;
        try {
            final AboutDeviceActivity about = open(AboutDeviceActivity.class, sp);
            runUntil("the status rows", 10000, new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return about.settingsAdapter.getItems().get(3).value != null;
                }
            });
            tapRow(about.settingsList, about.settingIndexes[3]);
            Dialog hint = awaitDialog("the recovery hint");
            assertNotNull(withText(hint.getWindow().getDecorView(), about.getString(R.string.hint_build_backup_internet_one)));
            tap(hint.getWindow().getDecorView(), about.getString(android.R.string.ok));
            awaitForeground(DeviceConnectAPActivity.class);
        } finally {
            sp.build = "release";
            sp.internet = true;
        }
    }

    /** The older one-wheel screen, which nothing in the app opens: both protocols. */
    @Test
    public void olderUpgradeScreenFollowsEitherProtocol() {
        for (boolean legacy : new boolean[] {false, true}) {
            // The first pass leaves the speaker on 4.2.9000, so the offer is reset before each
            // pass.
            newFirmwareOffered();
            sp.legacyUpgrade = legacy;
            try {
                final DeviceUpgradeActivity screen = open(DeviceUpgradeActivity.class, sp);
                runUntil("the wheel at 100", 20000, new Callable<Boolean>() {
                    @Override
                    public Boolean call() {
                        return screen.progressWheel.currentProgress() == 100;
                    }
                });
                // Each protocol gives a different closing message: the legacy one the usual
                // success text, the newer one the backup-mode completion text.
                awaitUpgraded(screen, screen.getString(legacy ? R.string.dev_update_msg_upgrade_ok
                        : R.string.backup_mode_upgrade_completed));
            } finally {
                sp.legacyUpgrade = false;
            }
        }
    }

    @Test
    public void gbShowboxUploadsTheBundledImage() throws Exception {
        // -1 marks that nothing has been uploaded yet, since 0 could be a real byte count.
        sp.uploadedBytes = -1;
        sp.processKilled = false;
        // The expected size is read from the bundled update.img asset.
        int size = org.robolectric.RuntimeEnvironment.getApplication().getAssets().open("update.img").available();
        final DeviceUpgradeActivityGBShowbox screen = open(DeviceUpgradeActivityGBShowbox.class, sp);
        runUntil("the upload", 15000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sp.uploadedBytes >= 0;
            }
        });
        assertTrue(sp.processKilled);
        assertEquals(size, sp.uploadedBytes);
        awaitDialog("the exit question");
        runUntil("the result", 10000, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(latestDialogView(), screen.getString(R.string.gbsb_upgrade_okexit)) != null;
            }
        });
        assertEquals(100, screen.progressWheel.currentProgress());
        // Confirming the exit question closes the screen within 5 s.
        tap(latestDialogView(), screen.getString(R.string.gbsb_upgrade_confirm));
        awaitFinished(screen, 5000);
    }
}
