// Stand-in for com.google.firebase.auth.ActionCodeSettings (Firebase Auth, not served): the
// settings of an emailed action link, written in the safe-parcel layout that
// app.auth.ActionCodeSettingsCreator reads (fields 1 to 10). auth.internal reads and sets the kind
// of request the link is for.
package com.google.firebase.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import app.auth.ActionCodeSettingsCreator;

public class ActionCodeSettings implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ActionCodeSettings> CREATOR =
            new ActionCodeSettingsCreator();

    private final String url;
    private final String iosBundle;
    private final String iosAppStoreId;
    private final String androidPackageName;
    private final boolean androidInstallApp;
    private final String androidMinimumVersion;
    private final boolean canHandleCodeInApp;
    private final String locale;
    private int requestType;
    private final String dynamicLinkDomain;

    /**
     * Public here, while the library's class is built only through
     * ActionCodeSettings.newBuilder(); the library's getters such as getUrl are absent too, so
     * requestType is the only field other code can read back.
     */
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

    /** Settings with nothing set, for a link that needs none. */
    public static ActionCodeSettings ﭵ() {
        return new ActionCodeSettings(null, null, null, null, false, null, false, null, 0, null);
    }

    /** The kind of request the link is for. */
    public int ﭒ() {
        return requestType;
    }

    public void טּ(int requestType) {
        this.requestType = requestType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeString(out, 1, url, false);
        SafeParcelWriter.writeString(out, 2, iosBundle, false);
        SafeParcelWriter.writeString(out, 3, iosAppStoreId, false);
        SafeParcelWriter.writeString(out, 4, androidPackageName, false);
        SafeParcelWriter.writeBoolean(out, 5, androidInstallApp);
        SafeParcelWriter.writeString(out, 6, androidMinimumVersion, false);
        SafeParcelWriter.writeBoolean(out, 7, canHandleCodeInApp);
        SafeParcelWriter.writeString(out, 8, locale, false);
        SafeParcelWriter.writeInt(out, 9, requestType);
        SafeParcelWriter.writeString(out, 10, dynamicLinkDomain, false);
        SafeParcelWriter.finishObjectHeader(out, start);
    }
}
