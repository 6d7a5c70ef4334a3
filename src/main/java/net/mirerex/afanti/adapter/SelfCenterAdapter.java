/*
 * Shows a fixed personal-center menu with one row per entry in icons, which is four rows. Each row
 * pairs the icon at its position with the title at the same index of the self_center_items string
 * array, and the title is rendered as HTML. The first row is 62 dp tall and the others are 50 dp.
 * There are no data objects, so callers identify rows by position.
 */
package net.mirerex.afanti.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.DensityUtil;

/**
 * 个人中心列表适配器
 *
 */
public class SelfCenterAdapter extends BaseAdapter {

    private Context context;


    private String[] titles;

    /**
     * Sets the row count; titles must have at least as many entries, since getView reads
     * titles[position] for every row.
     */
    private int[] icons =  {
            R.drawable.icon_my_account,
            R.drawable.icon_my_purchase_record,
            R.drawable.icon_coupons, R.drawable.icon_more
    };

    public SelfCenterAdapter(Context context) {
        this.context = context;
        titles = this.context.getResources().getStringArray(R.array.self_center_items);
    }

    @Override
    public int getCount() {
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows carry no data objects; position alone identifies a row.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelfCenterViewHolder holder = null;
        if (convertView == null) {
            holder = new SelfCenterViewHolder();
            convertView = View.inflate(context, R.layout.item_self_center, null);
            holder.containerView = (RelativeLayout)
                    convertView.findViewById(R.id.container);
            holder.iconView = (ImageView) convertView.findViewById(R.id.item_img_view);
            holder.textView = (TextView) convertView.findViewById(R.id.item_text_view);
            convertView.setTag(holder);
        } else {
            holder = (SelfCenterViewHolder) convertView.getTag();
        }

        // The height is set on every bind because a recycled view can come from the other kind of
        // row; without this, the 62 dp first row reused at position 2 would stay 62 dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                holder.containerView.getLayoutParams();
        if (position == 0){
            params.height = DensityUtil.dip2px(context, 62);
            holder.containerView.setLayoutParams(params);
        }else if(position > 0){
            params.height = DensityUtil.dip2px(context, 50);
            holder.containerView.setLayoutParams(params);
        }
        holder.iconView.setImageResource(icons[position]);
        // Titles may hold HTML markup, which Html.fromHtml turns into styled text.
        holder.textView.setText(Html.fromHtml(titles[position]));
        return convertView;
    }
}
