/*
 * Vertical column that rebuilds all its child views from the adapter whenever the adapter, the
 * visible count or the current item changes. Only a window of items around the current one is
 * shown. Each shown item's click goes through setCurrentItem, which ignores out-of-range indexes
 * and notifies listeners only on a real change.
 */
package net.mirerex.afanti.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.adapter.AdapterSource;

/**
 * Picker column: shows the visible items around the current one, the current one highlighted.
 * Tapping a shown item makes it current and tells the changing listeners.
 */
public class WheelView extends LinearLayout {

    private AdapterSource viewAdapter;
    private int currentItem;
    /**
     * Size of the window; the current item sits in the middle when there is room above it.
     */
    private int visibleItems = 5;
    /**
     * Called in the order added; a listener added twice is called twice.
     */
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setViewAdapter(AdapterSource adapter) {
        this.viewAdapter = adapter;
        // Keeps the current item inside the new adapter's range, and an empty adapter gives 0.
        // Listeners are not told of this change.
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        rebuild();
    }

    public AdapterSource getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // Not checked: 0 or less shows no items.
        visibleItems = count;
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Indexes outside the adapter's items are ignored.
        if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
            return;
        }
        // The same index causes no rebuild and no callbacks.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            // Rebuilt before the listeners run, so the new selection is already on screen when
            // they are called.
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private void rebuild() {
        // Old item views are dropped and new ones are made from the adapter, with no recycling.
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int count = viewAdapter.getItemsCount();
        // The window starts half its size above the current item and is clamped at both ends: 10
        // items, current 8 and 5 visible give first 6 and last min(9, 10) = 9, so only 4 rows show
        // near the end.
        int first = Math.max(0, currentItem - visibleItems / 2);
        int last = Math.min(count - 1, first + visibleItems - 1);
        for (int i = first; i <= last; i++) {
            View item = viewAdapter.getView(i, null, this);
            // The background marks the current item.
            item.setBackgroundColor(i == currentItem ? Color.LTGRAY : Color.TRANSPARENT);
            // Copied into a final so each click listener keeps its own index.
            final int index = i;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(index);
                }
            });
            addView(item);
        }
    }
}
