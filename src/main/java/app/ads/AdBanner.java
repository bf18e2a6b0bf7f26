/*
 * Puts a banner ad view into the activity's ad container, sizes it to the screen width and loads a
 * request. setWebViewMargin then gives a WebView a bottom margin that makes room for the banner.
 * loadBannerAd must run first, because it sets the adSize and density fields the margin is
 * computed from.
 */
package app.ads;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import mobileads.BannerRequest;
import mobileads.BannerSize;
import mobileads.BannerView;

import tw.calvetor.exchangerate.R;

public final class AdBanner{

    public Context context;
    public BannerView adView;
    public BannerSize adSize;
    public double density;

	public AdBanner(Context context) {
        adView = new BannerView(context);
        this.context = context;
	}
	
    public BannerView loadBannerAd(String adUnitId) {
        adView.setAdUnitId(adUnitId);
        // The context must be an AppCompatActivity whose layout contains ad_view_container, or the
        // cast or addView fails.
        FrameLayout adContainer = ((AppCompatActivity) context).findViewById(R.id.ad_view_container);
        adContainer.addView(adView);
        // Request for Ads
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        density = metrics.density;
        // Screen width is turned into dp, and the banner width is that minus one density, e.g.
        // 1080 px at density 3.0 gives 360 dp and a requested width of 357.
        double widthDp = metrics.widthPixels / density;
        adSize = BannerSize.forWidth(context, (int) (widthDp - 1 * density));
        adView.setAdSize(adSize);
        BannerRequest.Builder builder = new BannerRequest.Builder();
        // Registers these device IDs as test devices on the request.
        builder.params.testDevices.add("4E7F823B5ACD92E9B73D7E5FA8DBDA07");
        builder.params.testDevices.add("A556A1EEABC060713178E27D6339848D");
        builder.params.testDevices.add("33FED7478A7ECD44F3CB3437666153C2");
        builder.params.testDevices.add("2F3E6786FF8AC708BCA514899BF778BD");
        BannerRequest request = new BannerRequest(builder, null);
        adView.load(request);
        return adView;
    }
	
	public void setWebViewMargin(WebView webView) {
    	// The web view's parent must give it MarginLayoutParams, or this cast throws
    	// ClassCastException.
    	ViewGroup.MarginLayoutParams params  = (ViewGroup.MarginLayoutParams) webView.getLayoutParams(); 
    	// Treats the banner height as dp plus a 6 dp gap, scaled to pixels: a 50 dp banner at
    	// density 3.0 gives a 168 px margin.
    	params.bottomMargin = (int)((6 + adSize.height) * density);
    	webView.setLayoutParams(params);
    }
	
}
