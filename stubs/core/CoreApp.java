/* Stand-in for the core SDK's app: its name and its data collection settings. */
package core;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public class CoreApp {

    public final String name;
    public final boolean dataCollectionDefault;
    /** Empty until ensureInitialized() sets the settings up. */
    public final AtomicReference<DataCollection> settingsProvider = new AtomicReference<>();

    public CoreApp(String name, boolean dataCollectionDefault) {
        this.name = name;
        this.dataCollectionDefault = dataCollectionDefault;
    }

    public void ensureInitialized() {
        settingsProvider.compareAndSet(null, new DataCollection(dataCollectionDefault));
    }

    public static class DataCollection {

        public final AtomicBoolean dataCollectionEnabled;

        public DataCollection(boolean enabled) {
            dataCollectionEnabled = new AtomicBoolean(enabled);
        }
    }
}
