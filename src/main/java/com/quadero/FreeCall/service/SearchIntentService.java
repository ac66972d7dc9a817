package com.quadero.FreeCall.service;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import com.quadero.FreeCall.Config;
import com.quadero.FreeCall.model.Numbers;
import com.quadero.FreeCall.ui.SearchFragment;
import com.quadero.FreeCall.util.GATracker;
import com.quadero.FreeCall.util.HTMLParser;

import org.droidparts.bus.EventBus;
import org.jsoup.Jsoup;

import java.io.IOException;

/**
 * Fetches the company-search page for the word in PARAM_COMPANY_NAME and posts the parsed
 * Numbers as a SEARCH_COMPLETE event.
 */
public class SearchIntentService extends IntentService {

    private static final String TAG = "SearchIntentService";

    public SearchIntentService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A search with an empty word still reaches the site, which then sends a page without the
        // results table.
        String companyName = intent.getStringExtra("PARAM_COMPANY_NAME");
        // Tracked before the fetch, so searches that fail are counted too.
        GATracker.sendEvent(this,
                GATracker.GA_EVENT_CATEGORY_UI_ACTION,
                GATracker.GA_EVENT_ACTION_SEARCH,
                companyName, null);
        try {
            // Runs on the IntentService worker thread, so the blocking fetch never holds up the
            // main thread.
            Numbers numbers = HTMLParser.parse(Jsoup.connect(Config.SERVER_URL).data("name", companyName).get());
            // A page without the results table gives null: the list then shows no rows.
            EventBus.postEvent(SearchFragment.SEARCH_COMPLETE, numbers != null ? numbers : new Numbers());
        } catch (IOException e) {
            // Nothing is posted on failure, so SEARCH_COMPLETE receivers hear nothing of this
            // search.
            Log.e(TAG, "Search for " + companyName + " failed", e);
        }
    }
}
