/*
 * Subclasses ExpandableListView with the three standard view constructors, each passing its
 * arguments to the superclass unchanged, so it can be declared in XML layouts and behaves like its
 * parent.
 */
package com.evtazo.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class CustomerExpandableListView extends ExpandableListView {

    public CustomerExpandableListView(Context context) {
        super(context);
    }

    public CustomerExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomerExpandableListView(Context context, AttributeSet attrs,
                                      int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
