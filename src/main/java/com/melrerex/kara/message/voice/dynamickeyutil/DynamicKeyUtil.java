/*
 * Package-private helpers that compute an HMAC-SHA1 over bytes and render bytes as lowercase hex.
 */
package com.melrerex.kara.message.voice.dynamickeyutil;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class DynamicKeyUtil {

    /**
     * Writes two hex digits per byte, so a 20-byte SHA1 MAC becomes 40 characters, and -1 becomes
     * ff.
     */
    static String bytesToHex(byte[] input) {
        StringBuilder sb = new StringBuilder();
        for (byte b : input) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Turns the key string into bytes with the platform default charset before delegating.
     */
    static byte[] encodeHMAC(String macKey,byte[] text) throws NoSuchAlgorithmException, InvalidKeyException {
        return encodeHMAC(macKey.getBytes(),text);
    }

    /**
     * Each call creates a new Mac instance.
     */
    static byte[] encodeHMAC(byte[] macKey, byte[] text) throws NoSuchAlgorithmException, InvalidKeyException {
      SecretKeySpec keySpec = new SecretKeySpec(macKey, "RAW");
      Mac mac = Mac.getInstance("HmacSHA1");
      mac.init(keySpec);
      return mac.doFinal(text);
    }

}
