/*
 * Checks user input: short strings, free text, Wi-Fi passwords, nicknames and device names. Every
 * method except isValidPassword throws NullPointerException on null.
 */
package com.galsaza.utils;

public class StringValidator {

	/** 判断字符串长度是否不超过5
	 * @param length
	 * @return  ||true:√ || false:不符合
	 */
	public static boolean isShortLength(String length) {
		int errorLength = length.length();
		// An empty string counts as short, so "" and "abcde" pass while "abcdef" fails.
		if (errorLength == 0 || errorLength <= 5) {
			return true;
		}
		return false;
	}
	
	/** 长度验证 && 不能只输入半角空格
	 * @param value
	 *  ||str.trim().length() != 0 判断字符串是否全为空格
	 * @return  ||true:√ || false:不符合
	 */
	public static boolean isLengthValid(String value) {
		String str = value;
		// The trimmed text must be non-empty and the raw length must be 1 to 79, so "  a" passes
		// while "   " fails.
		return str.trim().length() != 0 && value.length() > 0
				&& value.length() < 80;
	}

	/** 防止修改无线网络密码输入半角空格
	 * @param value
	 * @return ||true:√ || false:不符合
	 */
	public static boolean isValidPassword(String value) {
		String str1 = value;

		// Needs 8 to 32 characters, no spaces, and only ASCII letters, digits, '-' and '_'.
		// "abc-1234" passes and "abc!1234" fails.
		if ((str1 != null)
				&& (!str1.contains(" "))
				&& !(str1.length() < 8)
				&& !(str1.length() > 32)
				&& (str1.replaceAll("[0-9]", "").replaceAll("[-_]", "")
						.replaceAll("[a-zA-Z]", "").length() <= 0)) {
			return true;
		}
		return false;
	}

	/** 昵称验证，只允许字母、数字、中文、空格及连接字符（-，_）
	 * @param value
	 * @return ||true:√ || false:不符合
	 */
	public static boolean isValidNickname(String value) {
		String str = value.trim();

		// Length is checked after trimming, so leading and trailing spaces don't count toward the
		// 29-character limit.
		return str.length() > 0
				&& str.length() < 30
				&& str.replaceAll("[\u4e00-\u9fa5]", "").replaceAll("[0-9]", "")
						.replaceAll("[-_]", "").replaceAll("[a-zA-Z]", "")
						.replaceAll(" ", "").length() == 0;
	}

	/** 验证输入的 名称格式：
	 长度小于30，必须以英文字母开始，只允许汉字、英文字母、数字和连接字符（-，_）
	 * @param value
	 * @return ||true:√ || false:不符合
	 */
	public static boolean isValidDeviceName(String value) {
		String str1 = value;
		// Unlike isValidNickname, there is no trim and spaces are not allowed. "a-1" passes and
		// "1a" fails on its first character.
		if (str1.length() > 0
				&& str1.length() < 30
				&& (((str1.charAt(0) >= 'a') && (str1.charAt(0) <= 'z')) || ((str1
						.charAt(0) >= 'A') && (str1.charAt(0) <= 'Z')))
				&& str1.replaceAll("[\u4e00-\u9fa5]", "").replaceAll("[0-9]", "")
						.replaceAll("[-_]", "").replaceAll("[a-zA-Z]", "")
						.length() == 0) {
			return true;
		}
		return false;
	}

}
