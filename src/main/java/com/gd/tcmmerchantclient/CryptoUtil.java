/*
 * Provides AES encryption of strings and hex-encoded message digests. aesEncrypt runs AES in ECB
 * mode with PKCS5 padding over UTF-8 bytes and gives the cipher bytes to ByteEncoder for the text
 * form. Digest is an inner, non-static class, so it must be created through a CryptoUtil instance,
 * as in crypto.new Digest(). Each of its methods hashes a string with the named MessageDigest
 * algorithm and renders the result with toHex.
 */
package com.gd.tcmmerchantclient;

import com.gd.tcmmerchantclient.util.ByteEncoder;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

	/**
	 * AES加密ECB模式
	 * @param source  数据源字符串
	 * @param key 密钥
	 * @return 加密后字符串
	 * @throws Exception
	 */
	public static String aesEncrypt(String source, String key)
			throws Exception {

		String encryptStr = null;
		// If either source or key is null, no cipher is built and null is returned.
		if (source != null && key != null) {
			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The key's UTF-8 bytes are used directly as the AES key, so they must be 16, 24 or 32
			// bytes long; any other length makes cipher.init throw.
			SecretKeySpec keySpec = new SecretKeySpec(key.getBytes("utf-8"), "AES");
			cipher.init(Cipher.ENCRYPT_MODE, keySpec);
			// PKCS5 padding always adds 1 to 16 bytes, so 30 input bytes give 32 cipher bytes and
			// 32 give 48; ECB encrypts each 16-byte block on its own, so equal plain blocks give
			// equal cipher blocks.
			byte[] dataBytes = cipher.doFinal(source.getBytes("utf-8"));
			ByteEncoder encoder = new ByteEncoder();
			encryptStr = encoder.encode(dataBytes);
		}
		
		return encryptStr;
	}
	
	/** 
     * 消息摘要算法<br> 
     */  
    public class Digest {  
    	
    	/** 
         * 将字节序列转为16进制表示，一个字节占两位，例如f2，0e
         *
         */  
        private String toHex(byte[] input) {  
            StringBuffer sb = new StringBuffer();  
            for (int i = 0; i < input.length; i++) {  
                // Each byte is masked to 0..255 and ORed with 0x100 so the hex string always has
                // three digits, and the leading 1 is cut off: 0x0e gives "10e" then "0e", and the
                // signed byte -14 becomes 0xf2, "1f2", then "f2".
                sb.append(Integer.toHexString(input[i] & 0xff | 0x100).substring(1, 3));  
            }  
            return sb.toString();  
        }  
  
        /** 
         * MD2摘要
         */  
        public String MD2(String src) throws NoSuchAlgorithmException {  
            MessageDigest digest = MessageDigest.getInstance("MD2");  
            // getBytes() without a charset uses the platform default encoding, and every digest
            // method below does the same.
            byte[] digestStr = digest.digest(src.getBytes());  
            return toHex(digestStr);  
        }  
  
        /** 
         * MD5摘要
         */  
        public String MD5(String src) throws NoSuchAlgorithmException {  
            // An MD5 digest is 16 bytes, which gives 32 hex characters; Splash uppercases this
            // result for its request signature.
            MessageDigest digest = MessageDigest.getInstance("MD5");  
            byte[] digestStr = digest.digest(src.getBytes());  
            return toHex(digestStr);  
        }  
  
        /** 
         * SHA-1摘要
         */  
        public String SHA1(String src) throws NoSuchAlgorithmException {  
            MessageDigest digest = MessageDigest.getInstance("SHA-1");  
            byte[] digestStr = digest.digest(src.getBytes());  
            return toHex(digestStr);  
        }  
  
        /** 
         * SHA-256摘要
         */  
        public String SHA256(String src) throws NoSuchAlgorithmException {  
            MessageDigest digest = MessageDigest.getInstance("SHA-256");  
            byte[] digestStr = digest.digest(src.getBytes());  
            return toHex(digestStr);  
        }  
  
        /** 
         * SHA-384摘要
         */  
        public String SHA384(String src) throws NoSuchAlgorithmException {  
            MessageDigest digest = MessageDigest.getInstance("SHA-384");  
            byte[] digestStr = digest.digest(src.getBytes());  
            return toHex(digestStr);  
        }  
  
        /** 
         * SHA-512摘要
         */  
        public String SHA512(String src) throws NoSuchAlgorithmException {  
            MessageDigest digest = MessageDigest.getInstance("SHA-512");  
            byte[] digestStr = digest.digest(src.getBytes());  
            return toHex(digestStr);  
        }  
    }  
}
