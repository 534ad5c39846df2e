/*
 * Hashes a string with MD5 over its UTF-8 bytes and returns the digest as 32 lower-case hex
 * digits.
 */
package com.dz.qiangwan.utils;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class RequestUtil4Wowan {
    /** Lower-case hex MD5 of the UTF-8 bytes of str. */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(Charset.forName("UTF-8")));
            // Signum 1 keeps the number positive, and %032x pads with zeros because BigInteger
            // drops leading zero bytes.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
