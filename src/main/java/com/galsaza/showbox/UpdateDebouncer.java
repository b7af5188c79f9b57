/*
 * Filters timer values reported by the device before they reach the SleepTimer, using flags on its
 * ShowboxController. A stop request pauses and clears the timer at once. Otherwise a value is
 * absorbed by, in order, a pending local update, a positive skip count or a mode change. A
 * non-empty value that repeats after more than one counted value stops and clears the timer. A
 * changed value is shown from the second counted value on.
 */
package com.galsaza.showbox;

import com.galsaza.menu2.MenuManager;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;

import java.util.concurrent.atomic.AtomicInteger;

class UpdateDebouncer
{
    private String lastValue;
    final ShowboxController controller;
    /**
     * Counts values since the last stop, including one absorbed after a mode change; reset leaves
     * it as it is.
     */
    AtomicInteger changeCount;
    AtomicInteger skipCount;

    UpdateDebouncer(ShowboxController controller)
    {
        this.controller = controller;
        this.lastValue = "";
        this.changeCount = new AtomicInteger(0);
        this.skipCount = new AtomicInteger(0);
    }

    public void reset()
    {
        this.skipCount.set(0);
        this.lastValue = "";
    }

    // Returns false only when the value went through the regular update path.
    public synchronized boolean onUpdate(String val, boolean stopTimer)
    {
        boolean notifyEnabled = true;

        if (stopTimer)
        {
            this.controller.getTimer().pause();
            this.controller.getTimer().reset();
            MenuManager.getInstance().notifyGbShowboxTimeChanged("");
            return true;
        }

        if (this.controller.updatePending)
        {
            MCUThreadGBShowbox.logDebug("notify ----timer  update 本地更新需要挡住第一次更新#0---" + this.lastValue + " , " + val);
            this.controller.setUpdatePending(false);
            return notifyEnabled;
        }

        if (this.skipCount.get() >= 1)
        {
            this.skipCount.decrementAndGet();
            MCUThreadGBShowbox.logDebug("notify ----timer  update 本地更新挡住第二次---" + this.skipCount.get());
            return true;
        }

        if (this.controller.modeChanged)
        {
            MCUThreadGBShowbox.logDebug("notify ----timer  update  切换MODE 之后本地挡住 #0---" + this.lastValue + " , " + val);
            this.lastValue = val;
            this.controller.modeChanged = false;
            this.changeCount.addAndGet(1);
            return true;
        }

        // Example: with "0130" stored and a count of 2, another "0130" stops the timer; with a
        // count of 1 it is only counted.
        if ((val.equals(this.lastValue)) && (!this.lastValue.equals("")) && (this.changeCount.get() > 1))
        {
            this.controller.getTimer().pause();
            this.changeCount.set(0);
            MCUThreadGBShowbox.logDebug("notify ----timer disable---");
            this.controller.getTimer().reset();
            MenuManager.getInstance().notifyGbShowboxTimeChanged("");
        }
        else
        {
            int cnt = this.changeCount.addAndGet(1);
            if (!val.equals(this.lastValue))
            {
                // The first counted value is not shown. From count 0 with an empty last value,
                // "0130" gives cnt 1 and is not stored.
                if (cnt > 1)
                {
                    MCUThreadGBShowbox.logDebug("notify ----timer  update #1---" + this.lastValue + " , " + val);
                    this.lastValue = val;
                    this.controller.getTimer().setTimeText(val);
                }

                // When a value was not shown, it still replaces a non-empty last value, so a later
                // repeat can be detected.
                if (!(this.lastValue.equals("")) && (!val.equals(this.lastValue))) {
                    MCUThreadGBShowbox.logDebug("notify ----timer  update #2---" + this.lastValue + " , " + val);
                    this.lastValue = val;
                }

            }
            notifyEnabled = false;
        }

        return notifyEnabled;
    }
}
