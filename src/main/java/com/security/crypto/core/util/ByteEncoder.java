/*
 * Base64-encodes bytes to a string, with Android Base64 flags chosen by the caller.
 */
package com.security.crypto.core.util;

import android.util.Base64;

/**
 * 字节编码
 */
public final class ByteEncoder {

	public static String encode(byte[] bytes, int flags) {
		return Base64.encodeToString(bytes, flags);
	}
}
