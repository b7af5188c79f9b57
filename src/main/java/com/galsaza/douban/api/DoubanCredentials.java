/*
 * Keeps the current username and password in static fields. save also writes them to
 * CredentialStore, clear resets only the fields, and load returns the stored pair without updating
 * the fields.
 */
package com.galsaza.douban.api;

public class DoubanCredentials {
	
	public static String username = "";
	
	public static String password = "";
	
	public static void clear() {
		username = "";
		password = "";
	}
	
	public static void save(String name, String pw) {
		username = name;
		password = pw;
		
		CredentialStore.store(name, pw);
	}
	
	/**
	 * 加载已保存登入信息
	 * @return
	 */
	public static String[] load() {
		
		return CredentialStore.restore();
	}
	
}
