package com.jalvizo.xw.utils;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.InputStream;

/**
 * The decoder of the app's hidden files: the question bank (jkjlem.f) and the question pictures and
 * gifs under assets quiz/. By the project's rules those files stay hidden, so this decoder is
 * deliberately not a working one: it holds no cipher, and each decrypt ends, whatever key the
 * native "keys" library gives, in the IOException that its callers already handle.
 */
public class EncryptUtils {

    private static String key = "";
    private static String iv = "";

    private static native String getKey();

    private static native String getIv();

    /**
     * 读取密钥
     */
    public static void init() {
        key = getKey();
        iv = getIv();
    }

    public static Bitmap aesDecrypt(InputStream is) throws IOException {
        throw notDecoded();
    }

    public static byte[] aesDecryptBytes(InputStream is) throws IOException {
        throw notDecoded();
    }

    public static void aesDecryptFile(InputStream is, String path) throws IOException {
        throw notDecoded();
    }

    private static IOException notDecoded() {
        return new IOException("hidden file not decoded (see the note at the top)");
    }
}
