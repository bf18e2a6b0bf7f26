/*
 * Stand-in for the ads SDK's banner view (the ad service is not rebuilt): a loaded banner is one
 * solid bar of its size with the word "Ad" on it.
 */
package mobileads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends TextView {

    /** The code that onAdFailedToLoad reports for a request with no ad unit id or no size. */
    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    public String adUnitId;
    public BannerSize adSize;
    public AdListener adListener;

    public BannerView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(BannerSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports to the listener on the main thread, after this call has returned. */
    public void load(BannerRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adSize == null) {
                adListener.onAdFailedToLoad(ERROR_CODE_INVALID_REQUEST);
                return;
            }
            float density = getResources().getDisplayMetrics().density;
            setLayoutParams(new FrameLayout.LayoutParams((int) (adSize.width * density),
                    (int) (adSize.height * density), Gravity.CENTER_HORIZONTAL));
            setBackgroundColor(Color.rgb(255, 193, 7));
            setTextColor(Color.BLACK);
            setGravity(Gravity.CENTER);
            setText("Ad");
            adListener.onAdLoaded();
        });
    }
}
