/* Stand-in for the support library's activity base, which is served only as an AAR. */
package compat;

import android.app.Activity;

public class CompatActivity extends Activity {
}
