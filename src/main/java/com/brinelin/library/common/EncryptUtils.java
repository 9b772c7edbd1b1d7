package com.brinelin.library.common;

import java.security.MessageDigest;

public class EncryptUtils {

	/** MD5 of the UTF-8 text, as 32 lower-case hex digits */
	public static String encrypt(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
