/*
 * One plug with an icon resource id and an on/off state that starts off. The state can be set by
 * number or from the words "on" and "off", ignoring case. Other words and null leave it unchanged,
 * and any positive state counts as on.
 */
package com.galsaza.showbox;

import java.io.Serializable;

public class PlugItem implements Serializable
{
    public static int ON = 1;
    public static int OFF = 0;

    private int icon;
    private int state = OFF;

    public PlugItem(int icon)
    {
        this.icon = icon;
    }

    public void setState(int state)
    {
        this.state = state;
    }

    public void setStateByName(String state)
    {
        if (state == null)
            return;
        state = state.toLowerCase();
        if (state.equals("on"))
            setState(ON);
        else if (state.equals("off"))
            setState(OFF);
    }

    public boolean isOn()
    {
        return state > 0;
    }

    public int getIcon()
    {
        return icon;
    }
}
