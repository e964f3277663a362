package com.torlatro.haha.util;

import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

/**
 * @className: MoneyFormatter
 * @classDescription: 金额显示；密码摘要与缓存键；长连接报文的 3DES 加解密
 */
public class MoneyFormatter {

	private static final Charset UTF8 = Charset.forName("UTF-8");

	/**
	 * 长连接报文（登录包声明 encrypt=threeDES）的 3DES 密钥，与 IM 服务器约定
	 */
	private static final String IM_KEY = "hahapinche@torlatro#2015";

	private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

	/**
	 * 金额：最多两位小数，去掉多余的 0
	 */
	public static String format(double money) {
		return format(money, 2);
	}

	/**
	 * 保留 digits 位小数（四舍五入），去掉多余的 0
	 */
	public static String format(double value, int digits) {
		BigDecimal d = new BigDecimal(value).setScale(digits, RoundingMode.HALF_UP);
		d = d.stripTrailingZeros();
		if (d.scale() < 0) {
			d = d.setScale(0);
		}
		return d.toPlainString();
	}

	/**
	 * 密码提交前的摘要（MD5，小写十六进制）
	 */
	public static String format(String password) {
		return md5(password);
	}

	/**
	 * 图片磁盘缓存的文件名
	 */
	public static String toCacheKey(String url) {
		return md5(url);
	}

	public static String encrypt(String plain) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, secretKey());
		byte[] out = cipher.doFinal(plain.getBytes(UTF8));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	public static String decrypt(String encrypted) throws Exception {
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, secretKey());
		byte[] out = cipher.doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
		return new String(out, UTF8);
	}

	private static SecretKey secretKey() throws Exception {
		DESedeKeySpec spec = new DESedeKeySpec(IM_KEY.getBytes(UTF8));
		return SecretKeyFactory.getInstance("DESede").generateSecret(spec);
	}

	private static String md5(String text) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(text.getBytes(UTF8));
			StringBuilder sb = new StringBuilder(bytes.length * 2);
			for (byte b : bytes) {
				sb.append(Character.forDigit((b >> 4) & 0xf, 16));
				sb.append(Character.forDigit(b & 0xf, 16));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
