/*
 * Keeps the current account credentials and proxy in static fields and mirrors them into
 * PandoraPrefs on save. clear empties only the in-memory copy, and loadSaved reads back what
 * PandoraPrefs stored.
 */
package com.galsaza.pandora;

import java.io.Serializable;

/**
 * 	当前登录的Pandora用户
 * 
 */
public class PandoraAccount implements Serializable{

	public static String username = "";
	public static String password ="";
	/**
	 * Expected as host:port, the form that getProxyParts splits.
	 */
	public static String proxy = "";
	
	/**  存储信息
	 * @param username
	 * @param password
	 * @param proxy
	 */
	public static void save(String username, String password, String proxy) {
		PandoraAccount.username = username;
		PandoraAccount.password = password;
		PandoraAccount.proxy = proxy;
		PandoraPrefs.save(username, password, proxy);
	}
	
	public static String[] getProxyParts() {
		return splitHostPort(proxy);
	}
	
	/**
	 * Splits at the last colon, so "a:b:80" yields {"a:b", "80"}; with null or no colon, both
	 * parts are empty strings.
	 */
	public static String[] splitHostPort(String str) {
		return 
				(str != null && str.contains(":"))
				? new String[]{
						str.substring(0, str.lastIndexOf(":")),		// host
						str.substring(str.lastIndexOf(":") + 1, str.length())	// port
				}
				: new String[] {"", ""};
	}
	
	/**
	 * 是否已经登录 注：未检测登录是否正确
	 * @return
	 */
	public static boolean isLoggedIn() {
		return (username != null && username.trim().length() > 0
				&& password != null && password.trim().length() > 0);
	}
	
	/**
	 * 清空内存中的账号信息
	 */
	public static void clear() {
		username = "";
		password = "";
		proxy = "";
	}
	
	
	/** 登录加载
	 * 
	 * @return String数组 username password proxy
	 */
	public static String[] loadSaved() {
		return PandoraPrefs.load();
	}
}
