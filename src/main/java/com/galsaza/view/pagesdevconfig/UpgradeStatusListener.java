/*
 * Maps backup-mode update callbacks onto DeviceUpgradeActivity. handleResponse switches on
 * status.status: 0 shows a querying message, 1 and 3 compute an overall percent, 2 and 5 report a
 * failure, 6 reports completion and 4 does nothing. The percent treats each of totalCount parts as
 * two steps. A computed percent is applied only if it is not below the wheel's current value and
 * is at most 100, so the wheel never moves backward. onTimeout reads the current device again on
 * the UI thread and restarts RomUpdater, or clears the shown fields and displays an offline hint.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.RomUpdater;
import com.galsaza.firmware.UpdateActions;
import com.galsaza.firmware.UpdateStatus;
import com.galsaza.device.DeviceItem;

class UpgradeStatusListener implements UpdateActions
{
	final DeviceUpgradeActivity activity;

	UpgradeStatusListener(DeviceUpgradeActivity activity)
	{
		this.activity = activity;
	}
	
    @Override
    public void retryUpdate()
    {
        String msg = activity.getResources().getString(R.string.backup_mode_upgrade_preparing);
        WAApplication.instance.showMessage(activity, true, msg);
    }

    @Override
    public void handleResponse(UpdateStatus status, String deviceId)
    {
        if (status.status == 0) //"Query Backup Mode"
        {
        	String msg = activity.getResources().getString(R.string.backup_mode_querying);
            activity.updateStatus(true, msg);
        }
        else if (status.status == 1) //"Upgrading..."
        {
        	// totalCount must be nonzero, or the integer divisions below throw
        	// ArithmeticException.
        	int totalSteps = status.totalCount * 2;
        	int doneSteps = status.doneCount;
        	activity.setProgressPercent(100);
            String msg = activity.getResources().getString(R.string.backup_mode_upgrade_progress);
            activity.updateStatus(false, msg);
            
            // Integer division happens first. With totalCount 2, totalSteps is 4 and 100/4 is 25;
            // doneCount 1 gives 50, progress 60 adds 60/4 = 15, and pc is 65. With totalCount 3,
            // 100/6 truncates to 16, so each finished part counts as 32.
            int pc0 = 100 / totalSteps * doneSteps * 2;
            int pc1 = status.progress / totalSteps;
            int pc = pc0 + pc1;
            // The guard keeps the wheel from moving backward or past 100.
            if (activity.progressWheel.currentProgress() <= pc &&  pc <= 100) {
                activity.setUpgradeProgress(pc);
            }
        }
        else if (status.status == 2) //"Download Failed"
        {
        	String msg = activity.getResources().getString(R.string.backup_mode_download_failed);
        	// The device upgrade is reported before the status is shown, the same order used by
        	// every failure and completion branch.
        	activity.reportDeviceUpgrade();
        	activity.showStatus(msg);
        }
        else if (status.status == 3)
        {
        	int totalSteps = status.totalCount * 2;
        	int doneSteps = status.doneCount;
        	// With totalCount 2, doneCount 1, writeSize 500 and compressedSize 1000, pc0 is
        	// 0.5*100/4 = 12 after truncation. pc1 is (0*2+1)*100/4 = 25, so pc is 37, which lands
        	// in the second step of part doneCount.
        	int pc0 = (int)(status.writeSize / (status.compressedSize * 1.0) * 100.0 / totalSteps);
        	int pc1 = ((doneSteps - 1) * 2 + 1) * 100 / totalSteps;
            int pc = pc0 + pc1;
            if (activity.progressWheel.currentProgress() <= pc &&  pc <= 100) {
                activity.setUpgradeProgress(pc);
            }
        }
        else if (status.status == 4) 
        {
        }
        else if (status.status == 5) //"Upgrade Failed"
        {
        	String msg = activity.getResources().getString(R.string.backup_mode_upgrade_failed);
        	activity.reportDeviceUpgrade();
        	activity.showStatus(msg);
        }
        else if (status.status == 6) //"Upgrade Completed"
        {
        	activity.setProgressPercent(100);
        	activity.setUpgradeProgress(100);
            String msg = activity.getResources().getString(R.string.backup_mode_upgrade_completed);
            activity.reportDeviceUpgrade();
            activity.showStatus(msg);
        }
    }

    @Override
    public void waitForReboot()
    {
    	String msg = activity.getResources().getString(R.string.backup_mode_upgrade_startfailed);
		activity.showStatus(msg);
    }

    @Override
    public void handleFailure(UpdateStatus status, String deviceId) 
    {
    	String msg = activity.getResources().getString(R.string.backup_mode_upgrade_failed);
    	activity.reportDeviceUpgrade();
    	activity.showStatus(msg);
    }
    
    @Override
    public void onUploadDone()
    {
    	String msg = activity.getResources().getString(R.string.backup_mode_upgrade_timeout);
    	activity.showStatus(msg);
    }
    
    @Override
    public void onTimeout()
    {
        // This work runs on the UI thread because it writes configNetText and the activity's
        // fields.
        activity.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                DeviceItem dev = WAApplication.instance.currentDevice;
                if (dev != null)
                {
            		activity.deviceName = dev.deviceName;
            		// The name falls back from deviceName to ssidName to "UNKNOWN". For example, a
            		// blank name with ssid "Box" shows "Box".
            		if (activity.deviceName.trim().length() == 0)
            		{
            			activity.deviceName = dev.ssidName;
            			if (activity.deviceName.trim().length() == 0)
                			activity.deviceName = "UNKNOWN";
            		}
                	
          			activity.firmwareVersion = dev.devStatus.firmware;
          			activity.releaseNotes = dev.devStatus.newVersion;
          			
          			activity.configNetText.setText(String.format(activity.upgradeMessageFormat, activity.deviceName));
          			// The upgrade restarts at the device's current ipAddress, with the activity's
          			// deviceStateListener receiving updates.
          			RomUpdater.start(dev.ipAddress, activity.deviceStateListener);
                }
                else
                {
                	// With no current device, all shown fields are cleared so stale values do not
                	// remain on screen.
                	activity.deviceName = "";
          			activity.firmwareVersion = "";
          			activity.releaseNotes = "";
          			activity.configNetText.setText("");
          			
                	String msg = activity.getString(R.string.dev_offline_hint);
                    activity.showStatus(msg);
                }
            }
        });

    }
    
    @Override
    public void onRetryLimit() 
    {
    	// Hitting the retry limit is handled the same way as status 6: the wheel is set to 100,
    	// the upgrade is reported and the completed message is shown.
    	activity.setProgressPercent(100);
    	activity.setUpgradeProgress(100);
        String msg = activity.getResources().getString(R.string.backup_mode_upgrade_completed);
        activity.reportDeviceUpgrade();
        activity.showStatus(msg);
    }
}
