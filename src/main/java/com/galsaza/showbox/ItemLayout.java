/*
 * Holds a layout mode, 0 by default, and a fixed grid of 10 columns by 8 rows.
 */
package com.galsaza.showbox;

import java.io.Serializable;

public class ItemLayout implements Serializable
{
	private int mode = 0;
	private final int columns = 10;
	private final int rows = 8;

	public int getMode()
	{
		return mode;
	}

	public synchronized void setMode(int mode)
	{
		this.mode = mode;
	}

	public int getColumns()
	{
		return 10;
	}

	public int getRows()
	{
		return 8;
	}
}
