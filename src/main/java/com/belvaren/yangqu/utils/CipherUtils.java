package com.belvaren.yangqu.utils;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Digest and encoding helpers: the MD5 request signature (ParamUtils) and the Base64 form in which
 * pictures are uploaded.
 */
public class CipherUtils {

    /**
     * JPEG quality of uploaded pictures.
     */
    private static final int UPLOAD_QUALITY = 80;

    /**
     * MD5 of the UTF-8 bytes of the text, as 32 lower-case hex digits.
     */
    public static String md5(String text) {
        // A null text is hashed as the empty string, so md5 never returns null.
        if (text == null) {
            text = "";
        }
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(text.getBytes("UTF-8"));
            return toHex(digest);
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5 and UTF-8, so these are not expected; they are
            // rethrown unchecked rather than returned as null.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking makes the byte unsigned (-1 becomes 255, "ff"); toHexString gives one digit
            // below 0x10, so a '0' is prepended to keep exactly two per byte.
            int v = b & 0xff;
            if (v < 0x10) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(v));
        }
        return sb.toString();
    }

    /**
     * The bitmap as JPEG, Base64-encoded on one line; "" for no bitmap.
     */
    public static String base64Encode(Bitmap bitmap) {
        if (bitmap == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, UPLOAD_QUALITY, out);
        // NO_WRAP keeps the Base64 text free of line breaks.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
