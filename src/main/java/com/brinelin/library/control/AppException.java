/*
 * Wraps any failure as type 0 or carries a type-1 server message. getMessage(default) returns only
 * a non-empty type-1 message, so all other errors fall back to the caller's text.
 */
package com.brinelin.library.control;

import android.text.TextUtils;

public class AppException extends Exception {
	/** 1: the server answered with an error and its message */
	private final byte type;

	private AppException(byte type, String message, Throwable cause) {
		super(message, cause);
		this.type = type;
	}

	public static AppException convertException(Throwable e) {
		// An exception that is already an AppException passes through without another wrapper.
		return e instanceof AppException ? (AppException) e : new AppException((byte) 0, null, e);
	}

	public static AppException convertException(byte type, String message) {
		return new AppException(type, message, null);
	}

	public String getMessage(String defaultMessage) {
		return type == 1 && !TextUtils.isEmpty(getMessage()) ? getMessage() : defaultMessage;
	}
}
