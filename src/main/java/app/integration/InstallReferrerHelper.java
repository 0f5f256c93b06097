/*
 * Reads the Play install referrer and stores it in ConfigStore under "install_referer". The client
 * connects asynchronously, and the listener fetches the referrer only on an OK response. Whenever
 * setup finishes, the connection is ended in either branch, so each init call makes one
 * short-lived connection. Exceptions thrown while building the client or starting the connection
 * are swallowed by the outer catch.
 */
package app.integration;

import android.content.Context;
import android.os.RemoteException;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.config.ConfigStore;

import app.log.Logger2;

public class InstallReferrerHelper {

    public static void init(Context context) {
        try {
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    Logger2.i("InstallReferSdk", "onInstallReferrerSetupFinished:" + responseCode);
                    // Only OK stores the referrer; other response codes are logged above and the
                    // connection is ended.
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String installReferrer = response.getInstallReferrer();
                                // The referrer string is stored as returned, with no parsing.
                                ConfigStore.getOrCreateInstance().putString("install_referer", installReferrer);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            } finally {
                                // Ends the connection whether or not getInstallReferrer threw,
                                // since the referrer is read only once.
                                referrerClient.endConnection();
                            }
                            break;
                        default:
                            referrerClient.endConnection();
                            break;
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // Only logged; nothing reconnects, so reading the referrer again takes another
                    // init call.
                    Logger2.i("InstallReferSdk", "onInstallReferrerServiceDisconnected:");
                }
            });
        } catch (Exception ignored) {
        }
    }
}
