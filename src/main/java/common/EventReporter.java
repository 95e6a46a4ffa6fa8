/*
 * Singleton that turns an event name into a report header through PointEventUtils and sends it
 * with MarketApi; it keeps no state.
 */
package common;

import com.lorretra.launcher.point.PointEventUtils;

import app.network.MarketApi;

/**
 * Reports a named event (such as "adrewarded-invalid_ad_is_showing" or "gid-<account>") to the
 * post server, as the module of a report header.
 */
public final class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    private EventReporter() {
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Builds and sends a header on every call, with no batching or de-duplication.
     */
    public void report(String event) {
        MarketApi.reportHeader(PointEventUtils.getShowHeader(event));
    }
}
