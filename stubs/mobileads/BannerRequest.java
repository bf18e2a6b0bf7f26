/* Stand-in for the ads SDK's banner request (the ad service is not rebuilt). */
package mobileads;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

public class BannerRequest {

    public BannerRequest(Builder builder, Bundle extras) {
    }

    public static class Builder {

        public final Params params = new Params();
    }

    public static class Params {

        public final Set<String> testDevices = new HashSet<>();
    }
}
