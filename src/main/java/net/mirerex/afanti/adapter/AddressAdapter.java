/*
 * Base class for AdapterSource implementations that keeps registered DataSetObservers in a list it
 * creates on the first registration. It also supplies a default empty view.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.OrderConfirmActivity;
import net.mirerex.afanti.domain.AddressInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.SlideView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    List<AddressInfo> addresses;
    Context context;

    // the SlideView opened latly
    SlideView openedSlideView;
    /**
     * Set by getView to the last row it rendered as checked. If several rows are checked, the one
     * rendered last wins.
     */
    private AddressInfo checkedAddress;
    /**
     * Built once with OrderConfirmActivity as its target. AddressSelectListener reuses it as the
     * result Intent, so extras put on it stay on it between selections.
     */
    Intent orderIntent;

    public AddressAdapter(Context context, List<AddressInfo> addresses) {
        this.inflater = LayoutInflater.from(context);
        this.orderIntent = new Intent(context, OrderConfirmActivity.class);
        this.addresses = addresses;
        this.context = context;
    }

    /**
     * Rebuilds the list from a server response, with the default address placed first. If JSON
     * parsing fails, the entries parsed so far are returned. The id match is skipped while getView
     * has rendered no checked address.
     */
    protected ArrayList<AddressInfo> parseAddresses(String result, AddressInfo address) {
        ArrayList<AddressInfo> addresses = new ArrayList<>();
        // The response is decrypted into a JSONObject before any field is read. The list is
        // expected at body.list.
        JSONObject root = JsonHelper.decryptData(result);
        try {
            JSONObject body = root.getJSONObject("body");
            JSONArray jsonAddresses = body.getJSONArray("list");
            for (int i = 0; i < jsonAddresses.length(); i++) {
                JSONObject jsonAddress = jsonAddresses.getJSONObject(i);

                AddressInfo bean = new AddressInfo();
                bean.setPhonenumber(jsonAddress.getString("PHONE"));
                bean.setId(jsonAddress.getString("ID"));
                bean.setdefualt(jsonAddress.getString("IS_DEFAULT"));
                bean.setUserId(jsonAddress.getString("USER_ID"));
                bean.setUsername(jsonAddress.getString("CONSIGNEE"));
                bean.setAdressdetail(jsonAddress.getString("ADDRESS"));

                // Marks the entry whose ID matches the address getView last rendered as checked,
                // so a tick survives the reload.
                if (checkedAddress != null && checkedAddress.getId().equals(jsonAddress.getString("ID"))) {
                    bean.setChecked(true);
                }
                // A default entry takes its checked state from the passed address, even when the
                // ID match above already ticked it. It is also inserted at index 0. For example,
                // server order [A, B, D(default)] becomes [D, A, B]. With several defaults, the
                // last one parsed ends up first.
                if (bean.isdefault()) {
                    if (address.isChecked()) {
                        bean.setChecked(true);
                    } else {
                        bean.setChecked(false);
                    }
                    addresses.add(0, bean);
                }else {
                    addresses.add(bean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return addresses;
    }

    protected void deleteAddress(AddressInfo address, int position) {
        // Falls back to "" when no token is stored. The value is cast to String for the request
        // builder.
        Object token = PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        // The request posts token, actions=del and ids=<address id> to "myAddress". Success and
        // failure are handled by the two listeners, both of which hold this adapter.
        ApiClient.sendRequest("myAddress", JsonHelper.buildRequest("token", (String) token, "actions", "del", "ids", address.getId()), new DeleteResponseListener(this, address), new DeleteFailureListener(this));
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int position) {
        return addresses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable across deletes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because this method only ever returns SlideViews, so any recycled view is
        // one.
        SlideView slideView = (SlideView) convertView;

        AddressViewHolder holder;

        if (slideView == null) {
            View itemView = inflater.inflate(R.layout.item_delivery_adress_detail, null);

            // Each new row wraps the inflated item layout inside a SlideView built from the merge
            // layout that holds the delete control.
            slideView = new SlideView(context, R.layout.slide_address_merge);
            slideView.setContentView(itemView);

            holder = new AddressViewHolder(slideView);
            // Each new row gets its own AddressSlideListener, but all of them share this adapter's
            // openedSlideView.
            slideView.setOnSlideListener(new AddressSlideListener(this));
            slideView.setTag(holder);
        } else {
            holder = (AddressViewHolder) slideView.getTag();
        }
        AddressInfo address = addresses.get(position);

        holder.userName.setText(address.getUsername());
        holder.phoneNumber.setText(address.getPhonenumber());
        holder.addressDetail.setText(address.getAdressdetail());
        // Recycled rows keep their old checkbox state, so it is always reset from the model before
        // checkedAddress is updated.
        holder.statusCheckBox.setChecked(address.isChecked());
        if (address.isChecked()) {
            checkedAddress = address;
        }
        // The listener is rebuilt on every bind because a recycled row may now show a different
        // address.
        holder.statusCheckBox.setOnClickListener(new AddressSelectListener(this, holder, address));
        if (address.isdefault()) {
            holder.defaultLabel.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the label's space, so rows stay the same layout
            // whether or not they are the default.
            holder.defaultLabel.setVisibility(View.INVISIBLE);
        }

        /* 关闭之前已经打开的item */
        if(openedSlideView!= null){
            // Any open row is closed on every bind, so a row binding while scrolling slides shut
            // whatever was open.
            openedSlideView.close();
        }
        // The position captured here is the one at bind time.
        holder.deleteButton.setOnClickListener(new AddressDeleteListener(this, address, position));
        return slideView;
    }
}
