// Stand-in for HoloEverywhere's ListView: the platform ListView under its name.
package org.holoeverywhere.widget;

import android.content.Context;

public class ListView extends android.widget.ListView {

    public ListView(Context context) {
        super(context);
    }
}
