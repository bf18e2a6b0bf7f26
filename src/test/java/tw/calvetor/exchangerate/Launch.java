/*
 * Runs MainActivity under Robolectric with native drawing: it finishes the page load, lets the
 * banner load, prints the banner size and the WebView's bottom margin, and saves a picture of the
 * screen. It asserts nothing; its output is the printed lines and the PNG.
 */
package tw.calvetor.exchangerate;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.FileOutputStream;

import mobileads.BannerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/** The start: does the Android host's part for MainActivity (mvn test -Dtest=Launch). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.webView;
        ShadowWebView shadowWebView = shadowOf(webView);
        System.out.println("loaded: " + shadowWebView.getLastLoadedUrl());
        // The WebView reports the page as loaded (it was loaded in onCreate, before a shadow's
        // page load callbacks could be switched on).
        shadowWebView.getWebViewClient().onPageFinished(webView, shadowWebView.getLastLoadedUrl());
        // Now shows whatever script call the page-finished handler loaded, if any.
        System.out.println("loaded: " + shadowWebView.getLastLoadedUrl());
        // BannerView.load posts its work to the main looper; idling runs it, so the banner gets
        // its size and reports loaded before it is read below.
        ShadowLooper.idleMainLooper();

        ViewGroup container = activity.findViewById(R.id.ad_view_container);
        BannerView banner = (BannerView) container.getChildAt(0);
        System.out.println("banner: " + banner.adSize.width + " x " + banner.adSize.height + " dp");
        System.out.println("WebView bottom margin: "
                + ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).bottomMargin + " px");

        View screen = activity.getWindow().getDecorView();
        // Sized to the laid-out window; drawing real pixels needs the native graphics mode set on
        // the class.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/screen.png");
    }
}
