/*
 * Holds browsing state in static fields shared by the whole process: a stack of visited folder
 * URLs, the current URL and key, and a key-to-value lookup.
 */
package com.galsaza.tunein.ui;

import java.util.HashMap;
import java.util.Stack;

public class TuneBrowseHistory {

	public static String partnerId = "YOUR_PARTNER_ID";

	/**
	 * Built once when the class loads, so later changes to partnerId do not alter it.
	 */
	public static String browseUrl = "http://opml.radiotime.com/Browse.ashx?partnerId=" + partnerId;
	
	public static String currentUrl = "";
	public static String currentKey = "";
	private static Stack<String> history = new Stack<String>();
	private static HashMap<String, String> keyValues = new HashMap<String, String>();

	/**
	 * Returns "" instead of throwing when the stack is empty; popHistory does the same.
	 */
	public static String peekHistory() {
		if (history == null || history.size() <= 0)
			return "";
		String val = history.peek();
		return val;
	}
	
	/**
	 * A missing key gives "" instead of null.
	 */
	public static String getValue(String key) {
		String result = keyValues.get(key);
		if (result == null)
			result = "";
		return result;
	}
	
	/**
	 * Remembers a folder URL to come back to.
	 */
	public static void pushHistory(String url) {
		history.push(url);
	}
	
	public static String popHistory() {
		String val = null;
		if (history == null || history.size() <= 0)
			return "";
		val = history.pop();
		return val;
	}
	
}
