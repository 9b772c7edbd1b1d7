/*
 * encrypt and decrypt both go through run, which builds a new cipher on each call. The stored
 * layout is a 12-byte IV followed by the ciphertext and its 16-byte tag.
 */
package com.security.crypto.core.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 以key的SHA-256摘要为AES-GCM密钥加解密，密文为随机IV加密文的Base64文本
 */
public final class KeyCipher {

	/**
	 * GCM nonce length; decrypt reads the same count back from the front.
	 */
	private static final int IV_LENGTH = 12;

	private static byte[] run(int mode, String key, byte[] iv, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
			cipher.init(mode, new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8)), "AES"),
					new GCMParameterSpec(128, iv));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String encrypt(String key, String text) {
		byte[] iv = new byte[IV_LENGTH];
		// A fresh random IV on each call, so the same text encrypts differently each time.
		new SecureRandom().nextBytes(iv);
		byte[] sealed = run(Cipher.ENCRYPT_MODE, key, iv, text.getBytes(StandardCharsets.UTF_8));
		// Example: a 5-byte text seals to 21 bytes, so out holds 33 bytes before Base64.
		byte[] out = Arrays.copyOf(iv, IV_LENGTH + sealed.length);
		System.arraycopy(sealed, 0, out, IV_LENGTH, sealed.length);
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String key, String text) {
		byte[] raw = Base64.decode(text, Base64.NO_WRAP);
		// Decoded input under 12 bytes makes copyOfRange throw IllegalArgumentException.
		return new String(run(Cipher.DECRYPT_MODE, key, Arrays.copyOf(raw, IV_LENGTH), Arrays.copyOfRange(raw, IV_LENGTH, raw.length)), StandardCharsets.UTF_8);
	}
}
