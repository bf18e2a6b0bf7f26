package app.ads;

import android.webkit.JavascriptInterface;

import tw.calvetor.exchangerate.MainActivity;

/** What the page reaches as "Android". */
public class JsBridge {

    public final MainActivity activity;

    public JsBridge(MainActivity activity) {
        this.activity = activity;
    }

    /** The page calls this on Back from its home section; the press is counted on the UI thread. */
    @JavascriptInterface
    public void handleBackPress() {
        activity.runOnUiThread(activity::handleBackPress);
    }

    @JavascriptInterface
    public boolean isOnline() {
        return NetworkStatus.getInstance(activity).isOnline();
    }
}
