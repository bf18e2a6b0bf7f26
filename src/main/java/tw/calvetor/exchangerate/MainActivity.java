/*
 * Hosts a local HTML page from the app's assets in a full-screen WebView and passes Android events
 * to functions in that page by loading javascript: URLs: first page load, swipes, back, pause and
 * resume. Links containing http or mailto are handed to other apps through a view intent, and
 * other URLs stay inside the WebView. The page can call into Java through a JsBridge object
 * exposed as "Android". A banner ad is loaded, and the WebView margin is set once it arrives. Back
 * presses go to the page first, and handleBackPress gives a press-twice-within-five-seconds exit
 * with a localized toast.
 */
package tw.calvetor.exchangerate;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdBanner;
import app.ads.JsBridge;
import app.ads.SwipeListener;

import java.util.Locale;

import mobileads.AdListener;
import mobileads.InitializationStatus;
import mobileads.MobileAds;
import mobileads.OnInitializationCompleteListener;

public class MainActivity extends AppCompatActivity {

    public WebView webView;
    /**
     * 1 means the next handleBackPress call only warns, and 0 means it finishes the activity; a
     * five-second timer puts it back to 1.
     */
    public int backPressCount = 1;
    /**
     * Static, so it outlives this activity instance: it is cleared after the first page finish and
     * set again just before finish(), so the next launch again calls switchHome().
     */
    public static boolean homePending = true;
    /**
     * An instance field, so every newly created activity, including one recreated after rotation,
     * skips the onresume() call on its first resume.
     */
    public boolean skipNextResume = true;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Everything up to the settings shares one try, so a failure here leaves webView possibly
        // null; later uses of webView are each wrapped in their own try for that reason.
        try {
            getSupportActionBar().hide();

            webView = findViewById(R.id.webView);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    //--在啟動時，呼叫js
                    if (homePending) {
                        // Cleared before the call so later page loads in this process do not
                        // repeat switchHome().
                        homePending = false;
                        webView.loadUrl("javascript:switchHome()");
                    }
                }

