/*
 * Passes text to KeyCipher together with a key built once in the constructor by ByteEncoder.encode
 * with argument 2. encryptBytes first turns its bytes into text with that same encoder call.
 */
package com.security.crypto.codec;

import com.security.crypto.core.util.ByteEncoder;
import com.security.crypto.core.util.KeyCipher;

import java.util.Random;

/**
 * 加密解密引擎
 */
public final class SecureCodec {

	/**
	 * 引擎key
	 */
	private String key;

	/**
	 * 由空串编码得到key
	 */
	public SecureCodec() {
		super();
		key = "";
		key = ByteEncoder.encode(key.getBytes(), 2);
	}

	/**
	 * 随机数
	 */
	private static Random random = new Random();

	/**
	 * 加密
	 */
	public final String encrypt(String str) {
		// key is assigned only in the constructor, so a single instance always uses the same key.
		return KeyCipher.encrypt(key, str);
	}

	/**
	 * 先编码字节再加密
	 */
	public final String encryptBytes(byte[] bytes) {
		String str = ByteEncoder.encode(bytes, 2);
		return KeyCipher.encrypt(key, str);
	}

	/**
	 * 解密
	 */
	public final String decrypt(String str) {
		return KeyCipher.decrypt(key, str);
	}
}
