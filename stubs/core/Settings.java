/* Stand-in for the core SDK's data collection settings, published as an event's payload. */
package core;

public class Settings {

    public final boolean enabled;

    public Settings(boolean enabled) {
        this.enabled = enabled;
    }
}
