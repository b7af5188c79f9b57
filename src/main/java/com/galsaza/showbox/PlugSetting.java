/*
 * Menu entry that extends MenuItem with its own control type, value and index. The constructor
 * passes its value only to MenuItem, so getValue here returns null until setValue is called.
 */
package com.galsaza.showbox;

import com.galsaza.device.MenuItem;

public class PlugSetting extends MenuItem
{
    private ControlType type;
    private String value;
    private int index;

    public PlugSetting(int nameRes, String icon, String value)
    {
        super(nameRes, icon, value);
    }

    public ControlType getType()
    {
        return this.type;
    }

    public void setIndex(int val)
    {
        this.index = val;
    }

    public void setType(ControlType type)
    {
        this.type = type;
    }

    public void setValue(String val)
    {
        this.value = val;
    }

    public String getValue()
    {
        return this.value;
    }

    public int getIndex()
    {
        return this.index;
    }
}
