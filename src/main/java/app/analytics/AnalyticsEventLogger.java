/*
 * Forwards each analytics event to the injected AnalyticsConnector, tagging every event with the
 * fixed origin string "clx" and passing the name and bundle unchanged.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.connector.AnalyticsConnector;

public class AnalyticsEventLogger implements AnalyticsListener {
    private final AnalyticsConnector analytics;

    public AnalyticsEventLogger(AnalyticsConnector analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String name, Bundle data) {
        analytics.logEvent("clx", name, data);
    }
}
