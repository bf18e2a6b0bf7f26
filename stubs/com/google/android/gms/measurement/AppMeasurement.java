/* Stand-in for the analytics service's measurement (the service is not rebuilt): it keeps what it is told. */
package com.google.android.gms.measurement;

import android.content.Context;
import android.os.Bundle;

public class AppMeasurement {

    public final Bundle params;
    /** The last on/off, or null before the first. */
    public Boolean enabled;

    public AppMeasurement(Bundle params) {
        this.params = params;
    }

    public static AppMeasurement getInstance(Context context, Bundle params) {
        return new AppMeasurement(params);
    }

    /** Turns measurement on or off. */
    public void setMeasurementEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
