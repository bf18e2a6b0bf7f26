/*
 * Builds one shared AnalyticsImpl around an AppMeasurement instance, created lazily with
 * double-checked locking on the class. When the app is named "[DEFAULT]", the app's data
 * collection default goes into the measurement parameters. A Settings listener is then added to
 * the publisher, which must be an EventBus, to switch measurement on or off later. Once the
 * instance exists, later calls only null-check their arguments and return it.
 */
package analytics;

import androidx.core.util.Preconditions;

import android.content.Context;
import android.os.Bundle;

import core.CoreApp;
import core.Settings;
import core.events.Publisher;
import events.EventBus;

import com.google.android.gms.measurement.AppMeasurement;

/** See {@link Analytics}. */
public class AnalyticsImpl implements Analytics {
    public final AppMeasurement measurement;

    /**
     * Volatile so that a thread seeing a non-null value on the unlocked first check also sees the
     * fully constructed object.
     */
    public static volatile Analytics instance;

    public static Analytics getInstance(CoreApp firebaseApp, Context context, Publisher publisher) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(publisher);
        Preconditions.checkNotNull(context.getApplicationContext());

        // Unlocked fast path; the second check inside the lock stops two racing threads from each
        // building an instance.
        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                if (instance == null) {
                    Bundle params = new Bundle(1);
                    firebaseApp.ensureInitialized();
                    if ("[DEFAULT]".equals(firebaseApp.name)) {
                        // Pass later changes of the data collection setting on to the measurement instance.
                        ((EventBus) publisher).subscribe(Settings.class, Runnable::run,
                                event -> {
                                    boolean enabled = event.payload.enabled;
                                    // The subscription is made while getInstance holds this same
                                    // lock, so a listener run on another thread waits here until
                                    // instance has been assigned.
                                    synchronized (AnalyticsImpl.class) {
                                        ((AnalyticsImpl) instance).measurement.setMeasurementEnabled(enabled);
                                    }
                                });

                        firebaseApp.ensureInitialized();
                        boolean firebaseDataCollectionDefaultEnabled =
                                firebaseApp.settingsProvider.get().dataCollectionEnabled.get();
                        params.putBoolean("dataCollectionDefaultEnabled",
                                firebaseDataCollectionDefaultEnabled);
                    }
                    instance = new AnalyticsImpl(AppMeasurement.getInstance(context, params));
                }
            }
        }

        return instance;
    }

    public AnalyticsImpl(AppMeasurement appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.measurement = appMeasurement;
    }
}
