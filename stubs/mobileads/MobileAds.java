/* Stand-in for the ads SDK's entry point (the ad service is not rebuilt): starting it completes at once. */
package mobileads;

import android.content.Context;

public class MobileAds {

    public static final MobileAds instance = new MobileAds();

    public static MobileAds getInstance() {
        return instance;
    }

    /** Starts the SDK and reports its completion to the listener. */
    public void initialize(Context context, String applicationId, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
