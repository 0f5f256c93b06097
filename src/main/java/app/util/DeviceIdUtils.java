/*
 * Produces an identifier for this install and keeps it so later launches reuse it. getDeviceId
 * checks the static cachedId first, then the file written by saveDeviceId. Only when both are
 * empty does it call generateDeviceId, hash the result with StringUtils.md5 and save the hash.
 * readSavedId and saveDeviceId both get the file from getIdFile, so they read and write the same
 * path.
 */
package app.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.UUID;

import app.context.AppContext;

public class DeviceIdUtils {

    /**
     * Holds the hashed ID once it has been loaded or generated; null or empty makes getDeviceId go
     * to the file or generate one.
     */
    public static String cachedId;

    /**
     * Overwrites the file with the ID as UTF-8 text and returns false if opening or writing
     * throws. getDeviceId ignores the result, so a failed save only means the ID is generated
     * again in a later process.
     */
    public static boolean saveDeviceId(Context context, String id) {
        FileOutputStream fis = null;
        try {
            final File file = getIdFile(context);
            fis = new FileOutputStream(file);
            final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fis, "UTF-8");
            outputStreamWriter.write(id);
            outputStreamWriter.flush();
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.closeQuietly(fis);
        }
        return true;
    }

    /**
     * Tries sources in order and returns the first that passes isValidId: the telephony device ID
     * and the SIM serial (only when READ_PHONE_STATE is granted), then ANDROID_ID, then the
     * advertising ID, then a random UUID. The result is never null or empty, but the UUID differs
     * on every call. Exceptions from telephony or the advertising client are printed, and the next
     * source is tried.
     */
    @SuppressLint("HardwareIds")
    public static String generateDeviceId(Context context) {
        try {
            String deviceId;
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                deviceId = telephonyManager.getDeviceId();
                if (isValidId(deviceId)) {
                    return deviceId;
                }
                deviceId = telephonyManager.getSimSerialNumber();
                if (isValidId(deviceId)) {
                    return deviceId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (isValidId(deviceId)) {
            return deviceId;
        }

        String gaid = null;
        try {
            final AdvertisingIdClient.Info adIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppContext.getContext());
            if (adIdInfo != null) {
                gaid = adIdInfo.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isValidId(gaid)) {
            return gaid;
        }

        return UUID.randomUUID().toString();
    }

    /**
     * Rejects null, "" and the literal text "null" in any letter case, such as "NULL".
     */
    public static boolean isValidId(String deviceId) {
        return !TextUtils.isEmpty(deviceId) && !"null".equalsIgnoreCase(deviceId);
    }

    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }

        // readSavedId gives "" for a missing file and null on a read error; both count as empty
        // here and lead to generation.
        cachedId = readSavedId(context);
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        }

        final String id = generateDeviceId(context);
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        // Only freshly generated IDs are hashed; a value read back from the file is already the
        // hash and is returned as it is. The hash is 32 lowercase hex digits, two per digest byte.
        cachedId = StringUtils.md5(id);
        saveDeviceId(context, cachedId);
        return cachedId;
    }

    public static String readSavedId(Context context) {
        FileInputStream fis = null;
        try {
            final File file = getIdFile(context);
            if (!file.exists()) {
                return "";
            }
            fis = new FileInputStream(file);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fis));
            final StringBuilder sb = new StringBuilder();
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        } finally {
            IoUtils.closeQuietly(fis);
        }
    }

    /**
     * Resolves to <files dir>/backups/.ekko_udid and creates the backups folder when it is absent.
     */
    public static File getIdFile(Context context) {
        final File desFolder = new File(context.getFilesDir(), "backups");
        if (!desFolder.exists()) {
            //noinspection ResultOfMethodCallIgnored
            desFolder.mkdirs();
        }
        return new File(desFolder, ".ekko_udid");
    }

}
