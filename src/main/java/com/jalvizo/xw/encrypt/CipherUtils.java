package com.jalvizo.xw.encrypt;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The platform's request crypto (PluginUtils getSign and getDes3): AES encryption of the request
 * params, RSA signing of the request lines and 3DES decoding of what the platform issues. Keys
 * and results are text; a key or text that cannot be used throws IllegalArgumentException.
 */
public class CipherUtils {

    private static CipherUtils instance;

    private CipherUtils() {
    }

    public static CipherUtils get() {
        if (instance == null) {
            synchronized (CipherUtils.class) {
                if (instance == null) {
                    instance = new CipherUtils();
                }
            }
        }
        return instance;
    }

    /**
     * AES/ECB/PKCS5Padding of the UTF-8 text, keyed with the UTF-8 bytes of the secret (16, 24 or
     * 32 characters); the result is Base64.
     */
    public String aesEncrypt(String content, String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            return new String(Base64Util.encode(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("AES encryption failed", e);
        }
    }

    /**
     * SHA256withRSA signature of the data with the private key, given as Base64 PKCS#8 (the body of
     * a "BEGIN PRIVATE KEY" block).
     */
    public byte[] sign(byte[] data, String privateKey) {
        try {
            byte[] keyBytes = Base64.decode(privateKey, Base64.DEFAULT);
            PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data);
            return signature.sign();
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("RSA signing failed", e);
        }
    }

    /**
     * 3DES (DESede/ECB/PKCS5Padding) decoding with the first 24 bytes of the key in charset.
     * base64 tells whether the data is Base64 (true) or hex text (false); the result is read in
     * charset.
     */
    public String des3Decode(String data, String key, String charset, boolean base64) {
        try {
            byte[] bytes = base64 ? Base64.decode(data, Base64.DEFAULT) : hexToBytes(data);
            SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
            Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, factory.generateSecret(new DESedeKeySpec(key.getBytes(charset))));
            return new String(cipher.doFinal(bytes), charset);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException("3DES decoding failed", e);
        }
    }

    private byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
