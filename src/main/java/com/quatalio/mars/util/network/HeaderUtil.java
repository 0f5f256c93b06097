package com.quatalio.mars.util.network;

import com.blankj.utilcode.util.AppUtils;

/**
 * App facts sent along with requests and topic names: the installed version name.
 */
public final class HeaderUtil {
    private HeaderUtil() {
    }

    public static String getVersionName() {
        return AppUtils.getAppVersionName();
    }
}
