package com.galsaza.utils;

public class LocaleUtils {
	
	/** 返回带地区标记的语系
	 * @return  ||语系 ||zh-cn:中文 ||en-us:英文 ||
	 */
    public static String getLocaleTag(){
    	// Any language that is not Chinese falls back to "en-us", not only English.
    	if(DeviceInfo.isChineseLocale()){
    		return "zh-cn";
    	}else{
    		return "en-us";
    	}
    }
}
