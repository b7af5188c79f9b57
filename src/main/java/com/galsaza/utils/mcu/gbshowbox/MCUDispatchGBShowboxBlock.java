/*
 * Block dispatcher subclass whose writeBytes and dispatch overrides only defer to
 * MCUDispatchThreadBlock, keeping its one-shot connect, write and read flow.
 */
package com.galsaza.utils.mcu.gbshowbox;

import com.galsaza.utils.mcu.block.MCUDispatchThreadBlock;

public class MCUDispatchGBShowboxBlock extends MCUDispatchThreadBlock
{
	public MCUDispatchGBShowboxBlock(String label, String host, int port)
	{
		super(label, host, port);		
	}

	@Override
	protected void writeBytes(byte[] data)
	{
		super.writeBytes(data);
	}
	
	@Override
	protected void dispatch()
	{
		super.dispatch();
	}
}
