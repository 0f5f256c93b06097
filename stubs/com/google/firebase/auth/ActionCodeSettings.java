// Stand-in for com.google.firebase.auth.ActionCodeSettings (Firebase Auth, not served): the
// settings of an emailed action link, as read by app.auth.ActionCodeSettingsCreator.
package com.google.firebase.auth;

public class ActionCodeSettings {
    private final String url;
    private final String iosBundle;
    private final String iosAppStoreId;
    private final String androidPackageName;
    private final boolean androidInstallApp;
    private final String androidMinimumVersion;
    private final boolean canHandleCodeInApp;
    private final String locale;
    private final int requestType;
    private final String dynamicLinkDomain;

    public ActionCodeSettings(String url, String iosBundle, String iosAppStoreId,
                              String androidPackageName, boolean androidInstallApp,
                              String androidMinimumVersion, boolean canHandleCodeInApp,
                              String locale, int requestType, String dynamicLinkDomain) {
        this.url = url;
        this.iosBundle = iosBundle;
        this.iosAppStoreId = iosAppStoreId;
        this.androidPackageName = androidPackageName;
        this.androidInstallApp = androidInstallApp;
        this.androidMinimumVersion = androidMinimumVersion;
        this.canHandleCodeInApp = canHandleCodeInApp;
        this.locale = locale;
        this.requestType = requestType;
        this.dynamicLinkDomain = dynamicLinkDomain;
    }
}
