/*
 * Lists the CallLog rows that CalllogManager.select() returns and redials a row when it is tapped.
 * onAttach registers for CALL_LOG_UPDATED, then builds the adapter, and onDetach unregisters, so
 * the receiver lives only while the fragment is attached. Any such event makes the adapter run its
 * query again; the event's data is ignored.
 */
package com.quadero.FreeCall.ui;

import android.view.View;

import com.quadero.FreeCall.adapter.LogListAdapter;
import com.quadero.FreeCall.db.CalllogManager;
import com.quadero.FreeCall.model.CallLog;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.droidparts.bus.EventBus;
import org.droidparts.bus.EventReceiver;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.ListFragment;
import org.holoeverywhere.widget.ListView;

/**
 * Lists the calls made; a CALL_LOG_UPDATED event reloads the list.
 */
public class CallLogFragment extends ListFragment {

    public static final String CALL_LOG_UPDATED = "CALL_LOG_UPDATED";

    private LogListAdapter mAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        EventBus.registerReceiver(callLogUpdatedListener, CALL_LOG_UPDATED);
        mAdapter = new LogListAdapter(getActivity(), new CalllogManager(getActivity()).select());
        setListAdapter(mAdapter);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.unregisterReceiver(callLogUpdatedListener);
    }

    private EventReceiver<Object> callLogUpdatedListener = new EventReceiver<Object>() {
        @Override
        public void onEvent(String eventTag, Object data) {
            mAdapter.requeryData();
        }
    };

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // position indexes the adapter's current query result, so the row read is the one that was
        // shown.
        CallLog callLog = mAdapter.read(position);
        // The company and both numbers are passed on as stored, so a redial goes through the same
        // call path as a first call.
        NumberActionHelp.makePhoneCall(getActivity(), callLog.company, callLog.original_number, callLog.replacement_number);
    }
}
