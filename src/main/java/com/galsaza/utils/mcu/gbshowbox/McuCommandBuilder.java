/*
 * Builds the packet command strings: MCU+PAS, then SET or GET, a field name among MODE, FUNCTION,
 * TIMER and RELAY, optional arguments, and a closing ampersand that onMessage strips from replies.
 */
package com.galsaza.utils.mcu.gbshowbox;

public class McuCommandBuilder
{
	/**
	 * 开启
	 */
	public static String modeStart()
	{
		return "MCU+PAS+SET+MODE+START&";
	}

	/**
	 * 关闭
	 */
	public static String modeStop()
	{
		return "MCU+PAS+SET+MODE+STOP&";
	}

	/**
	 * 设置功能
	 */
	public static String functionSet(int mode)
	{
		return String.format("MCU+PAS+SET+FUNCTION+%s&", twoDigits(mode));
	}

	/**
	 * 获取功能
	 */
	public static String getFunctionCommand()
	{
		return "MCU+PAS+GET+FUNCTION&";
	}

	/**
	 * 查询定时器
	 */
	public static String getTimerCommand()
	{
		return "MCU+PAS+GET+TIMER&";
	}

	/**
	 * 获取模式
	 */
	public static String getModeCommand()
	{
		return "MCU+PAS+GET+MODE&";
	}

	/**
	 * 设置定时器
	 */
	public static String timerSet(String time)
	{
		return String.format("MCU+PAS+SET+TIMER+%s&", time);
	}

	/**
	 * 开启插座
	 */
	public static String relayOn(int index)
	{
		return String.format("MCU+PAS+SET+RELAY+%s+ON&", twoDigits(index));
	}

	/**
	 * 关闭插座
	 */
	public static String relayOff(int index)
	{
		return String.format("MCU+PAS+SET+RELAY+%s+OFF&", twoDigits(index));
	}

	/**
	 * 查询插座状态
	 */
	public static String getRelayCommand(int index)
	{
		return String.format("MCU+PAS+GET+RELAY+%s&", twoDigits(index));
	}

	/**
	 * Pads values below 10 to two digits, so 3 becomes 03 and 12 stays 12; timerSet skips it and
	 * inserts its string unchanged.
	 */
	private static final String twoDigits(int index)
	{
		return index < 10 ? ("0" + index) : ("" + index);
	}
}
