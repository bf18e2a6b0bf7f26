/*
 * Checks that AnalyticsImpl.getInstance keeps one instance and that only the app named "[DEFAULT]"
 * gets measurement params and follows Settings events. The bus and the listeners both run on the
 * calling thread, so each publish has taken effect by the next assertion.
 */
package analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import core.CoreApp;
import core.Settings;
import core.events.Event;
import events.EventBus;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsImplTest {

    final EventBus bus = new EventBus(Runnable::run);

    @After
    public void forgetInstance() {
        // The instance is static, so without this a later test would get the first test's object
        // back.
        AnalyticsImpl.instance = null;
    }

    AnalyticsImpl start(String appName) {
        // Drains the bus's pending queue first, so Settings events published later reach listeners
        // at once.
        bus.dispatchPendingEvents();
        return (AnalyticsImpl) AnalyticsImpl.getInstance(
                new CoreApp(appName, false), RuntimeEnvironment.getApplication(), bus);
    }

    @Test
    public void defaultAppFollowsSettingsEvents() {
        AnalyticsImpl analytics = start("[DEFAULT]");
        assertEquals(false, analytics.measurement.params.getBoolean("dataCollectionDefaultEnabled", true));
        // A second call with a different app still returns the first instance.
        assertSame(analytics, AnalyticsImpl.getInstance(
                new CoreApp("[DEFAULT]", true), RuntimeEnvironment.getApplication(), bus));

        bus.publish(new Event<>(Settings.class, new Settings(true)));
        assertEquals(true, analytics.measurement.enabled);
        bus.publish(new Event<>(Settings.class, new Settings(false)));
        assertEquals(false, analytics.measurement.enabled);
    }

    @Test
    public void otherAppGetsEmptyParamsAndNoSubscription() {
        AnalyticsImpl analytics = start("other");
        assertTrue(analytics.measurement.params.isEmpty());
        bus.publish(new Event<>(Settings.class, new Settings(true)));
        // Still null, as measurement was never switched on or off.
        assertNull(analytics.measurement.enabled);
    }
}
