/*
 * Backs the city ListView and its letter index. The constructor records on the activity the index
 * where each run of equal sort letters begins. getView binds the city name and shows the letter
 * header only on the first row of a run.
 */
package net.mirerex.afanti.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CityModel;

class CityAdapter extends BaseAdapter {
    final SelectLocationActivity activity;

    private LayoutInflater inflater;
    private List<CityModel> cities;

    /**
     * Rebuilds the activity's letterPositions and sections on each construction. For sort keys B,
     * B, C, C the map is {B=0, C=2} and sections is [B, null, C, null].
     */
    public CityAdapter(SelectLocationActivity activity1, Context context, List<CityModel> citySortedList) {
        super();
        this.activity = activity1;
        inflater = LayoutInflater.from(context);
        this.cities = citySortedList;
        activity1.letterPositions = new HashMap<String, Integer>();

        activity1.sections = new String[citySortedList.size()];

        // Index 0 is compared with a single space, so the first city starts a group unless its
        // sort key is itself a space.
        for (int i = 0; i < citySortedList.size(); i++) {

            //当前汉语拼音首字母
            String name = citySortedList.get(i).getNameSort();

            //上个汉语拼音首字母，如果不存在为“ ”
            String previewName = (i - 1) >= 0 ? citySortedList.get(i - 1).getNameSort() : " ";

            //相邻两个对象name不相同，则将该对象的首字母添加到那个地方
            if (!previewName.equals(name)) {
                String str = citySortedList.get(i).getNameSort();
                activity1.letterPositions.put(str, i);
                activity1.sections[i] = str;
            }
        }
    }

    @Override
    public int getCount() {
        return cities.size();
    }

    @Override
    public Object getItem(int position) {
        return cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder = null;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_city_list, null);
            holder = new CityViewHolder(this);
            holder.alphaText = (TextView) convertView.findViewById(R.id.alpha);
            holder.nameText = (TextView) convertView.findViewById(R.id.name);
            // The holder rides on the view's tag so the view can be reused.
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        holder.nameText.setText(cities.get(position).getCityName());

        // Same adjacency test as in the constructor, repeated on every bind because recycled rows
        // keep their previous visibility.
        String name = cities.get(position).getNameSort();
        //上个汉语拼音首字母，如果不存在为“ ”
        String previewName = (position - 1) >= 0 ? cities.get(position - 1).getNameSort() : " ";
        //相邻两个对象name不相同，则在此首字母
        if (!previewName.equals(name)) {
            holder.alphaText.setVisibility(View.VISIBLE);
            holder.alphaText.setText(name);
        } else {
            holder.alphaText.setVisibility(View.GONE);
        }
        return convertView;
    }
}
