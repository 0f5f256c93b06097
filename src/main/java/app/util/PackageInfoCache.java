/*
 * Caches PackageInfo by package name, fetched with meta-data from PackageManager, behind a shared,
 * lazily built instance.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PackageInfoCache {

    public Map<String, PackageInfo> cache = Collections.synchronizedMap(new HashMap<>());

    public static PackageInfoCache instance;
    public static PackageInfoCache getInstance() {
        if (instance == null) {
            synchronized (PackageInfoCache.class) {
                if (instance == null) {
                    instance  = new PackageInfoCache();
                }
            }
        }
        return instance;
    }

    public PackageInfo getPackageInfo(Context context, String packageName) {
        // An empty name or a null context gives null without touching the cache.
        if (TextUtils.isEmpty(packageName) || context == null)
            return null;

        // This is an unlocked fast path; the check is repeated under the class lock so two threads
        // that miss together query PackageManager only once.
        if (cache.containsKey(packageName))
            return cache.get(packageName);

        synchronized (PackageInfoCache.class) {
            if (cache.containsKey(packageName))
                return cache.get(packageName);

            PackageManager pm = context.getPackageManager();
            try {
                // A package that is not installed throws here, and nothing is cached. The next
                // call therefore queries again, and this call returns null.
                PackageInfo pi = pm.getPackageInfo(packageName, PackageManager.GET_META_DATA);
                if (pi != null) {
                    cache.put(packageName, pi);
                }
            } catch (Exception e) {
            }
            return cache.get(packageName);
        }
    }
}