                @TargetApi(24)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // On API 24 and above the request form is used; it forwards to the String
                    // overload so both paths apply the same rule.
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    //--以外部程式開啟Email或網頁
                    try {
                        if (url.contains("http") || url.contains("mailto")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                            return true;
                        } else {
                            return false;
                        }
                    } catch (Exception ex) {
                        // If no app can take the intent, the URL is still kept out of the WebView.
                        return true;
                    }
                }
            });

            // When there is saved state, the page is not reloaded here; onRestoreInstanceState
            // fills the WebView from the bundle that onSaveInstanceState wrote.
            if (savedInstanceState == null) {
                webView.loadUrl("file:///android_asset/index.html");
            }

            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // The page can reach this activity through the global "Android" object, which only
            // works with JavaScript enabled on the line above.
            webView.addJavascriptInterface(new JsBridge(this), "Android");
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setDomStorageEnabled(true);
        } catch (Exception ex) {
            Log.d("exchangeRate", "onCreate() WebSettings ex:" + ex.getMessage());
        }

        SwipeListener swipeListener = new SwipeListener(this) {
            @Override
            public void onSwipeRight(View view) {
                try {
                    webView.loadUrl("javascript:onSwipeLeft()");
                } catch (Exception ex) {
                }
            }

            @Override
            public void onSwipeLeft(View view) {
                try {
                    webView.loadUrl("javascript:onSwipeRight()");
                } catch (Exception ex) {
                }
            }

            @Override
            public void onSwipeUp(View view) {

            }

            @Override
            public void onSwipeDown(View view) {

            }

            @Override
            public void onSingleTap(View view) {

            }

            @Override
            public boolean onLongPress(View view) {
                // Returning true reports the long press as handled to SwipeListener.
                return true;
            }
        };

        try {
            webView.setOnTouchListener(swipeListener);
        } catch (Exception ex) {
        }

        try {
            OnInitializationCompleteListener initListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            };
            // The completion listener is empty, so the banner is requested right away without
            // waiting for initialization to finish.
            MobileAds.getInstance().initialize(this, null, initListener);
            final AdBanner adBanner = new AdBanner(this);
            adBanner.loadBannerAd(getString(R.string.banner_ad_unit_id)).setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                }

                @Override
                public void onAdLeftApplication() {
                }

                @Override
                public void onAdLoaded() {
                    // The margin is only changed after a banner has actually loaded, so a failed
                    // load leaves the WebView layout as it is.
                    adBanner.setWebViewMargin(webView);
                }

                @Override
                public void onAdOpened() {
                }
            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // The page decides what back means first. handleBackPress is reached from here only if
            // this call throws; otherwise it runs only when some other caller invokes it.
            webView.loadUrl("javascript:switchBack()");
        } catch (Exception ex) {
            handleBackPress();
        }
    }

    @Override
    public void onDestroy() {
        try {
            super.onDestroy();
        } catch (Exception ex) {
            Log.d("exchangeRate", "onDestroy ex:" + ex.getMessage());
        }
    }

    @Override
    public void onPause() {
        try {
            webView.loadUrl("javascript:onpause()");
        } catch (Exception ex) {
            Log.d("exchangeRate", "onPause ex:" + ex.getMessage());
        }
        // Outside the try, so super.onPause() runs even if the page call fails.
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        try {
            super.onRestoreInstanceState(savedInstanceState);
            webView.restoreState(savedInstanceState);
        } catch (Exception ex) {
            Log.d("exchangeRate", "onRestoreInstanceState ex:" + ex.getMessage());
        }
    }

    @Override
    public void onResume() {
        try {
            if (skipNextResume) {
                // The first resume follows onCreate, before the page has had its switchHome()
                // start, so no onresume() is sent for it.
                skipNextResume = false;
            } else {
                webView.loadUrl("javascript:onresume()");
            }
        } catch (Exception ex) {
            Log.d("exchangeRate", "onResume ex:" + ex.getMessage());
        }
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        try {
            super.onSaveInstanceState(outState);
            // The WebView history is stored in the same bundle the activity saves, and it is read
            // back by restoreState in onRestoreInstanceState.
            webView.saveState(outState);
        } catch (Exception ex) {
            Log.d("exchangeRate", "onSaveInstanceState ex:" + ex.getMessage());
        }
    }

    /**
     * Two presses within five seconds exit. First press: count 1 becomes 0, the toast shows, and a
     * timer starts. A second press within five seconds sees 0, so it sets homePending and
     * finishes. If the second press comes after six seconds, the timer has already reset the count
     * to 1, so it only warns again.
     */
    public void handleBackPress() {
        try {
            if (backPressCount >= 1) {
                backPressCount--;
                String message = "";
                switch (Locale.getDefault().getLanguage()) {
                    case "zh":
                        // Only the exact form zh_CN gets simplified characters; zh_TW, zh_HK and
                        // any other Chinese locale get the traditional text.
                        if (Locale.getDefault().toString().equals("zh_CN")) {
                            message = "请再按一次，结束应用程序";
                        } else {
                            message = "請再按一次，結束應用程式";
                        }
                        break;
                    case "ja":
                        message = "もう一度クリックしてアプリを終了してください";
                        break;
                    case "es":
                        message = "Haga clic nuevamente para cerrar la aplicación";
                        break;
                    case "pt":
                        message = "Clique novamente para fechar o aplicativo";
                        break;
                    case "fr":
                        message = "Cliquez à nouveau pour fermer l'application";
                        break;
                    case "de":
                        message = "Klicken Sie erneut, um die Anwendung zu schließen";
                        break;
                    case "ru":
                    case "be":
                        message = "Нажмите еще раз, чтобы закрыть приложение";
                        break;
                    case "uk":
                        message = "Натисніть ще раз, щоб закрити програму";
                        break;
                    // Java's Locale reports Indonesian as the older code "in", so that is the
                    // value matched here.
                    case "in":
                        message = "Klik lagi untuk menutup aplikasi";
                        break;
                    case "ms":
                        message = "Klik sekali lagi untuk menutup aplikasi";
                        break;
                    case "hi":
                        message = "एप्लिकेशन को बंद करने के लिए फिर से क्लिक करें";
                        break;
                    case "bn":
                        message = "অ্যাপ্লিকেশন বন্ধ করতে আবার ক্লিক করুন";
                        break;
                    case "pa":
                        message = "ਕਿਰਪਾ ਕਰਕੇ ਐਪਲੀਕੇਸ਼ਨ ਬੰਦ ਕਰਨ ਲਈ ਦੁਬਾਰਾ ਕਲਿਕ ਕਰੋ";
                        break;
                    case "ur":
                        message = "یک بار پھر کلک کریں درخواست بند کرنے کے لئے";
                        break;
                    case "ar":
                        message = "الرجاء النقر مرة أخرى لإغلاق التطبيق";
                        break;
                    case "it":
                        message = "Fare nuovamente clic per chiudere l'applicazione";
                        break;
                    case "da":
                        message = "Venligst klik igen for at lukke programmet";
                        break;
                    case "sv":
                        message = "Klicka igen för att stänga programmet";
                        break;
                    case "tr":
                        message = "Uygulamayı kapatmak için tekrar tıklayın";
                        break;
                    case "pl":
                        message = "Kliknij ponownie, aby zamknąć aplikację";
                        break;
                    case "fi":
                        message = "Klikkaa uudelleen sulkeaksesi sovelluksen";
                        break;
                    case "nl":
                        message = "Klik nogmaals om de applicatie te sluiten";
                        break;
                    case "ko":
                        message = "응용 프로그램을 닫으려면 다시 클릭하십시오.";
                        break;
                    case "vi":
                        message = "Vui lòng nhấp lại để đóng chương trình";
                        break;
                    case "th":
                        message = "โปรดคลิกอีกครั้งเพื่อปิดโปรแกรม";
                        break;
                    // Any language not listed, including English, gets the English text.
                    default:
                        message = "Please click again to close the app.";
                        break;
                }

                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            } else {
                // Reset so the page's switchHome() runs on the next launch within the same
                // process.
                homePending = true;
                finish();
            }

            // A new timer is started on every call, including the one that finishes. Each timer
            // fires once, after five seconds, and makes the next press a warning again.
            CountDownTimer countdowntimer = new CountDownTimer(5000, 5000) {
                public void onTick(long millisUntilFinished) {
                }

                public void onFinish() {
                    backPressCount = 1;
                }
            };
            countdowntimer.start();
        } catch (Exception ex) {
            Log.d("exchangeRate", "myBackPressed ex:" + ex.getMessage());
        }
    }
}
