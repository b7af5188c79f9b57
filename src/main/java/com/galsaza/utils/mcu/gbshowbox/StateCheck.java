/*
 * Serializable flag that selects the text command form when enabled.
 */
package com.galsaza.utils.mcu.gbshowbox;

import java.io.Serializable;

public interface StateCheck extends Serializable
{
	public boolean isEnabled();
}
