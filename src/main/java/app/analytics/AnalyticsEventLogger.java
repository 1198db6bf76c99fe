package app.analytics;

import android.os.Bundle;

public class AnalyticsEventLogger implements AnalyticsListener {
    private final W5.a_2 analytics;

    public AnalyticsEventLogger(W5.a_2 analytics) {
        this.analytics = analytics;
    }

    @Override
    public void logEvent(String name, Bundle data) {
        // Every event goes through with the fixed first argument "clx".
        analytics.c("clx", name, data);
    }
}
