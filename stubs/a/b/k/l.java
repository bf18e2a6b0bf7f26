/* Stand-in for the support library's activity base, under the name that MainActivity extends. */
package a.b.k;

import android.app.ActionBar;

import compat.CompatActivity;

public class l extends CompatActivity {

    /** The activity's action bar. */
    public Bar l() {
        return new Bar(getActionBar());
    }

    public static class Bar {

        public final ActionBar actionBar;

        public Bar(ActionBar actionBar) {
            this.actionBar = actionBar;
        }

        /** Hides the bar. */
        public void d() {
            actionBar.hide();
        }
    }
}
