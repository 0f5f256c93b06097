// Stand-in for Google Play Install Referrer's connection listener (a Play Store service that
// cannot be had here); only the members the app calls.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
