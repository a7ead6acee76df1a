/*
 * Reports whether an active network exists and says it is connected, using the context's
 * ConnectivityManager.
 */
package com.bellemex.utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Internet_ConnectivityStatus {

    /**
     * True only while the device has an active, connected network.
     */
    public boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected.
        return networkInfo != null && networkInfo.isConnected();
    }
}
