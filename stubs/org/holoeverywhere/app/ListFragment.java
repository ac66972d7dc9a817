// Stand-in for HoloEverywhere's ListFragment: the support-v4 ListFragment, whose list is a
// HoloEverywhere ListView and whose attach and item-click calls reach the HoloEverywhere overloads.
package org.holoeverywhere.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.holoeverywhere.widget.ListView;

public class ListFragment extends android.support.v4.app.ListFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare list, without the progress and empty views of the support ListFragment's default.
        ListView listView = new ListView(getActivity());
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public ListView getListView() {
        return (ListView) super.getListView();
    }

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        onAttach((Activity) activity);
    }

    public void onAttach(Activity activity) {
    }

    @Override
    public void onListItemClick(android.widget.ListView l, View v, int position, long id) {
        onListItemClick((ListView) l, v, position, id);
    }

    public void onListItemClick(ListView l, View v, int position, long id) {
    }
}
