/*
 * Holds an int code and an untyped value for the showbox command handlers; the no-argument
 * constructor leaves code 0 and value null.
 */
package com.galsaza.utils.mcu.gbshowbox;

public class McuResult
{
	private int code;
	private Object value;

	public McuResult()
	{

	}

	public McuResult(int code)
	{
		this.code = code;
	}

	public int getCode()
	{
		return code;
	}

	public void setCode(int code)
	{
		this.code = code;
	}

	public void setValue(Object object)
	{
		this.value = object;
	}

	public Object getValue()
	{
		return value;
	}
}
