/*
 * Sends one Google Analytics event through EasyTracker; the constants name the category and
 * actions used for dialing and searching.
 */
package com.quadero.FreeCall.util;

import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.MapBuilder;

import java.util.Map;

public class GATracker {

    public static final String GA_EVENT_CATEGORY_UI_ACTION   = "UI_ACTION";
    public static final String GA_EVENT_ACTION_DIAL          = "DIAL";
    public static final String GA_EVENT_ACTION_SEARCH        = "SEARCH";

    public static void sendEvent(Context aContext,
                                 String aCategory, String aAction,
                                 String aLabel, Long aValue) {

        // aValue is a boxed Long so callers can pass null, as makePhoneCall does.
        Map<String, String> vEventParams = MapBuilder
                .createEvent(aCategory, aAction, /* category, action */
                        aLabel, aValue) /* label, value */
                .build();

        EasyTracker.getInstance(aContext).send(vEventParams);
    }
}
