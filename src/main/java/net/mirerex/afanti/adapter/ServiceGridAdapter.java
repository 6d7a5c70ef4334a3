/*
 * Shows services from ServicesModel.body.itemList in a grid, with one cell per list entry. Each
 * cell shows the service name, an image that the shared BitmapUtils loads from the service's image
 * URL, and a background drawable taken from iconResIds by position. getServiceId turns a service's
 * id string into an int for a position the caller gives.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ServiceModel;
import net.mirerex.afanti.domain.ServicesModel;
import net.mirerex.afanti.util.BitmapHelper;

/**
 * 服务列表适配器
 *
 */
public class ServiceGridAdapter extends BaseAdapter {

    private Context context;

    private ServicesModel services;

    private BitmapUtils imageLoader;

    /**
     * Backgrounds cycle through these nine drawables by position modulo 9, so position 10 gets
     * index 1.
     */
    private int[] iconResIds = {
            R.drawable.service_navigation_search_selector,
            R.drawable.service_nearby_gas_station_selector,
            R.drawable.service_peccancy_search_selector,
            R.drawable.service_car_number_selector,
            R.drawable.service_maintain_remind_selector,
            R.drawable.service_car_check_remind_selector,
            R.drawable.service_drivding_license_expire_selector,
            R.drawable.service_insurance_expire_selector,
            R.drawable.service_maintain_appintment_selector
    };

    public ServiceGridAdapter(Context context, ServicesModel services) {
        this.context = context;
        this.services = services;
        imageLoader = BitmapHelper.getBitmapUtils();
    }

    /**
     * Reads itemList at position - 3, so position 3 reads item 0; returns -1 when services is
     * null, and Integer.parseInt throws NumberFormatException if the id is not a whole number.
     */
    public int getServiceId(int position){
        if (services != null){
            return Integer.parseInt(services.body.itemList.get(position-3).getItem().getId());
        }else{
            return -1;
        }
    }

    @Override
    public int getCount() {
        return services.body.itemList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the inner ServiceModel, not the list entry itself, which is why getView casts to
        // ServiceModel.
        return services.body.itemList.get(position).getItem();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ServiceViewHolder holder = null;
        if (convertView == null) {
            holder = new ServiceViewHolder();
            convertView = View.inflate(context, R.layout.item_service_grid_view,
                    null);

            holder.iconView = (ImageView) convertView.findViewById(R.id.item_img_view);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text_view);
            holder.circleView = (FrameLayout) convertView.findViewById(R.id.fl_circle);

            convertView.setTag(holder);
        } else {
            holder = (ServiceViewHolder) convertView.getTag();
        }

        ServiceModel resp_drivingservicelist_body_item = (ServiceModel) getItem(position);
        holder.textView.setText(resp_drivingservicelist_body_item.getName());
        holder.circleView.setBackgroundResource(iconResIds
                [position % iconResIds.length]);
        // The image is requested on every bind, so a recycled cell gets the image for its new
        // service.
        imageLoader.display(holder.iconView,
                resp_drivingservicelist_body_item.getImage_url());


        return convertView;
    }
}
