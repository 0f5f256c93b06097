package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Returns 32 lowercase hex digits; null input throws, and null comes back only if MD5 is
     * unavailable.
     */
    public static String md5(String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            StringBuffer hexString = new StringBuffer();
            byte[] hash = digest.digest();
            for (byte b : hash) {
                // Adding 0x100 then dropping the first digit pads each byte to two digits: 0x0a
                // becomes "10a", then "0a".
                hexString.append(Integer.toString((b & 0xFF) + 0x100, 16).substring(1));
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }


    /**
     * Unparsable text gives 0; null input throws NullPointerException, which is not caught here.
     */
    public static float toFloatOrZero(String s) {
        try {
            return Float.parseFloat(s);
        } catch (NumberFormatException e) {
            // ignore NumberFormatException error
        }
        return 0;
    }

    /** True for null or "". */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean safeEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The order's price as a number ("4.99" gives 4.99); a missing or unreadable price gives 0.
     */
    public static double parsePrice(String price) {
        try {
            return Double.parseDouble(price);
        } catch (Exception e) {
            return 0;
        }
    }
}
