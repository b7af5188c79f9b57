/*
 * Exposes the phone maker and a per-process tag, both built once at class load, and checks whether
 * the default locale's language is Chinese.
 */
package com.galsaza.utils;

import android.os.Build;

import java.util.Locale;

public class DeviceInfo {

	public final static String manufacturer = Build.MANUFACTURER;
	public final static String sessionSuffix = "_" + System.currentTimeMillis();
	public final static String deviceTag = manufacturer + sessionSuffix; 
	
	/** 判断手机当前系统语系
	 * @return ||true:中文||false: 英文
	 */
	public static boolean isChineseLocale() {
		Locale locale = Locale.getDefault();
		String lang = locale.getLanguage();

		return lang.endsWith("zh");
	}
}
