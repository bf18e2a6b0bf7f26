/* Stand-in for the ads SDK's banner size (the ad service is not rebuilt). */
package mobileads;

import android.content.Context;

public class BannerSize {

    /** The standard banner height, in dp. */
    public static final int BANNER_HEIGHT = 50;

    /** In dp. */
    public final int width;
    public final int height;

    public BannerSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static BannerSize forWidth(Context context, int width) {
        return new BannerSize(width, BANNER_HEIGHT);
    }
}
