/*
 * Shows call log entries from a database query as list rows, each with its company, original and
 * replacement numbers and the stored time text. newView inflates the row and tags it with a holder
 * whose injected fields reach the row's views, and bindView fills those views from the CallLog
 * entity. A menu button opens a popup with three actions: copy the entry into favourites, share
 * its numbers, or delete it through CalllogManager and requery so the list reloads. The actions
 * use the activity saved by the constructor.
 */
package com.quadero.FreeCall.adapter;

import android.content.Context;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.quadero.FreeCall.R;
import com.quadero.FreeCall.db.CalllogManager;
import com.quadero.FreeCall.model.CallLog;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.droidparts.adapter.cursor.EntityCursorAdapter;
import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.persist.sql.stmt.AbstractSelect;
import org.droidparts.persist.sql.stmt.Select;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public class LogListAdapter extends EntityCursorAdapter<CallLog> {

    private Activity mActivity;

    private class LogViewHolder extends ViewHolder {

        @InjectView(id = R.id.company_name)
        TextView textView_company_name;

        @InjectView(id = R.id.original_number)
        TextView textView_original_number;

        @InjectView(id = R.id.replacement_number)
        TextView textView_replacement_number;

        @InjectView(id = R.id.call_count_and_date)
        TextView timeText;

        @InjectView(id = R.id.secondary_action_icon)
        ImageButton secondary_action_icon;

        private LogViewHolder(View view) {
            super(view);
        }
    }

    public LogListAdapter(Context ctx, Select<CallLog> select) {
        super(CallLog.class, ctx, select);
        // The cast requires the context to be a holoeverywhere Activity; any other context throws
        // ClassCastException.
        mActivity = (Activity) ctx;
    }

    public void setContent(AbstractSelect<CallLog> content) {

    }

    @Override
    public void bindView(Context ctx, View view, final CallLog item) {

        // Final copies of the fields let the menu listener use them later. Inside onMenuItemClick
        // the name item means the MenuItem, so these copies are the only route to the entry.
        final long id = item.id;
        final String company = item.company;
        final String original_number = item.original_number;
        final String replacement_number = item.replacement_number;

        final LogViewHolder viewHolder = (LogViewHolder) view.getTag();
        viewHolder.textView_company_name.setText(company);
        viewHolder.textView_original_number.setText(original_number);
        viewHolder.textView_replacement_number.setText(replacement_number);
        // The time is the text CalllogManager.create stored when the entry was inserted.
        viewHolder.timeText.setText(item.time);
        viewHolder.secondary_action_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.inflate(R.menu.call_log_list_item_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.action_call_log_to_favorite:
                                NumberActionHelp.saveNumberToFavorite(mActivity, company, original_number, replacement_number);
                                break;
                            case R.id.action_call_log_share:
                                NumberActionHelp.shareNumber(mActivity, company, original_number, replacement_number);
                                break;
                            case R.id.action_call_log_delete:
                                // Deletes by the id captured when the row was bound, then
                                // requeryData refreshes the cursor so the entry disappears.
                                new CalllogManager(mActivity).delete(id);
                                requeryData();
                                break;
                            default:
                                // Any other menu id returns false, so it is not reported as
                                // handled.
                                return false;
                        }

                        return true;
                    }
                });
                popupMenu.show();
            }
        });

    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // A null observer is skipped, and others go to the superclass.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
        // Every row uses the call log layout, and the holder set as its tag is what bindView reads
        // back.
        View view = layoutInflater.inflate(R.layout.list_item_call_log, null);
        LogViewHolder numberLogViewHolder = new LogViewHolder(view);
        view.setTag(numberLogViewHolder);
        return view;
    }
}
