package com.belvaren.yangqu.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/ECB/PKCS5Padding with a 16-byte key given as text; the cipher text travels as Base64.
 * Used to send passwords.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /**
     * Encrypts the UTF-8 bytes of text with the key (whose UTF-8 bytes must be 16, 24 or 32 long)
     * and returns them Base64-encoded on one line.
     */
    public static String encrypt(String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key));
            // Null text is encrypted as empty. PKCS5 padding rounds up to 16-byte blocks, so a
            // 5-byte text gives 16 bytes, which is 24 Base64 characters.
            byte[] encrypted = cipher.doFinal((text == null ? "" : text).getBytes(UTF8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure becomes an unchecked exception, including a key of the wrong length or a
            // null key.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }

    private static SecretKeySpec keySpec(String key) {
        // The key's bytes are used as given, without hashing, so their length alone sets the AES
        // key size.
        return new SecretKeySpec(key.getBytes(UTF8), "AES");
    }
}
