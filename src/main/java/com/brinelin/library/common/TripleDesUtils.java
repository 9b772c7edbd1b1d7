/*
 * Encrypts and decrypts text with Triple DES in ECB mode with PKCS5 padding, using a key decoded
 * from Base64 when the class loads. The string methods wrap the byte methods with UTF-8 and Base64
 * conversion; they log any exception and return null. The byte methods rebuild the key and Cipher
 * on every call and throw on failure. decryptFromBase64 only reverses output made with this same
 * key.
 */
package com.brinelin.library.common;

import android.annotation.SuppressLint;
import android.util.Base64;

import com.lidroid.xutils.util.LogUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class TripleDesUtils {

    /**
     * Decoded once at class load. DESedeKeySpec reads the first 24 bytes, and a shorter array
     * makes key creation throw InvalidKeyException.
     */
    private static byte[] keyBytes = Base64.decode(
            "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4".getBytes(), Base64.DEFAULT);
    private static byte[] sampleBytes = new byte[]{1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * 3DES加密，并进行Base64编码
     */
    public static String encryptToBase64(String str) {
        // Returns null on any failure, including a null input, which throws at str.getBytes inside
        // the try.
        String result = null;
        try {
            byte[] arrayBytes = encrypt(str.getBytes("UTF-8"));
            // Base64.DEFAULT wraps long output across lines and ends it with a newline;
            // Base64.decode in decryptFromBase64 accepts that form.
            result = new String(Base64.encode(arrayBytes, Base64.DEFAULT), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 3DES加密
     */
    @SuppressLint("TrulyRandom")
	public static byte[] encrypt(byte[] bytes) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        DESedeKeySpec dks = new DESedeKeySpec(keyBytes);// 转换key字节
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");// 创建一个密匙工厂，然后用它把DESedeKeySpec转换成一个SecretKey对象
        SecretKey secretKey = skf.generateSecret(dks);

        // 加密
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");// Cipher对象实际完成加解密操作
        // ECB takes no IV, so init needs only the key, and the same plaintext always encrypts to
        // the same ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey);// 用密匙初始化Cipher对象
        return cipher.doFinal(bytes);// 执行加密操作
    }

    public static String decryptFromBase64(String str) {
        String result = null;
        try {
            byte[] arrayBytes = Base64.decode(str.getBytes("UTF-8"), Base64.DEFAULT);
            // A wrong key or altered input shows up as a padding or block-size exception from
            // doFinal; it is caught here, so the method returns null.
            result = new String(decrypt(arrayBytes), "UTF-8");
        } catch (Exception e) {
            LogUtils.e(e.getMessage(), e);
        }
        return result;
    }

    /**
     * 3DES解密
     */
    public static byte[] decrypt(byte[] bytes) throws InvalidKeyException,
            NoSuchAlgorithmException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        DESedeKeySpec dks = new DESedeKeySpec(keyBytes);// 转换key字节
        SecretKeyFactory skf = SecretKeyFactory.getInstance("desede");// 创建一个密匙工厂，然后用它把DESedeKeySpec转换成一个SecretKey对象
        SecretKey secretKey = skf.generateSecret(dks);

        // 解密
        Cipher cipher = Cipher.getInstance("desede/ECB/PKCS5Padding");// Cipher对象实际完成加解密操作
        LogUtils.i("decode init before");
        cipher.init(Cipher.DECRYPT_MODE, secretKey);// 用密匙初始化Cipher对象
        LogUtils.i("decode init after");
        byte[] bytesToDecrypt = cipher.doFinal(bytes);// 执行解密操作
        LogUtils.i("decode doFinal after");
        return bytesToDecrypt;
    }
}
