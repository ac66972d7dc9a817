// Stand-in for appcompat-v7's PopupMenu (not served): hands each call on to the platform PopupMenu.
package android.support.v7.widget;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

public class PopupMenu {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(MenuItem item);
    }

    private final android.widget.PopupMenu mPopupMenu;

    public PopupMenu(Context context, View anchor) {
        // Wraps the platform PopupMenu, where appcompat builds its own popup.
        mPopupMenu = new android.widget.PopupMenu(context, anchor);
    }

    public void inflate(int menuRes) {
        mPopupMenu.inflate(menuRes);
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mPopupMenu.setOnMenuItemClickListener(listener::onMenuItemClick);
    }

    public void show() {
        mPopupMenu.show();
    }
}
