/*
 * Shows search results from an in-memory Numbers list rather than a database cursor. getView
 * reuses a recycled row and its tagged holder when one is given, or otherwise inflates the layout
 * passed to the constructor and tags a new holder. It then fills the row from the Number at that
 * position, including the extra information text. Each row's menu button opens a popup that either
 * saves the result as a favourite or shares it through NumberActionHelp. The menu has no delete
 * action.
 */
package com.quadero.FreeCall.adapter;

import android.database.DataSetObserver;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quadero.FreeCall.R;
import com.quadero.FreeCall.model.Number;
import com.quadero.FreeCall.model.Numbers;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.ArrayAdapter;
import org.holoeverywhere.widget.TextView;

public class SearchListAdapter extends ArrayAdapter<Number> {
    private Activity mActivity;
    private Numbers mSearchResult;
    private int mLayoutResourceId;

    public SearchListAdapter(Activity activity, int layoutResourceId, Numbers searchResult) {
        // The same list goes to the superclass and to mSearchResult, so getView reads the items
        // the adapter counts.
        super(activity, layoutResourceId, searchResult);
        mActivity = activity;
        mLayoutResourceId = layoutResourceId;
        mSearchResult = searchResult;
    }

    /**
     * The injected fields find the row's views once, so a recycled row is refilled without
     * searching its views again.
     */
    private class SearchResultViewHolder extends ViewHolder {

        @InjectView(id = R.id.company_name)
        TextView textView_company_name;

        @InjectView(id = R.id.original_number)
        TextView textView_original_number;

        @InjectView(id = R.id.replacement_number)
        TextView textView_replacement_number;

        @InjectView(id = R.id.textView_otherInformation)
        TextView textView_otherInformation;

        @InjectView(id = R.id.secondary_action_icon)
        ImageButton secondary_action_icon;

        private SearchResultViewHolder(View view) {
            super(view);
        }

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Only non-null observers reach the superclass.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchResultViewHolder searchResultViewHolder = null;

        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the row the parent's layout
            // parameters without adding it, because the ListView adds the row itself.
            convertView = mActivity.getLayoutInflater().inflate(mLayoutResourceId, parent, false);

            searchResultViewHolder = new SearchResultViewHolder(convertView);
            convertView.setTag(searchResultViewHolder);
        } else {
            // A recycled view already holds its holder in the tag from the branch above.
            searchResultViewHolder = (SearchResultViewHolder) convertView.getTag();
        }

        // Read from mSearchResult by position and kept final so the menu listener acts on this
        // row's result. The listener is replaced on each bind, so a recycled row never acts on an
        // older result.
        final Number number = mSearchResult.get(position);

        searchResultViewHolder.textView_company_name.setText(number.company);
        searchResultViewHolder.textView_original_number.setText(number.original_number);
        searchResultViewHolder.textView_replacement_number.setText(number.replacement_number);
        searchResultViewHolder.textView_otherInformation.setText(number.otherInformation);
        searchResultViewHolder.textView_otherInformation.setSelected(true);
        searchResultViewHolder.textView_otherInformation.requestFocus();

        searchResultViewHolder.secondary_action_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.inflate(R.menu.search_list_item_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.action_search_item_to_favorite:
                                // Only company and the two numbers go to favourites, and
                                // otherInformation is not passed on.
                                NumberActionHelp.saveNumberToFavorite(mActivity, number.company, number.original_number, number.replacement_number);
                                break;
                            case R.id.action_search_item_share:
                                NumberActionHelp.shareNumber(mActivity, number.company, number.original_number, number.replacement_number);
                                break;
                            default:
                                // Unknown menu ids return false so they count as unhandled.
                                return false;
                        }

                        return true;
                    }
                });
                popupMenu.show();
            }
        });

        return convertView;
    }
}
