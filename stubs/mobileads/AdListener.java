/* Stand-in for the ads SDK's banner listener (the ad service is not rebuilt). */
package mobileads;

public interface AdListener {

    void onAdClosed();

    void onAdFailedToLoad(int errorCode);

    void onAdLeftApplication();

    void onAdLoaded();

    void onAdOpened();
}
