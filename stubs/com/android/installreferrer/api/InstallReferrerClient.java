// Stand-in for Google Play Install Referrer (com.android.installreferrer:installreferrer), a Play
// Store service that cannot be had here. It reports no referrer unless the system property
// "install.referrer" gives one; only the members the app calls.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {

    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    private boolean connected;

    /**
     * Answers at once: OK when a referrer is set, else FEATURE_NOT_SUPPORTED (no Play Store).
     */
    public void startConnection(InstallReferrerStateListener listener) {
        String referrer = System.getProperty("install.referrer");
        connected = referrer != null;
        listener.onInstallReferrerSetupFinished(connected
                ? InstallReferrerResponse.OK : InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (!connected) {
            throw new IllegalStateException("Service not connected.");
        }
        return new ReferrerDetails(System.getProperty("install.referrer"));
    }

    public void endConnection() {
        connected = false;
    }
}
