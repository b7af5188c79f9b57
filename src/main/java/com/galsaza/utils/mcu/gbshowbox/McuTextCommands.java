package com.galsaza.utils.mcu.gbshowbox;

/**
 * Builds the text-mode commands, each framed as "FFAA ... BB" with fields separated by spaces.
 */
public class McuTextCommands
{
	/**
	 * 模式开启
	 * 
	 * @return
	 */
	public static String modeStartText()
	{
		return "FFAA MODE START BB";
	}

	/**
	 * 选择模式
	 * 
	 * @param mode
	 * @return
	 */
	public static String modeChoiceText(int mode)
	{
		return String.format("FFAA MODE CHOICE %s BB", twoDigits(mode));
	}

	/**
	 * 模式关闭
	 * 
	 * @return
	 */
	public static String modeStopText()
	{
		return "FFAA MODE STOP BB";
	}

	/**
	 * 插座开启
	 * 
	 * @param index
	 * @return
	 */
	public static String relayOnText(int index)
	{
		return String.format("FFAA RELAY %s %s BB", twoDigits(index), "ON");
	}

	/**
	 * 插座关闭
	 * 
	 * @param index
	 * @return
	 */
	public static String relayOffText(int index)
	{
		return String.format("FFAA RELAY %s %s BB", twoDigits(index), "OFF");
	}

	/**
	 * 定时器设定
	 * 
	 * @param time
	 * @return
	 */
	public static String timeText(int time)
	{
		return String.format("FFAA TIME %s BB", twoDigits(time));
	}

	/**
	 * Same padding as in McuCommandBuilder, e.g. 7 becomes "07".
	 */
	private static final String twoDigits(int index)
	{
		return index < 10 ? ("0" + index) : ("" + index);
	}
}
