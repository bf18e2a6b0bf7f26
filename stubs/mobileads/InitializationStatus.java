/* Stand-in for the ads SDK's initialisation status (the ad service is not rebuilt). */
package mobileads;

public class InitializationStatus {
}
