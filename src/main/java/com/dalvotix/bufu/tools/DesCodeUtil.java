/*
 * Symmetric DES helpers: encrypt ciphers a string's bytes and passes the result to
 * Base64Util.encode, and decrypt runs those steps in reverse. Cipher.getInstance gets only the
 * algorithm name, so the provider's default mode and padding apply. Keys and text use the platform
 * default charset, so both sides must share that charset and the key.
 */
package com.dalvotix.bufu.tools;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class DesCodeUtil {
 
 

public static final String ALGORITHM = "DES";
public final static String PASSWORD_CRYPT_KEY="CHANGEME";
    /**
     * 
     * @param message  要 加密的数据
     * @param key   密钥
     * @return  返回密文
     */
   public static String encrypt(String message, String key) throws Exception {

   SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
   Cipher cipher = Cipher.getInstance(ALGORITHM);
   cipher.init(Cipher.ENCRYPT_MODE, secretKey);
    return Base64Util.encode(cipher.doFinal(message.getBytes()));
   }

    /**
     * 
     * @param message 要解密的密文
     * @param key    密钥
     * @return  返回明文信息
     */
   public static String decrypt(String message, String key) throws Exception {

   // This must mirror the Base64 step in encrypt. Any failure in decoding, key setup or doFinal is
   // thrown to the caller.
   byte[] bytesrc = Base64Util.decode(message);

   SecretKey secretKey = new SecretKeySpec(key.getBytes(), ALGORITHM);
   Cipher cipher = Cipher.getInstance(ALGORITHM);
   cipher.init(Cipher.DECRYPT_MODE, secretKey);
    byte[] retByte = cipher.doFinal(bytesrc);
   return new String(retByte);
   }
}
