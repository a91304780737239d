/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, using Base64 text without
 * line breaks. Both methods first force the key to exactly 16 characters, then build the key and
 * IV from ISO-8859-1 bytes. Any exception, including a null argument, is printed and turned into a
 * null result.
 */
package com.elterix.anime.live.secu;

import android.util.Base64;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Cipher {
    private static String transformation = "AES/CBC/PKCS5PADDING";
    private static int blockSize = 16;
    public static String encrypt(String key, String initVector, String value) {
        try {
            // Right key length...
            if(key.length() < blockSize) {
                // Example: a 3-character key gets 13 '0' characters appended to reach 16, while a
                // 20-character key keeps only its first 16.
                int fillWithZero = blockSize - key.length();

                for(int i = 0; i < fillWithZero; i++) {
                    key += "0";
                }
            } else if(key.length() > blockSize) {
                key = key.substring(0, blockSize);
            }

            // ISO-8859-1 gives one byte per character, so the 16-character key becomes a 16-byte
            // AES key. An IV that does not encode to 16 bytes makes init throw, so the method
            // returns null.
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("ISO-8859-1"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, skeySpec, iv);

            // The plaintext is encoded with the platform default charset, which matches the new
            // String built in decrypt.
            return Base64.encodeToString(cipher.doFinal(value.getBytes()), Base64.NO_WRAP);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    public static String decrypt(String key, String initVector, String encrypted) {
        try {
            // Right key length...
            if(key.length() < blockSize) {
                int fillWithZero = blockSize - key.length();

                for(int i = 0; i < fillWithZero; i++) {
                    key += "0";
                }
            } else if(key.length() > blockSize) {
                key = key.substring(0, blockSize);
            }

            // Only the text before the first colon is Base64-decoded and decrypted; anything after
            // it is ignored, and input with no colon is used whole.
            String[] parts = encrypted.split(":");
            IvParameterSpec iv = new IvParameterSpec(initVector.getBytes("ISO-8859-1"));
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes("ISO-8859-1"), "AES");

            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skeySpec, iv);

            byte[] original = cipher.doFinal(Base64.decode(parts[0], Base64.NO_WRAP));

            return new String(original);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }
}
