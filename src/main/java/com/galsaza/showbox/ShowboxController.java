/*
 * Keeps the app-side state of one device (plugs, play status, firmware, layout mode and sleep
 * timer) and applies string values to it. Parsing setters ignore bad input. Timer values and
 * stopped statuses go through an UpdateDebouncer. The debouncer reads and clears this class's
 * modeChanged and updatePending flags.
 */
package com.galsaza.showbox;

import com.nie.showbox.R;

import java.util.ArrayList;
import java.util.List;

public class ShowboxController
{
    List<PlugItem> plugs = new ArrayList();
    List<PlugSetting> settings = new ArrayList();
    FirmwareInfo firmware = new FirmwareInfo();
    PlayStatus playStatus = new PlayStatus();
    SleepTimer timer = new SleepTimer();
    ItemLayout layout = new ItemLayout();
    UpdateDebouncer changeDetector = new UpdateDebouncer(this);
    String deviceId;
    /**
     * This flag is static, so all controllers share it. When set, the next updatePlayStatus call
     * on any controller clears it and does nothing else.
     */
    public static boolean skipNext = false;
    int lastMode = 0;

    boolean modeChanged = false;
    boolean updatePending = false;

    synchronized void setUpdatePending(boolean updatePending)
    {
        this.updatePending = updatePending;
    }

    public void refreshPlugs()
    {
        int[] resIds;
        // Newer firmware gets three plugs and legacy firmware gets six. The list is rebuilt on
        // every call, so earlier plug states are lost.
        if (!getFirmware().isLegacy())
            resIds = new int[]{R.drawable.icon_gbshowbox_plugs_item1, R.drawable.icon_gbshowbox_plugs_item2, R.drawable.icon_gbshowbox_plugs_item3};
        else
            resIds = new int[]{R.drawable.icon_gbshowbox_plugs_item1, R.drawable.icon_gbshowbox_plugs_item2, R.drawable.icon_gbshowbox_plugs_item3, R.drawable.icon_gbshowbox_plugs_item4, R.drawable.icon_gbshowbox_plugs_item5, R.drawable.icon_gbshowbox_plugs_item6};

        if (!this.plugs.isEmpty())
        {
            this.plugs.clear();
        }

        for (int i = 0; i < resIds.length; i++)
        {
            PlugItem p = new PlugItem(resIds[i]);
            this.plugs.add(p);
        }
    }

    public void updatePlayStatus(String val)
    {
        if (!skipNext)
        {
            getPlayStatus().setStateByName(val);
        }
        else
        {
            skipNext = false;
            return;
        }
        boolean isPlaying = getPlayStatus().isPlaying();
        int mode = getPlayStatus().getState();

        // Any change from the last seen state raises modeChanged, which makes the debouncer absorb
        // the next timer value.
        if (this.lastMode == 0)
        {
            if (this.lastMode != mode)
            {
                this.lastMode = mode;
                this.modeChanged = true;
            }
        }
        else
        {
            if (this.lastMode != mode) {
                this.lastMode = mode;
                this.modeChanged = true;
            }
        }

        // A stopped status makes the debouncer pause the timer and clear its text.
        if (!isPlaying)
            this.changeDetector.onUpdate("", true);
    }

    public void setPlugState(String plugIndex, String state)
    {
        try {
            // Plug indexes arrive 1-based, so "2" addresses the second plug. An index past the end
            // is skipped, and parse or index errors are ignored.
            int index = Integer.parseInt(plugIndex) - 1;
            if (this.plugs.size() > index)
                this.plugs.get(index).setStateByName(state);

        }
        catch (Exception ex)
        {
        }
    }

    public FirmwareInfo getFirmware()
    {
        return this.firmware;
    }

    public void setLayoutMode(String val)
    {
        try
        {
            int mode = Integer.parseInt(val);
            getLayout().setMode(mode);
        } catch (Exception ex) {
        }
    }

    public PlayStatus getPlayStatus() {
        return this.playStatus;
    }

    public void setTimerValue(String val)
    {
        try
        {
            // Timer text only reaches the SleepTimer if the debouncer lets it through.
            this.changeDetector.onUpdate(val, false);
        } catch (Exception ex) {
        }
    }

    public ItemLayout getLayout()
    {
        return this.layout;
    }

    public void setUuid(String deviceId)
    {
        this.deviceId = deviceId;
        this.timer.setDeviceId(deviceId);
    }

    public void stopTimer()
    {
        this.changeDetector.reset();
    }

    public List<PlugItem> getPlugs() {
        return this.plugs;
    }
    protected void finalize() throws Throwable {
        super.finalize();
    }

    public synchronized void startPlayback()
    {
        this.playStatus.play();
        // updatePending makes the debouncer drop the next timer value, and modeChanged drops the
        // one after that.
        setUpdatePending(true);

        this.modeChanged = true;
    }

    public SleepTimer getTimer()
    {
        return this.timer;
    }
}
