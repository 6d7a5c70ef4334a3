/*
 * Holds the views of one address row so that getView can rebind a recycled row without searching
 * it again.
 */
package net.mirerex.afanti.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;

class AddressViewHolder {
    public TextView userName;
    public TextView phoneNumber;
    public TextView addressDetail;
    public TextView defaultLabel;
    CheckBox statusCheckBox;
    TextView deleteButton;
    public ImageView arrowIcon;

    /**
     * The holder is built from the whole SlideView, so these lookups cover both the item layout
     * set as content and the delete control from the slide layout.
     */
    AddressViewHolder(View itemView) {
        deleteButton = (TextView) itemView.findViewById(R.id.delete);
        arrowIcon = (ImageView) itemView.findViewById(R.id.iv_right_arrow);
        userName = (TextView) itemView.findViewById(R.id.user_name);
        phoneNumber = (TextView) itemView.findViewById(R.id.phone_number);
        addressDetail = (TextView) itemView.findViewById(R.id.address_detail);
        // The checkbox's checked state is the selection signal that AddressSelectListener reads.
        statusCheckBox = (CheckBox) itemView.findViewById(R.id.statue);
        defaultLabel = (TextView) itemView.findViewById(R.id.address_defualt);
    }
}
