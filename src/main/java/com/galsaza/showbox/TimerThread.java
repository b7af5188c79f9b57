/*
 * Background ticker for one SleepTimer. It wakes once a minute until cancel is called and skips
 * ticks while paused through setRunning(false). On legacy firmware a tick updates the timer's
 * elapsed time and reports the remaining time. On newer firmware it finds the device in
 * SlaveDeviceRegistry and asks it for its timer through a dispatch thread. Ticks do nothing while
 * the timer has no firmware info.
 */
package com.galsaza.showbox;

import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.mcu.DispatchThreadPool;
import com.galsaza.utils.mcu.MCUDispatchThread;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;

class TimerThread extends Thread
{
    /**
     * Pause flag: false skips ticks but keeps the loop alive.
     */
    volatile boolean running = true;
    /**
     * Loop flag cleared by cancel; the loop checks it after each tick.
     */
    volatile boolean runningflag = true;

    final SleepTimer timer;
    String threadName;

    public TimerThread(SleepTimer timer, String str )
    {
        this.timer = timer;
        this.threadName = str;
    }

    private boolean isRunning()
    {
        return this.running;
    }

    public void cancel()
    {
      this.runningflag = false ;
    }

    public synchronized void setRunning(boolean flag)
    {
        this.running = flag;
    }

    public String getThreadName(){
    	return this.threadName;
    }
    
    
    public void run()
    {
        super.run();

        while (runningflag)
        {
            try
            {
                sleep(60000L);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }

            if (!isRunning())
                continue;

            if (this.timer.firmware != null)
                if ((this.timer.firmware.isLegacy()))
                {
                    this.timer.lastMillis = System.currentTimeMillis();
                    this.timer.setElapsed(this.timer.lastMillis - this.timer.startMillis);
                    this.timer.syncPlayState();
                }
                else
                {
                    // Newer firmware keeps the timer on the device, so ask the device for it.
                    DeviceItem device = SlaveDeviceRegistry.getInstance().getDevice(this.timer.deviceId);
                    // If no device is registered under the id, the thread waits for the next
                    // minute.
                    if (null == device)
                    {
                        continue;
                    }

                    ShowboxController controller = device.helper;
                    MCUThreadGBShowbox mcuThread = (MCUThreadGBShowbox)DispatchThreadPool.acquire(MCUThreadGBShowbox.class, this.timer.deviceId, device.ipAddress, controller.getFirmware().getValue());
                    if (mcuThread != null)
                    {
                        MCUDispatchThread.logDebug("---------------" +this.getThreadName());
                        mcuThread.queryTimer(new ToggleState(controller.getFirmware().isLegacy()), null);
                    }
                }
        }
    }
}
