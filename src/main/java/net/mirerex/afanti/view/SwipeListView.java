/*
 * Adds no behaviour to ListView. Its three constructors match ListView's, so it can be built from
 * code, from XML or with a style.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * List whose rows can slide open to show their actions (delete, set default); the rows' own
 * controls carry those actions, so the list itself behaves as a plain ListView.
 */
public class SwipeListView extends ListView {

    public SwipeListView(Context context) {
        super(context);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
