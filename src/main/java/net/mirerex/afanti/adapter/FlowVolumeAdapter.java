/*
 * Shows flow packages as radio buttons. Selection is tracked twice: as selectedPosition, and as an
 * isChecked flag on each package. FlowVolumeClickListener sets the position, calls selectItem to
 * move the flag, and posts the position on EventBus. getView then draws each button from its
 * package's flag and enabled state.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.FlowVolumePackageInfo;

public class FlowVolumeAdapter extends BaseAdapter {


    private List<FlowVolumePackageInfo.ResponseBody.FlowPackage> packages;
    /**
     * -1 means nothing is selected yet.
     */
    int selectedPosition = -1;

    private LayoutInflater inflater;

    public FlowVolumeAdapter(List<FlowVolumePackageInfo.ResponseBody.FlowPackage> packages, Context context) {
        this.packages = packages;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Clears the flag on every package and refreshes the list. It does nothing when the list is
     * null.
     */
    private void clearChecked() {
        if (packages != null) {
            for (FlowVolumePackageInfo.ResponseBody.FlowPackage fp : packages) {
                fp.setIsChecked(false);
            }
            notifyDataSetChanged();
        }
    }

    public FlowVolumePackageInfo.ResponseBody.FlowPackage getSelectedPackage() {
        // Returns null when the list is null or nothing is selected.
        return (packages != null && selectedPosition >= 0) ? packages.get(selectedPosition) : null;
    }

    /**
     * Does not change selectedPosition. The position must be in range, and the list is refreshed
     * twice, once inside clearChecked and once here.
     */
    public void selectItem(int position) {
        if (packages != null) {
            clearChecked();
            packages.get(position).setIsChecked(true);
            notifyDataSetChanged();
        }
    }

    public FlowVolumePackageInfo.ResponseBody.FlowPackage getPackageAtSelection() {
        // Unlike getSelectedPackage, this does not check selectedPosition, so a selection must
        // have been set first.
        return packages != null ? packages.get(selectedPosition) : null;
    }

    public void setSelectedPosition(int selectedItem) {
        this.selectedPosition = selectedItem;
    }

    @Override
    public int getCount() {
        return packages != null ? packages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return packages != null ? packages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView != null) {
            view = convertView;
        } else {
            // The layout root must itself be a RadioButton, because the row view is cast to one
            // below.
            view = inflater.inflate(R.layout.item_flow_volume, parent, false);
        }

        FlowVolumePackageInfo.ResponseBody.FlowPackage fp = (FlowVolumePackageInfo
                .ResponseBody.FlowPackage) getItem(position);

        if (fp != null) {
            ((RadioButton) view).setText(fp.getFLOW());
            ((RadioButton) view).setOnClickListener(new FlowVolumeClickListener(this, position));

            // A disabled package has its flag forced to false while it is drawn. This clears its
            // check, but selectedPosition may still point at it.
            if (fp.isEnabled()) {
                ((RadioButton) view).setEnabled(true);
                ((RadioButton) view).setChecked(fp.isChecked());
            } else {
                ((RadioButton) view).setEnabled(false);
                fp.setIsChecked(false);
                ((RadioButton) view).setChecked(fp.isChecked());

            }
        }
        return view;
    }
}
