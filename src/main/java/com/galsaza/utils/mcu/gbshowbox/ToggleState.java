/*
 * Mutable StateCheck whose flag, false unless set in the constructor or by setEnabled, chooses the
 * text command form when true.
 */
package com.galsaza.utils.mcu.gbshowbox;

/**
 * 状态检测，如果状态的，则返回true
 * 
 */
public class ToggleState implements StateCheck
{
	private boolean enabled = false;

	public ToggleState()
	{
		enabled = false;
	}

	public ToggleState(boolean stat)
	{
		this.enabled = stat;
	}

	public void setEnabled(boolean state)
	{
		this.enabled = state;
	}

	@Override
	public boolean isEnabled()
	{
		return this.enabled;
	}
}
