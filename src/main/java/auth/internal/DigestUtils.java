/*
 * Provides a logging helper and a SHA-256 hasher that renders the digest as hex and then flips the
 * case of the characters chosen by zzq.zza.
 */
package auth.internal;

import com.google.android.gms.internal.firebase_auth_api.zzq;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestUtils {

  public static void log(AuthLogger logger, String message) {
    logger.log(message, null);
  }

  public static String hash(AuthLogger logger, String input) {
    try {
      MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
      byte[] digest = messageDigest.digest(input.getBytes());
      StringBuilder hexBuilder = new StringBuilder(digest.length * 2);
      for (byte b : digest) {
        // Masking with 0xff turns a negative byte into 0..255, so %02x always prints two digits;
        // for example, byte -1 gives "ff", and the 32-byte digest yields 64 characters.
        hexBuilder.append(String.format("%02x", b & 0xff));
      }
      String encodedHash = hexBuilder.toString();

      int length = encodedHash.length();
      // Finds the first character where zzq.zza is true and XORs that character and every later
      // match with 0x20, which toggles an ASCII letter's case. If nothing matches, the hex string
      // is returned as it is.
      for (int i = 0; i < length; i++) {
        if (zzq.zza(encodedHash.charAt(i))) {
          char[] uppercaseCharArray = encodedHash.toCharArray();
          for (int j = i; j < length; j++) {
            char c = uppercaseCharArray[j];
            if (zzq.zza(c)) {
              uppercaseCharArray[j] = (char) (c ^ 0x20);
            }
          }
          return String.valueOf(uppercaseCharArray);
        }
      }

      return encodedHash;
    } catch (NoSuchAlgorithmException e) {
      AuthLogger.logger.e("Failed to get SHA-256 MessageDigest");
    }
    // Reached only when SHA-256 is unavailable, so callers get null after the error is logged.
    return null;
  }
}
