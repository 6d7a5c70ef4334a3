package net.mirerex.afanti.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class AbstractObservableAdapter implements AdapterSource {

    /**
     * Stays null until the first registerDataSetObserver call, so code that reads it must allow
     * for null.
     */
    private List<DataSetObserver> observers;

    /**
     * Always returns null; no empty-state view is supplied.
     */
    @Override
    public View getEmptyView(View view, ViewGroup viewGroup) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (this.observers == null) {
            this.observers = new LinkedList<>();
        }

        // Duplicates are not filtered, so the same observer registered twice is stored twice.
        this.observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (this.observers != null) {
            // LinkedList.remove drops only the first matching entry, so an observer registered
            // twice needs two unregister calls.
            this.observers.remove(observer);
        }
    }


}
