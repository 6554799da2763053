package com.jalvizo.xw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES decryption of the app's bundled files: the question bank (jkjlem.f) and the question
 * pictures and gifs under assets quiz/. The key and IV come from the native "keys" library, which
 * MainActivity loads; init reads them once. Any failure, a missing key included, is an
 * IOException, which the callers already handle.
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

    /**
     * Decrypts a picture; data that is no picture gives null.
     */
    public static Bitmap aesDecrypt(InputStream is) throws IOException {
        byte[] bytes = aesDecryptBytes(is);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] aesDecryptBytes(InputStream is) throws IOException {
        Cipher cipher = getCipher();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        decrypt(cipher, is, out);
        return out.toByteArray();
    }

    /**
     * Decrypts the stream into the file at path. Nothing is written when the key cannot be used.
     */
    public static void aesDecryptFile(InputStream is, String path) throws IOException {
        Cipher cipher = getCipher();
        try (OutputStream out = new FileOutputStream(path)) {
            decrypt(cipher, is, out);
        }
    }

    private static Cipher getCipher() throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return cipher;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IOException("AES key unusable", e);
        }
    }

    private static void decrypt(Cipher cipher, InputStream is, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int len;
        while ((len = is.read(buffer)) != -1) {
            byte[] part = cipher.update(buffer, 0, len);
            if (part != null) {
                out.write(part);
            }
        }
        try {
            out.write(cipher.doFinal());
        } catch (GeneralSecurityException e) {
            throw new IOException("AES decryption failed", e);
        }
    }
}
