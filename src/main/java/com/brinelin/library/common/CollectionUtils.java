/*
 * Null-tolerant emptiness checks, plus validators and formatters for phone numbers, passwords,
 * names, ID numbers and amounts. The format checks return false for null, and their patterns go
 * through String.matches, which must match the whole string. isLengthOutOfRange treats null as out
 * of range.
 */
package com.brinelin.library.common;

import android.text.TextUtils;

import java.util.Collection;
import java.util.Map;

public class CollectionUtils {

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	public static boolean isNotEmpty(CharSequence text) {
		return !TextUtils.isEmpty(text);
	}

	public static boolean isNotEmpty(Collection<?> collection) {
		return collection != null && !collection.isEmpty();
	}

	public static boolean isNotEmpty(Map<?, ?> map) {
		return map != null && !map.isEmpty();
	}

	public static boolean isNotEmpty(Object[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isLengthOutOfRange(String text, int min, int max) {
		return text == null || text.length() < min || text.length() > max;
	}

	public static boolean isPhoneNumber(String phone) {
		// Eleven digits, the first of them 1.
		return phone != null && phone.matches("1\\d{10}");
	}

	public static boolean isPasswordLengthValid(String password) {
		// 6 to 20 characters inclusive.
		return !isLengthOutOfRange(password, 6, 20);
	}

	public static boolean isPasswordFormatValid(String password) {
		return password != null && password.matches("[A-Za-z0-9_]+");
	}

	public static boolean isValidName(String name) {
		// 2 to 16 characters, each a Chinese character from the pattern's range, a Latin letter or
		// the middle dot.
		return name != null && name.matches("[\\u4e00-\\u9fa5A-Za-z·]{2,16}");
	}

	public static boolean isIdentityCard(String number) {
		// 15 digits, or 17 digits followed by a digit or an X of either case.
		return number != null && number.matches("\\d{15}|\\d{17}[\\dXx]");
	}

	public static boolean isValidAmount(String amount) {
		// 12 and 12.5 pass; 12.345, 12. and .5 fail.
		return amount != null && amount.matches("\\d+(\\.\\d{1,2})?");
	}

	/** Keeps the digits of a number, without a leading 86 */
	public static String normalizePhone(String phone) {
		// Example: +86 138-1234-5678 strips to 8613812345678, which has 13 digits and starts with
		// 86, so 13812345678 is returned. Null gives an empty string.
		String digits = phone == null ? "" : phone.replaceAll("\\D", "");
		return digits.length() == 13 && digits.startsWith("86") ? digits.substring(2) : digits;
	}

	/** 13812345678 gives 138****5678 */
	public static String formatAccount(String account) {
		// Null, or text shorter than 7 characters, is returned unchanged.
		return account != null && account.length() >= 7
				? account.substring(0, 3) + "****" + account.substring(account.length() - 4) : account;
	}
}
