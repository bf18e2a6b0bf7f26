/* Stand-in for the ads SDK's entry point (the ad service is not rebuilt): starting it completes at once. */
package b.b.b.a.h.a;

import android.content.Context;

import b.b.b.a.a.q.b_2;
import b.b.b.a.a.q.c_2;

public class x32 {

    public static final x32 instance = new x32();

    public static x32 a() {
        return instance;
    }

    /** Starts the SDK and reports its completion to the listener. */
    public void a(Context context, String applicationId, c_2 listener) {
        listener.a(new b_2());
    }
}
