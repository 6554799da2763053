package com.jalvizo.xw.encrypt;

import android.util.Base64;

/**
 * Standard Base64 (RFC 4648), on one line.
 */
public class Base64Util {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
