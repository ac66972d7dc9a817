/*
 * Shows the companies matching a search word and dials a number when its row is tapped. The word
 * arrives as a fragment argument. onViewCreated asks NumberActionHelp to start the background
 * search, and the result comes back as a SEARCH_COMPLETE event on the EventBus, which builds the
 * adapter. The receiver is registered in onAttach and removed in onDetach, so results only reach
 * an attached fragment.
 */
package com.quadero.FreeCall.ui;

import android.os.Bundle;
import android.view.View;

import com.quadero.FreeCall.R;
import com.quadero.FreeCall.adapter.SearchListAdapter;
import com.quadero.FreeCall.model.Number;
import com.quadero.FreeCall.model.Numbers;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.droidparts.bus.EventBus;
import org.droidparts.bus.EventReceiver;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;

public class SearchFragment extends ListFragment {

    public static final String SEARCH_COMPLETE    = "SEARCH_COMPLETE";
    public static final String PARAM_SEARCH_NAME  = "PARAM_SEARCH_NAME";

    private String mSearch_word  ="";
    private SearchListAdapter mAdapter;
    private Numbers mSearchResult;

    /**
     * Stores the word in the arguments rather than a field so it is still there when the system
     * recreates the fragment; onCreate reads it back.
     */
    static SearchFragment newInstance(String search_word) {
        Bundle args = new Bundle();
        args.putString(PARAM_SEARCH_NAME,search_word);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public SearchFragment()
    {}

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getString returns null for a missing key, which would replace the "" default.
            mSearch_word = args.getString(PARAM_SEARCH_NAME);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Only starts the background search; the results come back later through
            // dataChangeListener.
            NumberActionHelp.searchCompanyName(getActivity(), mSearch_word);
        } catch (Exception e) {
            e.printStackTrace();
        }

        getListView().setDividerHeight(0);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.registerReceiver(dataChangeListener, SEARCH_COMPLETE);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.unregisterReceiver(dataChangeListener);
    }

    /**
     * Each event replaces both the stored result and the adapter together. This keeps list
     * positions matching indexes in mSearchResult.
     */
    private EventReceiver<Numbers> dataChangeListener = new EventReceiver<Numbers>() {
        @Override
        public void onEvent(String eventTag, Numbers data) {
            mSearchResult = data;
            mAdapter = new SearchListAdapter((Activity) getActivity(), R.layout.list_item_search, data);
            setListAdapter(mAdapter);
        }
    };

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The position indexes straight into mSearchResult because the adapter was built from that
        // same Numbers object.
        Number number               = mSearchResult.get(position);
        NumberActionHelp.makePhoneCall(getActivity(), number.company, number.original_number, number.replacement_number);
    }
}
