/*
 * Puts the option picked in a dropdown popup into the TextView that the popup was opened for.
 */
package net.mirerex.afanti.home;

import android.view.View;
import android.widget.TextView;

import net.mirerex.afanti.adapter.DropdownSelectionListener;

class ItemSelectListener implements DropdownSelectionListener {
        final RegisterInfoFragment registerInfoFragment;
        final TextView targetView;
        final String[] items;

        ItemSelectListener(RegisterInfoFragment registerInfoFragment, TextView view, String[] datas) {
            this.registerInfoFragment = registerInfoFragment;
            targetView = view;
            items = datas;
        }

        @Override
        public void onItemSelected(int position, View view) {
            // position indexes the same array the popup was built from, so picking row 0 of the
            // gender array writes that array's first entry into the view.
            targetView.setText(items[position]);
        }
    }
