/*
 * A ViewPager subclass adding no behavior; its two constructors let it be created in code or
 * inflated from XML.
 */
package com.quadero.FreeCall.widegt;

import android.content.Context;
import android.util.AttributeSet;

import org.holoeverywhere.widget.ViewPager;

public class DialViewPaper extends ViewPager {


    public DialViewPaper(Context context) {
        super(context);
    }

    public DialViewPaper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
