/*
 * Hashes bytes with MD5 into a 32-character lower-case hex string.
 */
package net.mirerex.afanti.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digest of bytes as lower-case hex, used to sign WeChat pay parameters.
 */
public class Md5Utils {

    public static String md5Hex(byte[] buffer) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0-255 so %02x always gives two
                // digits; byte -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Null when the platform has no MD5 provider.
            return null;
        }
    }
}
