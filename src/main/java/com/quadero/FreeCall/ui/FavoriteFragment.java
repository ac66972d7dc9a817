/*
 * Lists the saved Number rows from NumberManager.select() and places a call when a row is tapped.
 * The receiver for FAVORITE_UPDATED is registered in onAttach and removed in onDetach, so it only
 * runs while the fragment is attached. An event of that tag, whatever its data, makes the adapter
 * requery, which is how saves and removals made elsewhere reach the list.
 */
package com.quadero.FreeCall.ui;

import android.view.View;

import com.quadero.FreeCall.adapter.FavoriteListAdapter;
import com.quadero.FreeCall.db.NumberManager;
import com.quadero.FreeCall.model.Number;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.droidparts.bus.EventBus;
import org.droidparts.bus.EventReceiver;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;

/**
 * Lists the saved favourites; a FAVORITE_UPDATED event reloads the list.
 */
public class FavoriteFragment extends ListFragment {

    public static final String FAVORITE_UPDATED = "FAVORITE_UPDATED";

    private FavoriteListAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.registerReceiver(favoriteUpdatedListener, FAVORITE_UPDATED);
        mAdapter = new FavoriteListAdapter(getActivity(), new NumberManager(getActivity()).select());
        setListAdapter(mAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.unregisterReceiver(favoriteUpdatedListener);
    }

    private EventReceiver<Object> favoriteUpdatedListener = new EventReceiver<Object>() {
        @Override
        public void onEvent(String eventTag, Object data) {
            mAdapter.requeryData();
        }
    };

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The adapter reads the Number at that position of its query.
        Number number = mAdapter.read(position);
        // The stored replacement is handed over together with the original, and NumberActionHelp
        // decides what to dial.
        NumberActionHelp.makePhoneCall(getActivity(), number.company, number.original_number, number.replacement_number);
    }
}
