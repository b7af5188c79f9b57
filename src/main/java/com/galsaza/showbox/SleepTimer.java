/*
 * Runs the sleep countdown for one device and holds the time text shown for it. setDuration sets
 * the length in hours. start records a start time and starts or re-enables a TimerThread that
 * ticks once a minute. On legacy firmware each tick feeds elapsed time to setElapsed and reports
 * the remaining time to the menu. Otherwise the thread queries the device, and the text arrives
 * through setTimeText.
 */
package com.galsaza.showbox;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.utils.mcu.MCUDispatchThread;

public class SleepTimer
{
    private long elapsedMillis = 0L;
    FirmwareInfo firmware;
    String deviceId;
    private String timeText = "";
    /**
     * Start of the current run, reset by every start; legacy ticks measure elapsed time from here.
     */
    long startMillis = 0L;
    long lastMillis = 0L;

    private long hours = 0L;
    /**
     * Duration in seconds derived by setDuration; for example, 2 hours gives 7200.
     */
    private long seconds = 0L;

    /**
     * Null until the first start, then reused for later starts.
     */
    TimerThread timer = null;

    // Caps the elapsed time at the configured duration and stops the timer once it is reached.
    synchronized void setElapsed(long ms)
    {
        // For a 1-hour duration the cap is 3600000 ms. With a duration of 0, any positive elapsed
        // time stops the timer.
        long max = this.seconds * 1000L;
        if (ms > max) {
            this.elapsedMillis = max;
            pause();
            resetDuration();
        } else {
            this.elapsedMillis = ms;
        }
    }

    final void syncPlayState()
    {
        DeviceItem Device = WAApplication.instance.selectedDevice;

        // Reports only when this timer's device is the one selected in the app.
        if ((Device != null) && (Device.uuid.equals(getDeviceId())))
        {
            MenuManager.getInstance().notifyGbShowboxTimeChanged(getRemainingText());
        }
    }

    public void reset()
    {
        setTimeText("0000");
    }

    public synchronized void setDuration(long hours)
    {
        this.hours = hours;
        this.seconds = (hours * 60L * 60L);
    }

    public void setFirmware(FirmwareInfo firmware)
    {
        this.firmware = firmware;
    }

    public synchronized void setTimeText(String val)
    {
        // Text arrives as four digits, hours then minutes, so "0130" becomes "01:30". "0000"
        // clears it, and so does a value shorter than two characters, through the caught
        // exception.
        if (val.equals("0000"))
        {
            this.timeText = "";
            return;
        }

        try {
            this.timeText = (val.substring(0, 2) + ":" + val.substring(2));
            if (this.timeText.equalsIgnoreCase("00:00"))
                this.timeText = "";
        }catch (Exception ex)
        {
            this.timeText = "";
        }
    }

    public String getTimeText()
    {
        return this.timeText;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public synchronized void start()
    {
        // Every start measures from now, so after a pause the next tick counts elapsed time from
        // the restart.
        this.startMillis = System.currentTimeMillis();
        if (this.timer == null)
        {
            this.timer = new TimerThread(this, "thread---timer--" + System.currentTimeMillis());
            this.timer.setRunning(true);
            this.timer.start();
        }
        else {
            MCUDispatchThread.logDebug("----re-enable gbshowbox Timer");
            this.timer.setRunning(true);
        }
    }

    /**
     * Cuts the ticker's minute wait short so that it ticks now: legacy firmware pushes the remaining
     * time, newer firmware asks the device for it. Does nothing before the first start.
     */
    public synchronized void refresh()
    {
        if (this.timer != null)
            this.timer.interrupt();
    }

    public synchronized void pause()
    {
        if (this.timer != null)
            this.timer.setRunning(false);
    }

    public void destroy()
    {
        if (this.timer != null)
        {
            MCUDispatchThread.logDebug("----destroyTimer");

            // The thread leaves its loop at the next flag check, which can come after one more
            // wait and tick.
            this.timer.cancel();
        }
    }

    public String getDeviceId()
    {
        return this.deviceId;
    }

    protected void finalize() throws Throwable {
        super.finalize();
        try
        {
            pause();
        }
        catch (Exception ex)
        {
        }
    }

    public void resetDuration()
    {
        setDuration(0L);
    }

    public long getElapsed()
    {
        return this.elapsedMillis;
    }

    public String getRemainingText()
    {
        // Remaining time is the duration minus elapsed time, floored at 0. For example, 7200 s
        // with 1830000 ms elapsed leaves 5370 s, which shows as "01:29".
        long totalSeconds = (long)Math.floor((this.seconds * 1000L - getElapsed()) / 1000L);

        if (totalSeconds < 0L) {
            totalSeconds = 0L;
        }
        long hour = totalSeconds / 3600L;
        totalSeconds %= 3600L;
        long minute = totalSeconds / 60L;
        long second = totalSeconds % 60L;

        // Each part is zero-padded to two digits; only hours and minutes go into the result.
        String strHour = hour >= 10L ? hour+"" : "0" + hour+"";
        String strMinute = minute >= 10L ? minute+"" : "0" + minute+"";
        String strSecond = second >= 10L ? second+"" : "0" + second+"";

        return strHour + ":" + strMinute;
    }
}
