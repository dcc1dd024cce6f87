/*
 * Encrypts and decrypts with DES, returning and taking ciphertext as Base64 without line breaks.
 * Both directions build their Cipher through cipher(), which picks ECB or CBC with PKCS5 padding
 * depending on whether an IV is given. The String overloads use UTF-8 text and ECB.
 */
package com.lanritia.android.member.util;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * DES加解密：密钥取前8个字节，密文为Base64文本。
 * 用于本地保存的票据和请求中的authData（用登录时下发的工作密钥加密）。
 */
public class DesUtils {

	// 本地保存数据用的公共密钥
	public static final String DES_COMMON_KEY = "lanr1tia";

	private static final Charset UTF8 = Charset.forName("UTF-8");

	public static String encrypt(String key, String data) throws Exception {
		return encrypt(key, data.getBytes(UTF8), null);
	}

	/**
	 * @param iv 为空时用ECB模式，否则用CBC模式
	 */
	public static String encrypt(String key, byte[] data, byte[] iv) throws Exception {
		Cipher cipher = cipher(Cipher.ENCRYPT_MODE, key, iv);
		return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
	}

	public static String decrypt(String key, String data) throws Exception {
		// Decryption never passes an IV and so always uses ECB; it only reverses encrypt calls
		// made with a null iv.
		Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, null);
		return new String(cipher.doFinal(Base64.decode(data, Base64.NO_WRAP)), UTF8);
	}

	private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
		// DESKeySpec reads only the first 8 bytes of the UTF-8 key and throws if there are fewer
		// than 8.
		SecretKey secretKey = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key.getBytes(UTF8)));
		Cipher cipher;
		if (iv == null) {
			cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, secretKey);
		} else {
			cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(mode, secretKey, new IvParameterSpec(iv));
		}
		return cipher;
	}
}
