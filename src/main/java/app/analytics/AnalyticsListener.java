package app.analytics;

import android.os.Bundle;

/** Receives named analytics events with their data (implemented by AnalyticsEventLogger). */
public interface AnalyticsListener {
    void logEvent(String name, Bundle data);
}
