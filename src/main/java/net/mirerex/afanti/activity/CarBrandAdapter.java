/*
 * Backs the brand ListView and its letter index. The constructor expects brands already grouped by
 * sort letter and writes to the activity the index where each letter group starts, for the side
 * bar to jump to. getView inflates or reuses a row, binds the name and logo, and shows the letter
 * header only on the first row of each group.
 */
package net.mirerex.afanti.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.HashMap;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CarBrandModel;
import net.mirerex.afanti.util.BitmapHelper;

class CarBrandAdapter extends BaseAdapter {
    final SelectCarTypeBrandActivity activity;

    private LayoutInflater inflater;
    private List<CarBrandModel> brands;

    /**
     * Replaces the activity's letterPositions and sections each time an adapter is built. For sort
     * keys A, A, B the map becomes {A=0, B=2} and sections becomes [A, null, B]; rows that don't
     * start a group stay null.
     */
    public CarBrandAdapter(SelectCarTypeBrandActivity activity1, Context context, List<CarBrandModel> brandList) {
        super();
        this.activity = activity1;
        this.inflater = LayoutInflater.from(context);
        this.brands = brandList;
        activity1.letterPositions = new HashMap<String, Integer>();
        activity1.sections = new String[brandList.size()];
        for (int i = 0; i < brandList.size(); i++) {
            // 当前汉语拼音首字母
            String name = brandList.get(i).getBarndSort();
            // 上个汉语拼音首字母，如果不存在为“ ”
            String previewName = (i - 1) >= 0 ? brandList.get(i - 1).getBarndSort() : " ";
            //相邻两个对象name不相同，则将该对象的首字母添加到那个地方
            if (!previewName.equals(name)) {
                String str = brandList.get(i).getBarndSort();
                // If a letter appears again after another group, put overwrites it with the later
                // start index.
                activity1.letterPositions.put(str, i);
                activity1.sections[i] = str;
            }
        }
    }

    @Override
    public int getCount() {
        return this.brands.size();
    }

    @Override
    public Object getItem(int position) {
        return brands.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CarBrandViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.item_brand_list, null);
            // The holder is stored as the view's tag so recycled rows skip the findViewById calls.
            holder = new CarBrandViewHolder(this);
            holder.iconView = (ImageView) convertView
                    .findViewById(R.id.icon_brand);
            holder.alphaText = (TextView) convertView
                    .findViewById(R.id.alpha);
            holder.nameText = (TextView) convertView
                    .findViewById(R.id.name);
            convertView.setTag(holder);
        } else {
            holder = (CarBrandViewHolder) convertView.getTag();
        }

        holder.nameText.setText(brands.get(position).getBrandName());

        // The header test runs again on every bind because rows are recycled; without the GONE
        // branch a reused row would keep a stale letter.
        String name = brands.get(position).getBarndSort();
        //上个汉语拼音首字母，如果不存在为“ ”
        String previewName = (position - 1) >= 0 ? brands.get(position - 1).getBarndSort() : " ";
        //相邻两个对象name不相同，则在此首字母
        if (!previewName.equals(name)) {
            holder.alphaText.setVisibility(View.VISIBLE);
            holder.alphaText.setText(name);
        } else {
            holder.alphaText.setVisibility(View.GONE);
        }

        // 加载图片
        BitmapUtils utils = BitmapHelper.getBitmapUtils();
        // The logo URL is loaded into the icon through the BitmapUtils returned by BitmapHelper.
        utils.display(holder.iconView, brands.get(position).getLogo_url());

        return convertView;
    }
}
