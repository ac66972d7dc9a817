/*
 * Shows the favourite numbers picked by a database query as list rows, one Number entity per row,
 * each with a popup menu to remove or share it. newView inflates the row layout and stores a
 * holder in the view's tag, and the holder's annotated fields point at the row's text views and
 * menu button. bindView(Context, View, Number) reads that holder back to fill the row and attach
 * the menu. Removing deletes the entity through NumberManager and then requeries, so the list
 * drops it. Sharing passes the row's three strings to NumberActionHelp, using the activity kept
 * from the constructor.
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
import com.quadero.FreeCall.db.NumberManager;
import com.quadero.FreeCall.model.Number;
import com.quadero.FreeCall.util.NumberActionHelp;

import org.droidparts.adapter.cursor.EntityCursorAdapter;
import org.droidparts.adapter.holder.ViewHolder;
import org.droidparts.annotation.inject.InjectView;
import org.droidparts.persist.sql.stmt.AbstractSelect;
import org.droidparts.persist.sql.stmt.Select;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public class FavoriteListAdapter extends EntityCursorAdapter<Number> {

    private Activity mActivity;

    @Override
    public void setContent(AbstractSelect<Number> content) {

    }


    private class NumberViewHolder extends ViewHolder {
        @InjectView(id = R.id.company_name)
        TextView textView_company_name;

        @InjectView(id = R.id.original_number)
        TextView textView_original_number;

        @InjectView(id = R.id.replacement_number)
        TextView textView_replacement_number;

        @InjectView(id = R.id.secondary_action_icon)
        ImageButton secondary_action_icon;

        private NumberViewHolder(View view) {
            super(view);
        }
    }

    /**
     * The context must be a holoeverywhere Activity, because the cast throws ClassCastException
     * for any other context.
     */
    public FavoriteListAdapter(Context ctx, Select<Number> select) {
        super(Number.class, ctx, select);
        mActivity = (Activity) ctx;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // Hands the cursor form of bindView straight to the superclass.
        super.bindView(view, context, cursor);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        // Null observers are ignored, and every other observer is passed on to the superclass.
        if (observer != null) {
            super.unregisterDataSetObserver(observer);
        }
    }

    @Override
    public void bindView(Context ctx, View view, final Number item) {

        // Copied into final locals so the listeners created below capture this row's values. A
        // recycled view gets a new listener on each bind, so the menu always acts on the entry it
        // currently shows.
        final long id = item.id;
        final String company = item.company;
        final String original_number = item.original_number;
        final String replacement_number = item.replacement_number;

        // The holder comes from the tag set in newView, so rows must be created there.
        final NumberViewHolder viewHolder = (NumberViewHolder) view.getTag();
        viewHolder.textView_company_name.setText(company);
        viewHolder.textView_original_number.setText(original_number);
        viewHolder.textView_replacement_number.setText(replacement_number);
        viewHolder.secondary_action_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(getContext(), v);
                popupMenu.inflate(R.menu.favourite_list_item_menu);
                popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {

                        switch (item.getItemId()) {
                            case R.id.action_favorite_remove:
                                // The id captured at bind time picks the row to delete, and
                                // requeryData reloads the cursor so the removed favourite leaves
                                // the list.
                                new NumberManager(mActivity).delete(id);
                                requeryData();
                                break;
                            case R.id.action_favorite_share:
                                NumberActionHelp.shareNumber(mActivity, company, original_number, replacement_number);
                                break;
                            default:
                                // Returning false leaves menu items other than remove and share
                                // unhandled.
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
    public View newView(Context ctx, Cursor cursor, ViewGroup parent) {
        View view = layoutInflater.inflate(R.layout.list_item_favorite, null);
        NumberViewHolder numberViewHolder = new NumberViewHolder(view);
        view.setTag(numberViewHolder);
        return view;
    }


}
