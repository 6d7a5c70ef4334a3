package net.mirerex.afanti.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;

/**
 * Lists payment methods: each row shows an icon loaded from its URL and the method's name. For pay
 * type "4", the balance follows the name in parentheses. A null list counts as empty, and rows are
 * recycled through a PayMethodHolder in the view tag.
 */
public class PayMethodAdapter extends BaseAdapter {

    private List<PayMethodInfo> payMethods;

    public PayMethodAdapter(List<PayMethodInfo> payMethods) {
        this.payMethods = payMethods;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is not asked for any position.
        return payMethods == null ? 0 : payMethods.size();
    }

    @Override
    public Object getItem(int position) {
        return payMethods == null ? null : payMethods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PayMethodHolder holder = null;

        if (convertView == null) {
            holder = new PayMethodHolder();
            // Inflating with the parent but attachToRoot false keeps the root's layout params and
            // leaves adding the row to the list view.
            convertView = LayoutInflater.from(AppContextUtils.getAppContext())
                    .inflate(R.layout.item_pay_method, parent, false);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (PayMethodHolder) convertView.getTag();
        }

        PayMethodInfo payMethodInfo = (PayMethodInfo) getItem(position);
        // getItem returns null only when the list is null; the guard leaves the row unbound in
        // that case.
        if (payMethodInfo != null) {
            BitmapHelper.getBitmapUtils().display(holder.icon, payMethodInfo.getPayIconUrl());
            // 余额支付时在名称后显示余额
            if ("4".equals(payMethodInfo.getPayType())) {
                // For example, name "Balance" with balance "12.00" reads "Balance(12.00)".
                holder.name.setText(payMethodInfo.getPayName() + "(" + payMethodInfo.getBalance() + ")");
            } else {
                holder.name.setText(payMethodInfo.getPayName());
            }
        }

        return convertView;
    }
}
