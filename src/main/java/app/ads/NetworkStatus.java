/*
 * Reports whether the device has a connected active network, through one eagerly created shared
 * instance. getInstance stores the application context in a static field that isOnline reads, so
 * getInstance must be called first.
 */
package app.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkStatus {


    public static NetworkStatus instance = new NetworkStatus();

    public static Context appContext;

    public ConnectivityManager connectivityManager;


    public static NetworkStatus getInstance(Context context) {
        try {
            appContext = context.getApplicationContext();
        } catch (Exception ex) {
            Log.d("AppStatus", "getInstance ex:" + ex.getMessage());
        }
        return instance;
    }

    public boolean isOnline() {
        try {
            connectivityManager = (ConnectivityManager) appContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // A null network info means there is no active network, so the device counts as
            // offline.
            if (netInfo == null) {
                return false;
            }
            return netInfo.isConnected();
        } catch (Exception e) {
            Log.d("AppStatus", "isOnline ex:" + e.getMessage());
        }
        return true;
    }
}
