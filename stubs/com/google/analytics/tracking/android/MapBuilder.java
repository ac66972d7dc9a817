// Stand-in for Google Analytics v3's MapBuilder: builds the parameters of one event hit for the
// EasyTracker stand-in.
package com.google.analytics.tracking.android;

import java.util.HashMap;
import java.util.Map;

public class MapBuilder {

    private final Map<String, String> mParams = new HashMap<>();

    public static MapBuilder createEvent(String category, String action, String label, Long value) {
        MapBuilder builder = new MapBuilder();
        // Plain key names, unlike the &-prefixed field names of Analytics' MapBuilder.
        builder.mParams.put("category", category);
        builder.mParams.put("action", action);
        builder.mParams.put("label", label);
        builder.mParams.put("value", value == null ? null : value.toString());
        return builder;
    }

    public Map<String, String> build() {
        return mParams;
    }
}
