/* Stand-in for the ads SDK's initialisation listener (the ad service is not rebuilt). */
package mobileads;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
