/*
 * Encrypts and decrypts strings with AES/CBC/PKCS5Padding, carrying ciphertext as Base64 text, and
 * provides a byte-wise XOR helper. IV and key strings become default-charset bytes, so their byte
 * lengths decide whether the cipher accepts them. Failures inside the cipher calls are caught and
 * returned as null.
 */
package app.crypto;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.util3.AppLogger;

public class AesCipher {
    /**
     * Cached transformation name for aesNoIVDecryptOld; it is recomputed whenever it is null or
     * empty, and because it is public any caller can replace it.
     */
    public static String transform;

    // XOR-decodes a string whose characters 4 to 6 were masked
    public static String decryptLegacy(String text) {
        // There is one key slot per character, and every slot is zero except 4 to 6; XOR with zero
        // leaves a byte as it is. Text shorter than seven characters throws
        // ArrayIndexOutOfBoundsException here.
        int[] key = new int[text.length()];
        key[4] = 6;
        key[5] = 1;
        key[6] = 1;
        return new String(xorBytes(text.getBytes(), key));
    }

    @Deprecated
    public static String aesNoIVDecryptOld(String data, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(data, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            if (TextUtils.isEmpty(transform)) {
                transform = decryptLegacy("AES/CBC/PKCS5Padding");
            }
            Cipher cipher = Cipher.getInstance(transform);
            // Mode 2 is Cipher.DECRYPT_MODE; unlike aesNoIVDecrypt, no IvParameterSpec is passed.
            cipher.init(2, secretKeySpec);
            byte[] plain = cipher.doFinal(decoded);
            return new String(plain);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String aesNoIVDecrypt(String data, String iv, String key) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            byte[] decoded = Base64.decode(data, 0);
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // IV bytes must be 16 long for AES; other lengths throw inside the try and come back
            // as null.
            cipher.init(2, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            byte[] plain = cipher.doFinal(decoded);
            return new String(plain);
        } catch (Throwable th) {
            AppLogger.error(th.getMessage());
            return null;
        }
    }

    public static String aesEncrypt(String data, String iv, String key) {
        // A null key throws NullPointerException here, before the try, so it reaches the caller
        // instead of returning null.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(1, secretKeySpec, new IvParameterSpec(iv.getBytes()));
            // Mode 1 is Cipher.ENCRYPT_MODE; Base64 flag 0 (DEFAULT) wraps output lines, which
            // Base64.decode in the decrypt methods accepts.
            return Base64.encodeToString(cipher.doFinal(data.getBytes("utf-8")), 0);
        } catch (Throwable th) {
            AppLogger.error(th.getMessage());
            return null;
        }
    }

    public static byte[] xorBytes(byte[] data, int[] key) {
        // Null or empty data, or a null or empty key, returns the given array itself rather than a
        // copy.
        if (data == null || data.length == 0 || key == null || key.length == 0) {
            return data;
        }
        byte[] result = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats over the data: with a key of length 3, byte 4 uses key[1]. The cast
            // keeps only the low 8 bits of the result.
            result[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return result;
    }
}
