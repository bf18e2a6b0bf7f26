package analytics;

/** The analytics connector, as {@link AnalyticsImpl#getInstance} hands it out. */
public interface Analytics {
}
