/*
 * Reports whether the device has a connected active network, using the ConnectivityManager from
 * the Context passed in at construction.
 */
package app.garrimex.upload;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {
    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        // A missing ConnectivityManager or no active network both give false.
        if (null != cm) {
            networkInfo = cm.getActiveNetworkInfo();
        }
        return null != networkInfo && networkInfo.isConnected();
    }
}
