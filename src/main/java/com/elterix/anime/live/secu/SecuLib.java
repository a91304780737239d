/*
 * Loads a native library whose four native results are cached by initialize in the static key, iv,
 * token and prefix fields. encrypt, decrypt and generateToken pass the cached key and IV to
 * Cipher, so initialize must run first; until then the null key makes Cipher return null. Also
 * provides an app signature hash and a base-36 SHA-256 hash.
 */
package com.elterix.anime.live.secu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SecuLib {
    static {
        // Loading happens in the static initializer so the native methods are bound before
        // initialize calls them.
        System.loadLibrary("native-lib"); // load our native library
    }

    // native method
    private static native String a();

    private static native String b();
    private static native String c();
    private static native String d();

    private static String key;
    private static String iv;

    private static String token;
    private static String prefix;

    public static String encrypt(String input) {
        return Cipher.encrypt(key, iv, input);
    }

    public static String decrypt(String encrypted) {
        return Cipher.decrypt(key, iv, encrypted);
    }

    public static void initialize() {
        key = a();
        iv = b();

        token = c();
        prefix = d();
    }

    public static int getSignatureHash(Context context) {
        try {
            Signature signature = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES)
                    .signatures[0];

            // Uses the hashCode of the first signature; -1 means the package lookup threw.
            return signature.hashCode();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return -1;
    }

    // Hashing
    public static String hashSha256(String str) {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(str.getBytes(Charset.forName("UTF-8")));
            // Signum 1 reads the 32 digest bytes as an unsigned value, so toString(36) never gives
            // a minus sign. The result has at most 50 characters, and fewer when the leading
            // digits are zero.
            BigInteger bigInt = new BigInteger(1,hash);

            return bigInt.toString(36);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String getToken() {
        return token;
    }

    public static String generateToken() {
        // Produces a 14-digit timestamp to the second in the device's default time zone. The US
        // locale keeps the digits ASCII whatever the device language.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
        String timestamp = dateFormat.format(new Date());
        String raw = prefix + timestamp;
        return encrypt(raw);
    }

}
